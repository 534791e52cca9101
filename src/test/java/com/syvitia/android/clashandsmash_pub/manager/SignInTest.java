/*
 * Exercises the account flows behind the invoker helpers against a simulated SDK host: automatic,
 * device and fake guest sign-in, account registration and login, binding a guest to a Google or an
 * IGG account, and switching accounts. Every step goes through run, which clears the native call
 * and event logs, makes one call and returns what came back as a single string. Each assertion
 * therefore sees only that call's effects. Google binding stops at a consent screen, and consent
 * answers it for the activity that asked, which resumes the flow.
 */
package com.syvitia.android.clashandsmash_pub.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.syvitia.android.clashandsmash_pub.invoke.InvokerHelper.*;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.syvitia.android.clashandsmash_pub.AppActivity;
import com.syvitia.android.clashandsmash_pub.PreferencesUtils;
import com.syvitia.android.clashandsmash_pub.activity.SwitchActivity;
import com.syvitia.sdk.IGGDeviceStorage;
import com.syvitia.sdk.IGGSDKConstant.IGGLoginType;
import com.syvitia.sdk.account.IGGAccountSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowWifiInfo;

import stubs.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	/**
	 * Group 1 captures the numeric id, followed by a token of word characters and dashes.
	 * replaceAll(SESSION + ".*", "$1") reduces a whole callback to that id.
	 */
	private static final String SESSION = "IggSdkCallBackSessionInfo\\((\\d+), [-\\w]+, ";
	private AppActivity app;

	@Before
	public void start() throws Exception {
		app = NativeGame.start();
		IGGAccountSession.currentSession = null;
		AppsFlyerLib.events.clear();
	}

	/** Runs one call of the game and returns the native calls and events it led to. */
	private static String run(Runnable call) throws Exception {
		NativeGame.calls.clear();
		NativeGame.events.clear();
		call.run();
		// Polls every 50 ms for up to 15 seconds until the first call or event appears, then
		// settles one more second to gather any that follow. Calls are always joined before
		// events, whatever their real order.
		for (long end = System.currentTimeMillis() + 15000; NativeGame.calls.isEmpty() && NativeGame.events.isEmpty()
				&& System.currentTimeMillis() < end;) {
			NativeGame.settle(50);
		}
		NativeGame.settle(1000);
		List<String> all = new ArrayList<String>(NativeGame.calls);
		all.addAll(NativeGame.events);
		return String.join("; ", all);
	}

	/** The consent screen's answer to the activity that asked. */
	private static String consent(int result) throws Exception {
		Activity asker = (Activity) GoogleAuthUtil.consentAsker;
		IntentForResult asked;
		// Skips other activities started for a result until it reaches request code 1001. The
		// answer is delivered through run so that its callbacks are captured.
		do {
			asked = shadowOf(asker).getNextStartedActivityForResult();
		} while (asked.requestCode != 1001);
		Intent intent = asked.intent;
		return run(() -> shadowOf(asker).receiveResult(intent, result, null));
	}

	@Test
	public void autoLoginChecksStoredKeyAndTracksDays() throws Exception {
		String first = run(() -> autoLogin());
		assertTrue(first, first.matches(SESSION + "GUEST, 登录成功。, false\\)"));
		String id = first.replaceAll(SESSION + ".*", "$1"), values = " {g_id=1052019902, userid=" + id + "}";
		assertEquals("[SIGN_UP" + values + ", IGG_LAUNCH" + values + "]", AppsFlyerLib.events.toString());
		AppsFlyerLib.events.clear();
		// With af_date unchanged, a repeat login returns the same session and tracks nothing.
		// Backdating af_date below yields a DAY2_RETENTION event instead of SIGN_UP.
		assertEquals(first, run(() -> autoLogin()));
		assertEquals("[]", AppsFlyerLib.events.toString());
		PreferencesUtils.putString(app, "af_date", "20000101");
		run(() -> autoLogin());
		assertEquals("[DAY2_RETENTION" + values + ", IGG_LAUNCH" + values + "]", AppsFlyerLib.events.toString());

		// A session whose key the host does not know is rejected and cleared from storage.
		new IGGAccountSession("777", "unknown-key", IGGLoginType.GUEST, false).save();
		assertEquals("IggSdkCallBack(777, 会话无效，本地Session被清空，请重新登录设备。)", run(() -> autoLogin()));
		assertNull(IGGAccountSession.restore());
	}

	@Test
	public void registerAndLoginIggAccount() throws Exception {
		String reg = run(() -> regIggAccount("dora", "pw1", "d@x"));
		assertTrue(reg, reg.matches("IggSdkCallBack\\(\\d+, 注册成功。\\)"));
		// A taken username fails with an empty id, while an empty password fails with the id null.
		assertEquals("IggSdkCallBack(, 用户名已被占用。)", run(() -> regIggAccount("dora", "pw2", "e@x")));
		assertEquals("IggSdkCallBack(null, 注册信息不能为空！)", run(() -> regIggAccount("eve", "", "e@x")));
		String login = run(() -> loginIggAccount("dora", "pw1"));
		// Stripping every non-digit from the register reply leaves its new id, and the login
		// session must contain that id.
		assertTrue(login, login.matches(SESSION + "IGG, 登录成功。, false\\)") && login.contains(reg.replaceAll("\\D", "")));
		assertEquals("IggSdkCallBack(, 帐号密码不匹配。)", run(() -> loginIggAccount("dora", "pw2")));
	}

	@Test
	public void deviceAndFakeGuests() throws Exception {
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("00:11:22:33:44:55");
		shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
		String first = run(() -> loginForDevice());
		assertTrue(first, first.matches(SESSION + "GUEST, 登录成功。, false\\)"));
		// The device UID joins the shadow MAC address and the device id set above.
		assertEquals("mac=00:11:22:33:44:55,aid=356938035643809", new IGGDeviceStorage(app).currentDeviceUID());
		String id = first.replaceAll(SESSION + ".*", "$1");
		assertEquals(id, run(() -> loginForDevice()).replaceAll(SESSION + ".*", "$1"));

		assertEquals("IggSdkCallBack(com.ed.jelly, 登录成功。)", run(() -> loginForFakeGuest()));
	}

	@Test
	public void bindGooglePlayAccount() throws Exception {
		// Without a session the bind fails at once with code 1.
		assertEquals("BindAccountCallBack(false, 1)", run(() -> bindingToGooglePlayAccount("b@x")));
		run(() -> loginForDevice());
		String asked = run(() -> bindingToGooglePlayAccount("b@x"));
		assertTrue(asked, asked.contains("auth.CONSENT") && !asked.contains("BindAccountCallBack"));
		// Accepting consent reports code 4 and then success with code 0, and binding the same
		// address again fails with code 2.
		assertEquals("BindAccountCallBack(false, 4); BindAccountCallBack(true, 0)", consent(Activity.RESULT_OK));
		assertEquals("BindAccountCallBack(false, 2)", run(() -> bindingToGooglePlayAccount("b@x")));

		run(() -> loginForFakeGuest());
		run(() -> bindingToGooglePlayAccount("c@x"));
		assertEquals("BindAccountCallBack(false, 5)", consent(Activity.RESULT_CANCELED));
		assertTrue(run(() -> bindingToGooglePlayAccount("b@x")).startsWith("BindAccountCallBack(false, 2)"));
		// With no active network the bind fails with code 3 and no consent step.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals("BindAccountCallBack(false, 3)", run(() -> bindingToGooglePlayAccount("c@x")));
	}

	@Test
	public void bindExistingIggAccount() throws Exception {
		run(() -> regIggAccount("fred", "pw", "f@x"));
		run(() -> loginForDevice());
		// Binding to an existing account answers through toasts, not native calls. The order is
		// wrong password, unknown account, then success, which marks the stored session as bound.
		assertEquals("Toast: 账号密码不匹配！", run(() -> bindingToIGGAccount("fred", "bad")));
		assertEquals("Toast: 账号不存在！", run(() -> bindingToIGGAccount("nobody", "pw")));
		assertEquals("Toast: 现有账户绑定成功！", run(() -> bindingToIGGAccount("fred", "pw")));
		assertTrue(IGGAccountSession.restore().isHasBind());
		assertEquals("Toast: 游客账号已经绑定过IGG账号了！", run(() -> bindingToIGGAccount("fred", "pw")));
		// Clearing device storage makes the next device login a new guest, so the account is now
		// bound to a different guest.
		new IGGDeviceStorage(app).clear();
		run(() -> loginForDevice());
		assertEquals("Toast: 此帐号已经被绑定到其他匿名帐号了！", run(() -> bindingToIGGAccount("fred", "pw")));
		IGGAccountSession.currentSession = null;
		// With no current session the bind reports a system error code.
		assertEquals("Toast: 系统错误，错误号：B301", run(() -> bindingToIGGAccount("fred", "pw")));
	}

	@Test
	public void createIggAccountToBind() throws Exception {
		run(() -> regIggAccount("gus", "pw", "g@x"));
		run(() -> loginForDevice());
		// The new account's username and email must both be unused before it is created and bound.
		assertEquals("Toast: 用户名已经存在！", run(() -> createNewIGGAccountToBinding("gus", "pw", "h@x")));
		assertEquals("Toast: 邮箱已经存在！", run(() -> createNewIGGAccountToBinding("hal", "pw", "g@x")));
		assertEquals("Toast: 新帐户绑定成功！", run(() -> createNewIGGAccountToBinding("hal", "pw", "h@x")));
		// Logging into the new account shows the bound flag as true.
		assertTrue(run(() -> loginIggAccount("hal", "pw")).endsWith("IGG, 登录成功。, true)"));
	}

	@Test
	public void switchGoogleAccountAndLocalAccounts() throws Exception {
		android.accounts.AccountManager accounts = android.accounts.AccountManager.get(app);
		shadowOf(accounts).addAccount(new Account("a@x", "com.google"));
		shadowOf(accounts).addAccount(new Account("other", "com.example"));
		shadowOf(accounts).addAccount(new Account("s@x", "com.google"));
		// Only accounts of type com.google are listed, in the order they were added, each followed
		// by a semicolon.
		assertEquals("a@x;s@x;", showLocalGoogleAccount());

		// Starting SwitchActivity without a session reports code 6, and the activity's own events
		// are cut from the end of the string.
		assertEquals("BindAccountCallBack(false, 6)", run(() -> Robolectric.buildActivity(SwitchActivity.class).setup())
				.replaceAll("; Activity.*", ""));
		run(() -> loginForDevice());
		assertTrue(run(() -> switchGoogleAccount("s@x")).contains("auth.CONSENT"));
		String switched = consent(Activity.RESULT_OK);
		// Accepting consent switches the session to a bound GOOGLE_PLAY login.
		assertTrue(switched, switched.matches("SwitchAccountCallBackSessionInfo\\(\\d+, [-\\w]+, GOOGLE_PLAY, true\\)"));
	}
}
