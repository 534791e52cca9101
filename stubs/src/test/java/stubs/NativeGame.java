package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.clashandsmash_pub.AppActivity;
import com.syvitia.android.clashandsmash_pub.invoke.InvokerHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Stand-in for the native game: a Robolectric shadow of InvokerHelper's native callbacks. Each
 * callback is printed and kept in order, as "Name(arg, arg)". It also starts the game the way
 * Android does and waits for its work to settle.
 */
@Implements(InvokerHelper.class)
public class NativeGame {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	/** Toast texts and started activities seen by settle(), in order. */
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	private static int toastsSeen;
	private static Dialog shownDialog;

	private static void reset() {
		calls.clear();
		events.clear();
		toastsSeen = 0;
		shownDialog = null;
	}

	private static void record(String name, Object... args) {
		StringBuilder sb = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++) {
			Object a = args[i];
			sb.append(i > 0 ? ", " : "").append(a instanceof byte[] ? "byte[" + ((byte[]) a).length + "]" : String.valueOf(a));
		}
		String call = sb.append(')').toString();
		calls.add(call);
		System.out.println("native " + call);
	}

	@Implementation
	protected static void IggSdkCallBackSessionInfo(String iggId, String accessKey, String loginType, String msg, boolean hasBind) {
		record("IggSdkCallBackSessionInfo", iggId, accessKey, loginType, msg, hasBind);
	}

	@Implementation
	protected static void SwitchAccountCallBackSessionInfo(String iggId, String accessKey, String loginType, boolean hasBind) {
		record("SwitchAccountCallBackSessionInfo", iggId, accessKey, loginType, hasBind);
	}

	@Implementation
	protected static void IggSdkCallBack(String iggId, String msg) {
		record("IggSdkCallBack", iggId, msg);
	}

	@Implementation
	protected static void BindAccountCallBack(boolean success, int resultCode) {
		record("BindAccountCallBack", success, resultCode);
	}

	@Implementation
	protected static void PassProductJsonDataList(List<String> dat) {
		record("PassProductJsonDataList", dat);
	}

	@Implementation
	protected static void PassProductJsonData(String productJson) {
		record("PassProductJsonData", productJson);
	}

	@Implementation
	protected static void SendPromotion(String url) {
		record("SendPromotion", url);
	}

	@Implementation
	protected static void SendServerConfig(String config) {
		record("SendServerConfig", config);
	}

	@Implementation
	protected static void PassVolume(int level) {
		record("PassVolume", level);
	}

	@Implementation
	protected static void SendGameID(String strGameID) {
		record("SendGameID", strGameID);
	}

	@Implementation
	protected static void WebColosed() {
		record("WebColosed");
	}

	@Implementation
	protected static void SendVoiceData(byte[] byteData, int offset, int iLen) {
		record("SendVoiceData", byteData, offset, iLen);
	}

	@Implementation
	protected static void PlayVoiceEndCallback() {
		record("PlayVoiceEndCallback");
	}

	/** Starts the stand-in servers and AppActivity, as Android starts the game; forgets earlier calls. */
	public static AppActivity start() throws Exception {
		reset();
		Servers.start();
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/**
	 * Runs the main looper, launches the activities of this app that were started (Android would),
	 * and records new Toasts, until nothing new has happened for quietMillis.
	 */
	public static void settle(long quietMillis) throws InterruptedException {
		long quietSince = System.currentTimeMillis();
		int seen = calls.size() + events.size();
		while (System.currentTimeMillis() - quietSince < quietMillis) {
			shadowOf(Looper.getMainLooper()).idle();
			if (ShadowToast.shownToastCount() > toastsSeen) {
				toastsSeen = ShadowToast.shownToastCount();
				events.add("Toast: " + ShadowToast.getTextOfLatestToast());
				System.out.println("toast " + ShadowToast.getTextOfLatestToast());
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
				shownDialog = dialog;
				events.add("Dialog: " + texts(dialog.getWindow().getDecorView()));
				System.out.println("dialog " + texts(dialog.getWindow().getDecorView()));
			}
			Intent started;
			while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				events.add("Activity: " + started);
				System.out.println("activity " + started);
				launch(started);
			}
			if (calls.size() + events.size() != seen) {
				seen = calls.size() + events.size();
				quietSince = System.currentTimeMillis();
			}
			Thread.sleep(20);
		}
	}

	/** The texts of a view tree, and whether each image view shows an image. */
	private static String texts(View view) {
		if (view instanceof WebView) {
			return "[page " + ((WebView) view).getUrl() + "]";
		}
		if (view instanceof ViewGroup) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String child = texts(((ViewGroup) view).getChildAt(i));
				sb.append(sb.length() > 0 && !child.isEmpty() ? " " : "").append(child);
			}
			return sb.toString();
		}
		return view instanceof TextView ? "\"" + ((TextView) view).getText() + "\""
				: view instanceof ImageView ? "[image " + (((ImageView) view).getDrawable() != null) + "]" : "";
	}

	private static void launch(Intent intent) {
		if (intent.getComponent() == null
				|| !intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
			return;
		}
		try {
			Class<?> cls = Class.forName(intent.getComponent().getClassName());
			if (android.app.Activity.class.isAssignableFrom(cls) && cls != AppActivity.class) {
				Robolectric.buildActivity(cls.asSubclass(android.app.Activity.class), intent).setup();
			}
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Settles until a native call starting with prefix has come, and returns it. */
	public static String await(String prefix) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			synchronized (calls) {
				for (String c : calls) {
					if (c.startsWith(prefix)) {
						return c;
					}
				}
			}
			settle(50);
		}
		throw new AssertionError("no native call " + prefix + " in " + calls + " " + events);
	}
}
