/*
 * After NativeGame.start(), reads standard input a line at a time, splitting it into words with
 * double quotes keeping spaces together, and skips blank lines and lines starting with #. The
 * words broadcast, click, alarms, account, consent and activity drive the emulated device. Any
 * other first word names a public static method, on InvokerHelper or on the class before its last
 * dot, and its string arguments become int, float, boolean or UTF-8 bytes by parameter type. After
 * each line, NativeGame.settle(1000) is called, started intent services are run and notifications
 * not yet printed are printed.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.syvitia.android.clashandsmash_pub.invoke.InvokerHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stand-in for the native game in the start command: its part played from standard input, one InvokerHelper call a line:
 * {@code method arg "arg with spaces" ...}. Run by Start under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class Console {
	@Test
	public void play() throws Exception {
		// the device's /sdcard is target/sdcard (put DCIM/Camera/demo.gz there before starting)
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get("target/sdcard"));
		NativeGame.start();
		// the device's clock shows the time of day (Robolectric's starts near 0)
		android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		NativeGame.settle(300);
		System.out.println("ready: AppActivity started; one InvokerHelper call a line");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			List<String> words = new ArrayList<String>();
			Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
			while (m.find()) {
				words.add(m.group(1) != null ? m.group(1) : m.group(2));
			}
			if (words.isEmpty() || words.get(0).startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			try {
				if (words.get(0).equals("broadcast")) {
					broadcast(words.get(1), words.subList(2, words.size()));
				} else if (words.get(0).equals("click")) {
					click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), words.get(1));
				} else if (words.get(0).equals("alarms")) {
					alarms();
				} else if (words.get(0).equals("account")) {
					shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(words.get(1), "com.google"));
				} else if (words.get(0).equals("consent")) {
					consent(words.get(1).equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
				} else if (words.get(0).equals("activity")) {
					Application app = RuntimeEnvironment.getApplication();
					app.startActivity(new Intent().setClassName(app, words.get(1)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				} else {
					call(words.get(0), words.subList(1, words.size()));
				}
			} catch (Throwable t) {
				System.out.println("error " + (t.getCause() != null ? t.getCause() : t));
			}
			NativeGame.settle(1000);
			services();
		}
	}

	/** Sends a broadcast to this app: action, then name=value extras (digits give an int). */
	private static void broadcast(String action, List<String> extras) {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(action).setPackage(app.getPackageName());
		for (String e : extras) {
			String name = e.substring(0, e.indexOf('=')), value = e.substring(e.indexOf('=') + 1);
			if (value.matches("-?\\d+")) {
				intent.putExtra(name, Integer.parseInt(value));
			} else {
				intent.putExtra(name, value);
			}
		}
		app.sendBroadcast(intent);
	}

	/** Taps the view of the shown dialog whose text is text. */
	private static boolean click(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view.performClick();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (click(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/** Fires every alarm that is set, as if its time had come. */
	private static void alarms() {
		ShadowAlarmManager am = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
		for (ShadowAlarmManager.ScheduledAlarm alarm; (alarm = am.peekNextScheduledAlarm()) != null;) {
			System.out.println("alarm " + new java.util.Date(alarm.triggerAtTime));
			am.fireAlarm(alarm);
		}
	}

	/** The consent screen (request 1001) answers the activity that asked for it. */
	private static void consent(int result) {
		Activity asker = (Activity) GoogleAuthUtil.consentAsker;
		IntentForResult asked = asker == null ? null : shadowOf(asker).getNextStartedActivityForResult();
		while (asked != null && asked.requestCode != 1001) {
			asked = shadowOf(asker).getNextStartedActivityForResult();
		}
		if (asked == null) {
			System.out.println("error no consent screen was asked for");
		} else {
			shadowOf(asker).receiveResult(asked.intent, result, null);
		}
	}

	/**
	 * Compares by identity, so each posted Notification object prints once, even when two of them
	 * are equal.
	 */
	private static final Set<Notification> notificationsSeen = Collections.newSetFromMap(new IdentityHashMap<Notification, Boolean>());

	/** Runs the intent services that were started and prints the notifications posted since. */
	private static void services() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (Intent started; (started = shadowOf(app).getNextStartedService()) != null;) {
			System.out.println("service " + started);
			Robolectric.buildIntentService(Class.forName(started.getComponent().getClassName()).asSubclass(IntentService.class), started).handleIntent();
			NativeGame.settle(300);
		}
		for (Notification posted : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			if (notificationsSeen.add(posted)) {
				System.out.println("notification " + posted.extras.getString(Notification.EXTRA_TITLE) + ": " + posted.extras.getString(Notification.EXTRA_TEXT));
			}
		}
	}

	private static void call(String name, List<String> args) throws Exception {
		int dot = name.lastIndexOf('.');
		Class<?> cls = dot < 0 ? InvokerHelper.class : Class.forName(name.substring(0, dot));
		name = name.substring(dot + 1);
		for (Method method : cls.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (method.getName().equals(name) && types.length == args.size()
					&& Modifier.isStatic(method.getModifiers()) && !Modifier.isNative(method.getModifiers())) {
				Object[] values = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					String a = args.get(i);
					values[i] = types[i] == int.class ? Integer.valueOf(a) : types[i] == float.class ? Float.valueOf(a)
							: types[i] == boolean.class ? Boolean.valueOf(a)
							: types[i] == byte[].class ? a.getBytes(StandardCharsets.UTF_8) : a;
				}
				Object result = method.invoke(null, values);
				if (method.getReturnType() != void.class) {
					System.out.println("= " + result);
				}
				return;
			}
		}
		System.out.println("error no " + cls.getSimpleName() + "." + name + " with " + args.size() + " arguments");
	}
}
