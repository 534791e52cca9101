package stubs;

import com.syvitia.android.clashandsmash_pub.invoke.InvokerHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The native game's part played from standard input, one InvokerHelper call a line:
 * {@code method arg "arg with spaces" ...}. Run by Start under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class Console {
	@Test
	public void play() throws Exception {
		// the device's /sdcard is target/sdcard (put DCIM/Camera/demo.gz there before starting)
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get("target/sdcard"));
		NativeGame.start();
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
				call(words.get(0), words.subList(1, words.size()));
			} catch (Throwable t) {
				System.out.println("error " + (t.getCause() != null ? t.getCause() : t));
			}
			NativeGame.settle(1000);
		}
	}

	private static void call(String name, List<String> args) throws Exception {
		for (Method method : InvokerHelper.class.getMethods()) {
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
		System.out.println("error no InvokerHelper." + name + " with " + args.size() + " arguments");
	}
}
