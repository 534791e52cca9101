/*
 * Holds one translated text and its language; the source language and translation source are
 * attached afterwards.
 */
package com.syvitia.sdk.translate;

/**
 * One translated text in its language, with the source it was translated from.
 */
public class IGGTranslation {
	private String text;
	private String language;
	private String sourceLanguage;
	private IGGTranslationSource source;

	/**
	 * The source language and source stay null until setSourceInfo is called.
	 */
	public IGGTranslation(String text, String language){
		this.text = text;
		this.language = language;
	}

	/**
	 * Sets both together; a later call replaces both.
	 */
	public void setSourceInfo(String sourceLanguage, IGGTranslationSource source){
		this.sourceLanguage = sourceLanguage;
		this.source = source;
	}

	public String getText() {
		return text;
	}

	public String getLanguage() {
		return language;
	}

	public String getSourceLanguage() {
		return sourceLanguage;
	}

	public IGGTranslationSource getSource() {
		return source;
	}
}
