/*
 * Runs InvokerHelper's device queries against Robolectric shadows: package, version and model
 * strings, packed Android and kernel versions, the IMEI and MAC fallbacks, installed-app lookup,
 * the memory clamp, XML unescaping, process exit and the share chooser. Each test first starts the
 * game through NativeGame.start().
 */
package com.syvitia.android.clashandsmash_pub.invoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.syvitia.android.clashandsmash_pub.AppActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWifiInfo;

import stubs.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class DeviceCallsTest {
	@Test
	public void infoCallsReadTheDevice() throws Exception {
		NativeGame.start();
		assertEquals("com.syvitia.android.clashandsmash_pub", InvokerHelper.getAppPackageName());
		assertEquals("1.0", InvokerHelper.GetGameVersion());
		assertEquals(Build.MODEL, InvokerHelper.MobileInfo());
		// This is the packed form of the release the test environment reports; versionsArePacked
		// shows how release strings map to numbers.
		assertEquals(15000000, InvokerHelper.getMobileVersionInt());
	}

	@Test
	public void versionsArePacked() throws Exception {
		NativeGame.start();
		ShadowBuild.setVersionRelease("4.4.2");
		// 4.4.2 packs to 4400200, that is 4·1000000 + 4·100000 + 2·100.
		assertEquals(4400200, InvokerHelper.getMobileVersionInt());
		ShadowBuild.setVersionRelease("7.x");
		// The non-numeric minor part adds nothing, so "7.x" packs to 7000000.
		assertEquals(7000000, InvokerHelper.getMobileVersionInt());
		// the kernel's version packs as the same release would
		Matcher m = Pattern.compile("version (\\d+\\.\\d+\\.\\d+)").matcher(new String(Files.readAllBytes(Paths.get("/proc/version"))));
		// The host's /proc/version is read, so the test needs that file; if it holds no x.y.z
		// after "version ", group(1) throws IllegalStateException.
		m.find();
		ShadowBuild.setVersionRelease(m.group(1));
		// Both methods must pack the same numbers the same way.
		assertEquals(InvokerHelper.getMobileVersionInt(), InvokerHelper.MobileKernelVersion());
	}

	@Test
	public void imeiAndMacFallBack() throws Exception {
		AppActivity a = NativeGame.start();
		TelephonyManager tm = a.getSystemService(TelephonyManager.class);
		Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		// Without the phone-state permission the device id can't be read, so the Android ID set
		// above comes back.
		shadowOf(tm).setReadPhoneStatePermission(false);
		assertEquals("a1b2c3", InvokerHelper.getMobileImei());
		shadowOf(tm).setReadPhoneStatePermission(true);
		// With the permission but before any device id is set, the Android ID still comes back.
		assertEquals("a1b2c3", InvokerHelper.getMobileImei());

		shadowOf(tm).setDeviceId("356938035643809");
		WifiManager wm = a.getSystemService(WifiManager.class);
		WifiInfo noMac = ShadowWifiInfo.newInstance();
		shadowOf(noMac).setMacAddress(null);
		shadowOf(wm).setConnectionInfo(noMac);
		// A Wi-Fi connection without a MAC gives an empty string from getMacAddress, while
		// getMacAddressEx returns the device id set above.
		assertEquals("", InvokerHelper.getMacAddress());
		assertEquals("356938035643809", InvokerHelper.getMacAddressEx());
	}

	@Test
	public void installedAppsMemoryClampAndXmlDecoding() throws Exception {
		AppActivity a = NativeGame.start();
		assertTrue(InvokerHelper.AppIsInstalled(a.getPackageName()));
		assertFalse(InvokerHelper.AppIsInstalled("com.example.absent"));
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		// 3221225472 bytes is above Integer.MAX_VALUE (2147483647), so the int result must be
		// clamped to that maximum.
		info.availMem = 3221225472L;
		shadowOf(a.getSystemService(ActivityManager.class)).setMemoryInfo(info);
		assertEquals(Integer.MAX_VALUE, InvokerHelper.getCurrentMemory());
		// The expected string shows "&amp;lt;" ending as "<" rather than "&lt;", alongside the
		// single-step entities.
		assertEquals("<a href=\"x\">'<</a>", InvokerHelper.XmlDecoder("&lt;a href=&quot;x&quot;&gt;&apos;&amp;lt;&lt;/a&gt;"));
	}

	@Test
	public void exitGameKillsTheProcess() throws Exception {
		NativeGame.start();
		InvokerHelper.exitGame();
		// The kill may happen asynchronously, so the test polls up to 100 times at 10 ms, about
		// one second, before the final check.
		for (int i = 0; i < 100 && !ShadowProcess.wasKilled(Process.myPid()); i++) {
			Thread.sleep(10);
		}
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void inviteFriendOpensAShareChooser() throws Exception {
		AppActivity a = NativeGame.start();
		InvokerHelper.InviteFriend("Join me", "Smash with me");
		// The first argument becomes the chooser title and the second the EXTRA_TEXT of the intent
		// the chooser wraps.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Join me", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals("Smash with me", share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
