package com.syvitia.sdk.translate;

// TEMPORARY SKELETON (replaced by issue 10)
public interface IGGTranslatorListener {
	void onTranslated(IGGTranslationSet set);
	void onFailed(java.util.List<IGGTranslationSource> sources, com.syvitia.sdk.error.IGGError error);
}
