/*
 * Drives the SDK's login and registration flows and reports each outcome to the game through
 * InvokerHelper. A successful session login sends IggSdkCallBackSessionInfo with the session's id,
 * access key, login type and bind state; other outcomes send IggSdkCallBack with an id (or an
 * empty or null one) and a message. The flows are automatic login, IGG account registration, IGG
 * account login, device-guest login built from device identifiers, and a guest login with fixed
 * arguments. Results arrive asynchronously in SDK listeners, which also overwrite the shared
 * static errMsg, iggId and readableIdentifier fields. Automatic login also keeps a last-login day
 * and a user id in preferences to decide which AppsFlyer events to send.
 */
package com.syvitia.android.clashandsmash_pub.manager;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.syvitia.android.clashandsmash_pub.AppActivity;
import com.syvitia.android.clashandsmash_pub.PreferencesUtils;
import com.syvitia.android.clashandsmash_pub.invoke.InvokerHelper;
import com.syvitia.sdk.IGGDeviceStorage;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.account.IGGAccountLogin;
import com.syvitia.sdk.account.IGGAccountSession;
import com.syvitia.sdk.account.IGGDeviceGuest;
import com.syvitia.sdk.account.IGGFakeGuest;
import com.syvitia.util.DeviceUtil;
import com.syvitia.util.FilterMacAddress;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 登录管理类
 */
public class LoginManager {

    // 单例对象
    private static LoginManager instance;

    /**
     * Last outcome message, shared by every flow and overwritten by whichever listener runs last;
     * it is passed straight to the callback.
     */
    private static String errMsg;
    /**
     * Id from the most recent expired-session notice, successful registration or IGG account
     * login.
     */
    private static String iggId;
    /**
     * Readable identifier of the guest from the last successful guest login; it is written here
     * but never sent by toLoginForDevice.
     */
    private static String readableIdentifier;

    /**
     * Activity used for preference reads and writes and for AppsFlyer events in toAutoLogin. It
     * must be set before that method's listener reports a valid session.
     */
    public static AppActivity ctxInstance;

    private LoginManager() {

    }

    /**
     * Lazily creates the single instance with double-checked locking, taking the lock only while
     * the instance is still null.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;

    }

    /**
     * @Description: 自动登录
     */
    public void toAutoLogin() {
        new IGGAccountLogin().login(new IGGAccountLogin.LoginListener() {
            @Override
            public void onLoginFinished(IGGAccountSession session) {

                // A null session means the request itself failed, so the callback receives an
                // empty id.
                if (session == null) {
                    // 登录失败
                    System.out.println(Thread.currentThread().getName());

                    errMsg = "请求失败。";
                    // 调用IggSdk登录回调接口，将获取到的iggid对象传到此接口，iggid格式为字符串
                    InvokerHelper.IggSdkCallBack("", errMsg);
                } else {
                    if (session.isValid()) {

                        // 登录成功
                        errMsg = "登录成功。";
                        // af_uid is the user id stored earlier for analytics; "0" or empty counts
                        // as not stored.
                        String af_uid = PreferencesUtils.getString(ctxInstance, "af_uid");
                        boolean IGG_LAUNCH = false;
                        boolean SIGN_UP = false;
                        // Days are formatted as yyyyMMdd and compared as integers. Year, month and
                        // day run from most to least significant digits, so a later day always
                        // gives a larger number.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                        String date = formatter.format(new Date());
                        String af_date = PreferencesUtils.getString(ctxInstance, "af_date");
                        // There are three cases. A stored day earlier than today sets IGG_LAUNCH
                        // and moves the stored day to today. The same day, or a later stored day,
                        // sends nothing. No stored day ("0" or empty) stores today and sets
                        // SIGN_UP. So the first valid auto login of each new day sends launch
                        // events, and the very first one sends sign-up events.
                        if (!"0".equals(af_date) && !TextUtils.isEmpty(af_date)) {
                            if (Integer.valueOf(date) > Integer.valueOf(af_date)) {
                                IGG_LAUNCH = true;
                                PreferencesUtils.putString(ctxInstance, "af_date", date);
                            }
                        } else {
                            PreferencesUtils.putString(ctxInstance, "af_date", date);
                            SIGN_UP = true;
                        }
                        String g_id = "1052019902";
                        Map<String, Object> eventMap = new HashMap<>();
                        eventMap.put("g_id", g_id);
                        // The first stored IGG id is kept as the analytics user id, so later
                        // logins reuse it even if the session's id differs.
                        if (!"0".equals(af_uid) && !TextUtils.isEmpty(af_uid)) {
                            eventMap.put("userid", af_uid);
                        } else {
                            PreferencesUtils.putString(ctxInstance, "af_uid", session.getIGGId());
                            eventMap.put("userid", session.getIGGId());
                        }
                        // The two flags are never both true, because SIGN_UP is only set in the
                        // branch where no day was stored.
                        if (IGG_LAUNCH) {
                            AppsFlyerLib.trackEvent(ctxInstance, "DAY2_RETENTION", eventMap);
                            AppsFlyerLib.trackEvent(ctxInstance, "IGG_LAUNCH", eventMap);
                        }else if (SIGN_UP){
                            AppsFlyerLib.trackEvent(ctxInstance, "SIGN_UP", eventMap);
                            AppsFlyerLib.trackEvent(ctxInstance, "IGG_LAUNCH", eventMap);
                        }
                        // 调用IggSdk登录回调接口，将获取到的iggid对象传到此接口，iggid格式为字符串
                        InvokerHelper.IggSdkCallBackSessionInfo(session.getIGGId(), session.getAccesskey(), session.getLoginType().toString(), errMsg, session.isHasBind());

                    } else {

                        // 登录出错。
                        errMsg = "登录出错。";
                        InvokerHelper.IggSdkCallBack("", errMsg);
                    }
                }
            }

            @Override
            public void onLocalSessionExpired(boolean isLocalSessionExpired,
                                              IGGAccountSession invalidSession) {

                // Only an expired local session is reported, with the id taken from the invalid
                // session. A false flag produces no callback.
                if (isLocalSessionExpired) {


                    errMsg = "会话无效，本地Session被清空，请重新登录设备。";
                    iggId = invalidSession.getIGGId();

                    // 调用IggSdk登录回调接口，将获取到的iggid对象传到此接口，iggid格式为字符串
                    InvokerHelper.IggSdkCallBack(iggId, errMsg);

                }

            }
        });
    }

