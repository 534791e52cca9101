/*
 * Bridges game-side account requests to the SDK's account and binding calls. Outcomes go back
 * either through InvokerHelper.BindAccountCallBack with a numeric code or as toasts on the shared
 * activity. Every method depends on the static ctxInstance activity being assigned first, because
 * intents, toasts and UI-thread hops all go through it. Binding a Google Play account is checked
 * against the current session and then handed to a separate activity. Binding to an existing or a
 * new IGG account is done directly through IGGAccountBind, with error codes mapped to message
 * constants.
 */
package com.syvitia.android.clashandsmash_pub.manager;

import android.content.Intent;
import android.widget.Toast;

import com.syvitia.android.clashandsmash_pub.AppActivity;
import com.syvitia.android.clashandsmash_pub.Const;
import com.syvitia.android.clashandsmash_pub.activity.BindingToNewGooleActivity;
import com.syvitia.android.clashandsmash_pub.activity.SwitchGooleAccountActivity;
import com.syvitia.android.clashandsmash_pub.invoke.InvokerHelper;
import com.syvitia.sdk.account.GooglePlay;
import com.syvitia.sdk.account.IGGAccountBind;
import com.syvitia.sdk.account.IGGAccountSession;
import com.syvitia.util.DeviceUtil;

/**
 * @Description: 帐号管理类
 */
public class AccountManager {

    // 单例对象
    private static AccountManager instance;

    /**
     * Shared activity used as the context for intents, toasts and runOnUiThread. It is static and
     * none of the methods here check it, so the caller must assign it before calling any of them.
     */
    public static AppActivity ctxInstance;

    private AccountManager() {

    }

    /**
     * Lazily creates the single instance with double-checked locking. The outer null test skips
     * the lock once the instance exists, and the inner test stops two threads that both saw null
     * from each creating an instance.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;

    }

    /**
     * 将GP帐号绑定到IGG
     */
    public void toBindingGooglePlayAccount(String selectAccount) {

        // Codes sent to BindAccountCallBack are 1 when no session exists, 2 when the session
        // already has a binding, and 3 when the network is down. The checks run in that order, so
        // a missing session is reported as 1 even if the network is also down.
        if (IGGAccountSession.currentSession == null) {
            InvokerHelper.BindAccountCallBack(                  // 未登录IGG，请先使用游客身份创建账号进行游戏。
                    false, 1);
        } else if (IGGAccountSession.currentSession.isHasBind()) {
            InvokerHelper.BindAccountCallBack(                  //		当前设备已绑定。
                    false, 2);
        } else {
            // The network check and the activity launch run on the UI thread. As a result, code 3
            // is reported from the UI thread, while codes 1 and 2 are reported on the caller's
            // thread.
            ctxInstance.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (!DeviceUtil.isNetworkConnected(ctxInstance)) {
                        InvokerHelper.BindAccountCallBack(      // 网络连接失败，请重试。
                                false, 3);
                        return;
                    }

                    Intent it = new Intent();
                    it.setClass(ctxInstance, BindingToNewGooleActivity.class);
                    // The chosen account name travels under the "account" extra for the launched
                    // activity to read.
                    it.putExtra("account", selectAccount);
                    ctxInstance.startActivity(it);
                }
            });
        }
    }

    /**
     * @Description: 使用IGG帐号，将当前GP帐号绑定到已有的IGG帐号上。
     */
    public void toBindingIGGAccount(String userName, String pwd) {
        // The listener maps B101, B102, B201 and B202 to their own message constants. Any other
        // code shows BINDING_ACCOUNT_SYSTEM_ERR with the code appended; for example, "B999" shows
        // that text followed by B999. Every branch posts its toast through runOnUiThread, so it is
        // shown on the UI thread whichever thread the listener runs on.
        new IGGAccountBind().bindToExistingAccount(userName, pwd, new IGGAccountBind.IGGBindListener() {
            @Override
            public void onBindFinished(boolean success, String errorCode, String errorMessage) {
                if (success) {
                    ctxInstance.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // 绑定成功。
                            Toast.makeText(ctxInstance, Const.BINDING_IGG_ACCOUNT_SUCCESS, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    if (errorCode.equals("B101")) {

                        ctxInstance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // 用户名格式错误。
                                Toast.makeText(ctxInstance, Const.BINDING_IGG_ACCOUNT_ERR_ONE, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if (errorCode.equals("B102")) {

                        ctxInstance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // 用户名已存在。
                                Toast.makeText(ctxInstance, Const.BINDING_IGG_ACCOUNT_ERR_TWO, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if (errorCode.equals("B201")) {

                        ctxInstance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ctxInstance, Const.BINDING_IGG_ACCOUNT_ERR_THREE, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if (errorCode.equals("B202")) {

                        ctxInstance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ctxInstance, Const.BINDING_IGG_ACCOUNT_ERR_FOUR, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {

                        ctxInstance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ctxInstance, Const.BINDING_ACCOUNT_SYSTEM_ERR + errorCode, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * @Description: 创建新IGG帐号，并在创建成功后，同时将其绑定到当前GP帐号。
     */
    public void toCreateNewIggAccountWithBinding(String userName, String pwd, String email) {
        // Only success and codes B103 and B104 produce a toast; any other failure code is ignored.
        // Unlike toBindingIGGAccount, these toasts are made directly on whatever thread invokes
        // the listener.
        new IGGAccountBind().bindToNewAccount(userName, pwd, email, new IGGAccountBind.IGGBindListener() {
            @Override
            public void onBindFinished(boolean success, String errorCode, String errorMessage) {

                if (success) {
                    Toast.makeText(ctxInstance, Const.CREATE_NEW_ACCOUNT_TO_BINDING_SUCCESS, Toast.LENGTH_SHORT).show();
                } else if (errorCode.equals("B103")) {
                    Toast.makeText(ctxInstance, Const.CREATE_NEW_ACCOUNT_TO_BINDING_ERR_ONE, Toast.LENGTH_SHORT).show();
                } else if (errorCode.equals("B104")) {
                    Toast.makeText(ctxInstance, Const.CREATE_NEW_ACCOUNT_TO_BINDING_ERR_TWO, Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * Opens the account-switch activity with the selected account in the "account" extra. No
     * session or network check is made first.
     */
    public void toSwitchGoogleAccount(String selectAccount) {
        Intent it = new Intent();
        it.setClass(ctxInstance, SwitchGooleAccountActivity.class);
        it.putExtra("account", selectAccount);
        ctxInstance.startActivity(it);
    }

    /**
     * Appends ";" after every locally registered email, so two emails a and b give "a;b;". With
     * none registered, the result is an empty string.
     */
    public String showAccounts() {
        //返回当前设备中已注册的全部邮箱地址
        String accountsStrValue = "";
        String[] accountNames = GooglePlay.getLocalRegisteredEmails();
        for (int i = 0; i < accountNames.length; i++) {
            accountsStrValue += accountNames[i] + ";";
        }
        return accountsStrValue;

    }
}
