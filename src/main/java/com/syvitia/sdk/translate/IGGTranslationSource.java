/*
 * Wraps one text to be translated. createSources builds a list of these from plain strings and
 * drops null and empty entries, so the result can be shorter than the input.
 */
package com.syvitia.sdk.translate;

import java.util.ArrayList;
import java.util.List;

public class IGGTranslationSource {
	private String text;
	public IGGTranslationSource(String text){
		this.text = text;
	}
	
	public IGGTranslationSource(){
		
	}
	
	/**
	 * Example: ["a", "", "b"] yields two sources, "a" at index 0 and "b" at index 1.
	 */
	public List<IGGTranslationSource> createSources(List<String> texts){
		List<IGGTranslationSource> translationSourceList = new ArrayList<IGGTranslationSource>();
		for (int i = 0; i < texts.size(); i++) {
			String str = texts.get(i);
			if(str == null || str.equals("")){
				continue;
			}
			IGGTranslationSource translationSource = new IGGTranslationSource(str);
			translationSourceList.add(translationSource);
		}
		
		return translationSourceList;
	}

	public String getText() {
		return text;
	}

}