    /**
     * @Description: 注册IGG帐号
     */
    public void toRegIggAccount(String userName, String pwd, String email) {

        // Only fields exactly equal to "" are rejected here. The callback then gets a null id,
        // whereas SDK failures below send an empty id.
        if ("".equals(userName) || "".equals(pwd) || "".equals(email)) {
            //非空判断，注册信息不能为空
            InvokerHelper.IggSdkCallBack(null, "注册信息不能为空！");
            return;
        }

        // 用户注册   iggAccountId 用户中心返回的用户id

        new IGGAccountLogin().registerIGGAccount(userName, pwd, email, new IGGAccountLogin.IGGRegisterListener() {
            @Override
            public void onRegisterFinished(String iggAccountId, String errorCode, String errorMessage) {

                // Known error codes are checked before the account id, so a B101–B104 reply is
                // reported as that error whatever id came back. Otherwise any id other than "0"
                // counts as success and becomes the callback id.
                if ("B101".equals(errorCode)) {

                    errMsg = "用户名格式不正确。";

                    InvokerHelper.IggSdkCallBack("", errMsg);

                } else if ("B102".equals(errorCode)) {

                    errMsg = "用户名已被占用。";

                    InvokerHelper.IggSdkCallBack("", errMsg);

                } else if ("B103".equals(errorCode)) {

                    errMsg = "密码格式错误。";

                    InvokerHelper.IggSdkCallBack("", errMsg);

                } else if ("B104".equals(errorCode)) {

                    errMsg = "密码已被占用。";

                    InvokerHelper.IggSdkCallBack("", errMsg);

                } else if (!"0".equals(iggAccountId)) {
                    //创建账号成功
                    iggId = iggAccountId;
                    errMsg = "注册成功。";

                    // 调用IggSdk登录回调接口，将获取到的iggid对象传到此接口，iggid格式为字符串
                    InvokerHelper.IggSdkCallBack(iggId, errMsg);
                } else {

                    errMsg = "注册失败。";

                    InvokerHelper.IggSdkCallBack("", errMsg);
                }
            }
        });
    }

    /**
     * @Description: 使用IGG帐号登录
     */
    public void toLoginIggAccount(String userName, String pwd) {

        // As in registration, only exactly empty strings are rejected, and a null id is sent for
        // them.
        if ("".equals(userName) || "".equals(pwd)) {
            //非空判断，登录信息不能为空
            InvokerHelper.IggSdkCallBack(null, "登录信息不能为空！");
            return;
        }

        // 用户登录
        new IGGAccountLogin().loginWithIGGAccount(userName, pwd, new IGGAccountLogin.IGGLoginListener() {
            @Override
            public void onLoginFinished(IGGAccountSession session, String errorCode, String errorMessage) {

                // With no session, B101 means the account and password do not match. Any other
                // code is reported with the code appended; for example, "B500" gives "系统问题：B500".
                if (session == null) {

                    if ("B101".equals(errorCode)) {

                        //帐号密码不匹配
                        errMsg = "帐号密码不匹配。";

                        // 调用IggSdk登录回调接口，将获取到的iggid对象传到此接口，iggid格式为字符串
                        InvokerHelper.IggSdkCallBack("", errMsg);
                    } else {

                        //系统问题
                        errMsg = "系统问题：" + errorCode;
                        InvokerHelper.IggSdkCallBack("", errMsg);
                    }
                } else {

                    // Any non-null session counts as success here; unlike the automatic and guest
                    // logins, isValid is not consulted.
                    iggId = session.getIGGId();

                    // 登录成功
                    errMsg = "登录成功。";
                    // 调用IggSdk登录回调接口，将获取到的iggid对象传到此接口，iggid格式为字符串
                    InvokerHelper.IggSdkCallBackSessionInfo(iggId, session.getAccesskey(), session.getLoginType().toString(), errMsg, session.isHasBind());


                }

            }
        });
    }


