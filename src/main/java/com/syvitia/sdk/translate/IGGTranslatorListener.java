package com.syvitia.sdk.translate;

import com.syvitia.sdk.error.IGGError;

import java.util.List;

/**
 * The result of an IGGTranslator call, on the main thread.
 */
public interface IGGTranslatorListener {
	/**
	 * The translations: by index for translateText and translateTexts, by name for
	 * translateNamedTexts.
	 */
	void onTranslated(IGGTranslationSet translationSet);

	/**
	 * The sources of the failed call and why it failed.
	 */
	void onFailed(List<IGGTranslationSource> translationSources, IGGError error);
}
