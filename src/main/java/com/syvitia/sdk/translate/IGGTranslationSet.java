/*
 * Holds one translation result and turns a single entry into an IGGTranslation tied to its source.
 * The translated texts come either as a list aligned by index with the source list, or as a map
 * keyed by source name. IGGTranslator fills the list for NORMAL sets and the map for NAME sets
 * after construction, so callers pick the getter that matches getType.
 */
package com.syvitia.sdk.translate;

import com.syvitia.sdk.IGGSDKConstant;

import java.util.List;
import java.util.Map;

public class IGGTranslationSet {
	private IGGSDKConstant.IGGTranslationType type;
	private String sourceLanguage;
	private List<IGGTranslationSource> translationSourceList;
	private String language;
	private Map<String, String> map;
	private List<String> list;
	
	public IGGTranslationSet(IGGSDKConstant.IGGTranslationType type, String sourceLanguage, List<IGGTranslationSource> translationSourceList, String language){
		this.type = type;
		this.sourceLanguage = sourceLanguage;
		this.translationSourceList = translationSourceList;
		this.language = language;
	}
	
	/**
	 * Translated text i is paired with source i, so the list and the source list must have the
	 * same order. A null list or an index past either list's end makes get throw.
	 */
	public IGGTranslation getByIndex(int index){
		String text = this.list.get(index);
		IGGTranslation translation = new IGGTranslation(text, language);
		translation.setSourceInfo(this.sourceLanguage, this.translationSourceList.get(index));
		return translation;
	}
	
	/**
	 * Each source is cast to a named source, which holds for NAME sets. If several sources share
	 * the name, the last match sets the source info. If none matches, the translation carries no
	 * source info.
	 */
	public IGGTranslation getByName(String name){
		String text = this.map.get(name);
		IGGTranslation translation = new IGGTranslation(text, language);
		for (int i = 0; i < translationSourceList.size(); i++) {
			IGGTranslationNamedSource translationNamedSource = (IGGTranslationNamedSource) translationSourceList.get(i);
			if(translationNamedSource.getName().equals(name)){
				translation.setSourceInfo(this.sourceLanguage, translationNamedSource);
			}
		}
		return translation;
	}
	
	public void setMap(Map<String, String> map){
		this.map = map;
	}
	
	public void setList(List<String> list){
		this.list = list;
	}

	public IGGSDKConstant.IGGTranslationType getType() {
		return type;
	}
	
	
}
