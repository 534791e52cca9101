/*
 * Pairs a key with a text to translate, and builds such pairs from a map for
 * IGGTranslator.translateNamedTexts, which sends each pair as a one-entry JSON object.
 */
package com.syvitia.sdk.translate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IGGTranslationNamedSource extends IGGTranslationSource {
	private String name;
	/**
	 * Kept apart from the superclass copy, and getText below returns this one. Only the
	 * two-argument constructor sets both copies; the no-argument constructor leaves both null.
	 */
	private String text;
	public IGGTranslationNamedSource(String name, String text){
		super(text);
		this.name = name;
		this.text = text;
	}
	
	public IGGTranslationNamedSource(){
		
	}
	
	/**
	 * Skips null or empty values. Entry order follows the HashMap's iteration order, not the order
	 * in which keys were inserted. It reads no instance state.
	 */
	public List<IGGTranslationNamedSource> createSources(HashMap<String, String> maps){
		List<IGGTranslationNamedSource> translationNamedSourceList = new ArrayList<IGGTranslationNamedSource>();
		for (String key : maps.keySet()) {
			String value = maps.get(key);
			if(value == null || value.equals("")){
				continue;
			}
			IGGTranslationNamedSource translationNamedSource = new IGGTranslationNamedSource(key, value);
			translationNamedSourceList.add(translationNamedSource);
		}
		
		return translationNamedSourceList;
	}

	public String getName() {
		return name;
	}

	@Override
	public String getText() {
		return text;
	}
	
	

}
