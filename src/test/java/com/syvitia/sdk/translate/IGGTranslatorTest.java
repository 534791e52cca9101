/*
 * Robolectric tests of IGGTranslator. They cover a single text, a list read back by index, a
 * name-to-text map read back by name, and two failures. Results arrive through
 * IGGTranslatorListener callbacks. await() therefore settles NativeGame in steps until the shared
 * listener stores an outcome in result, or until something is logged under the translate tag,
 * which is how the first test's own listener reports. await() also clears result, so each call
 * yields only the outcome of the request just made.
 */
package com.syvitia.sdk.translate;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.error.IGGError;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubs.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class IGGTranslatorTest {
	/**
	 * The last outcome: an IGGTranslationSet on success, an IGGError on failure, and null while
	 * waiting.
	 */
	private Object result;
	private final IGGTranslatorListener listener = new IGGTranslatorListener() {
		public void onTranslated(IGGTranslationSet translationSet) {
			result = translationSet;
		}

		public void onFailed(List<IGGTranslationSource> sources, IGGError error) {
			result = error;
		}
	};

	private Object await() throws Exception {
		// Runs up to 500 settle steps of 20 and stops early once result is set or a translate log
		// entry exists. It returns null if neither happens in time.
		for (int i = 0; i < 500 && result == null && ShadowLog.getLogsForTag("translate").isEmpty(); i++) {
			NativeGame.settle(20);
		}
		Object r = result;
		// Cleared so that the next await() waits for the next request instead of returning this
		// outcome again.
		result = null;
		return r;
	}

	@Test
	public void readmeExampleTranslatesText() throws Exception {
		NativeGame.start();
		IGGTranslator translator = new IGGTranslator(IGGSDKConstant.IGGIDC.SND, IGGSDK.sharedInstance().getGameId(), "en", "fr");
		translator.translateText(new IGGTranslationSource("Hello my friend"), new IGGTranslatorListener() {
			public void onTranslated(IGGTranslationSet set) {
				Log.i("translate", set.getByIndex(0).getText()); // bonjour mon ami
			}

			public void onFailed(List<IGGTranslationSource> sources, IGGError error) {
				Log.e("translate", error.getCode() + " " + error.getMessage());
			}
		});
		// The return value is not used. The listener here logs rather than setting result, so the
		// loop stops on the log entry.
		await();
		assertEquals("bonjour mon ami", ShadowLog.getLogsForTag("translate").get(0).msg);
	}

	@Test
	public void textsByIndexByNameAndFailures() throws Exception {
		NativeGame.start();
		IGGTranslator translator = new IGGTranslator(IGGSDKConstant.IGGIDC.SND, "1052019902", "en", "de");
		translator.translateTexts(Arrays.asList(new IGGTranslationSource("good day"), new IGGTranslationSource("hello world")), listener);
		IGGTranslationSet set = (IGGTranslationSet) await();
		assertEquals("guten tag", set.getByIndex(0).getText());
		assertEquals("hallo welt", set.getByIndex(1).getText());
		// translateNamedTexts takes sources built from this map, and the answers are read back by
		// the same keys, here body.
		HashMap<String, String> texts = new HashMap<String, String>(Map.of("title", "good day", "body", "hello my friend"));
		translator.translateNamedTexts(new IGGTranslationNamedSource().createSources(texts), listener);
		set = (IGGTranslationSet) await();
		assertEquals("hallo mein freund", set.getByName("body").getText());

		// Target language xx has no word list, so the service answers with code 400, which arrives
		// as a BUSINESS error carrying that message.
		new IGGTranslator(IGGSDKConstant.IGGIDC.SND, "1052019902", "en", "xx").translateText(new IGGTranslationSource("hello"), listener);
		IGGError error = (IGGError) await();
		assertEquals(IGGError.Type.BUSINESS, error.getType());
		assertEquals("400", error.getCode());
		assertEquals("no word list for en xx", error.getMessage());
		// no stand-in serves IDC NL's host
		new IGGTranslator(IGGSDKConstant.IGGIDC.NL, "1052019902", "en", "fr").translateText(new IGGTranslationSource("hello"), listener);
		// Failing to reach the host is typed REMOTE, unlike the 400 answer above, which is
		// BUSINESS.
		assertEquals(IGGError.Type.REMOTE, ((IGGError) await()).getType());
	}
}
