package com.syvitia.sdk.translate;

// TEMPORARY SKELETON (replaced by issue 10)
public class IGGTranslation {
	public IGGTranslation(String text, String language) { }
	public void setSourceInfo(String sourceLanguage, IGGTranslationSource source) { throw new UnsupportedOperationException(); }
}