    /**
     * @Description: 使用IGG设备，登录游戏
     */
    public void toLoginForDevice() {
        // The device UID is built in stages. An identifier from getIMEI alone gives "aid=<id>", a
        // usable MAC alone gives "mac=<mac>", and both give "mac=<mac>,aid=<id>", with the later
        // write replacing the first. With neither, nothing is set here. The same string is also
        // given to setDeviceRegisterId.
        IGGDeviceStorage deviceStorage = new IGGDeviceStorage(IGGSDK
                .sharedInstance().getApplication());
        String aid = DeviceUtil.getIMEI(IGGSDK.sharedInstance().getApplication());
        if (aid != null && !aid.equals("")) {
            deviceStorage.setDeviceUID("aid=" + aid);
            IGGSDK.sharedInstance().setDeviceRegisterId("aid=" + aid);
        }
        String mac = DeviceUtil.getLocalMacAddress(IGGSDK.sharedInstance().getApplication());
        // A MAC that FilterMacAddress.IsInvalidMacAdress rejects is left out of the UID.
        if (mac != null && !mac.equals("") && !FilterMacAddress.IsInvalidMacAdress(mac)) {
            if (aid != null && !aid.equals("")) {
                deviceStorage.setDeviceUID("mac=" + mac + ",aid=" + aid);
                IGGSDK.sharedInstance().setDeviceRegisterId("mac=" + mac + ",aid=" + aid);
            } else {
                deviceStorage.setDeviceUID("mac=" + mac);
                IGGSDK.sharedInstance().setDeviceRegisterId("mac=" + mac);
            }
        }
        Log.i("aaa", "device login currentDeviceUID:" + deviceStorage.currentDeviceUID());
        // The guest is final so the listener can read its readable identifier after the login
        // finishes.
        final IGGDeviceGuest guest = new IGGDeviceGuest();
        new IGGAccountLogin().loginAsGuest(guest, new IGGAccountLogin.LoginListener() {
            @Override
            public void onLoginFinished(IGGAccountSession session) {

                if (session == null) {
                    // 登录失败
                    errMsg = "请求失败。";
                    InvokerHelper.IggSdkCallBack("", errMsg);
                } else {
                    if (session.isValid()) {

                        // The readable identifier is only stored and logged; the callback reports
                        // the session's id and access key.
                        readableIdentifier = guest.getReadableIdentifier();

                        // 登录成功
                        errMsg = "登录成功。";
                        Log.i("aaa", "****************hi " + readableIdentifier);

                        InvokerHelper.IggSdkCallBackSessionInfo(session.getIGGId(), session.getAccesskey(), session.getLoginType().toString(), errMsg, session.isHasBind());

                    } else {

                        // 登录出错。
                        errMsg = "登录出错。";
                        InvokerHelper.IggSdkCallBack("", errMsg);
                    }
                }
            }

            // Expired local sessions produce no callback in this flow.
            @Override
            public void onLocalSessionExpired(boolean isLocalSessionExpired,
                                              IGGAccountSession invalidSession) {

            }
        });
    }

    /**
     * Guest login with fixed constructor arguments. On success, the callback's id is the guest's
     * readable identifier rather than the session's IGG id, and no session info is sent.
     * Exceptions raised synchronously here are printed and not rethrown, in which case the game
     * gets no callback.
     */
    public void toLoginForFakeGuest() {
        try {
            Log.i("LoginManager", "toLoginForFakeGuest");
            final IGGFakeGuest guest = new IGGFakeGuest("com.ed", "jelly");
            new IGGAccountLogin().loginAsGuest(guest,
                    new IGGAccountLogin.LoginListener() {

                        @Override
                        public void onLoginFinished(IGGAccountSession session) {
                            if (session == null) {
                                // 登录失败
                                errMsg = "请求失败。";
                                InvokerHelper.IggSdkCallBack("", errMsg);
                            } else {
                                if (session.isValid()) {
                                    readableIdentifier = guest
                                            .getReadableIdentifier();
                                    // 登录成功
                                    errMsg = "登录成功。";
                                    InvokerHelper.IggSdkCallBack(
                                            readableIdentifier, errMsg);

                                } else {
                                    // 登录出错。
                                    errMsg = "登录出错。";
                                    InvokerHelper.IggSdkCallBack("", errMsg);
                                }
                            }
                        }

                        @Override
                        public void onLocalSessionExpired(
                                boolean isLocalSessionExpired,
                                IGGAccountSession invalidSession) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
