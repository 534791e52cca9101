/*
 * Sends texts to a translate endpoint chosen by the IGGIDC and reports results asynchronously
 * through IGGTranslatorListener. Each translate method builds the same form parameters (gameId,
 * source, target and a JSON string under texts) and posts them through a new IGGService with
 * getTimeout(). It then parses the reply in the callback. A transport error is reported as a
 * remote error, a reply with an error object as a business error, and a parse failure as a system
 * error. Otherwise an IGGTranslationSet is passed to onTranslated: index-based for single and list
 * requests, name-keyed for named requests.
 */
package com.syvitia.sdk.translate;

import android.util.Log;

import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.service.IGGService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IGGTranslator {
	private IGGSDKConstant.IGGIDC IGGIDC;
	private String gameId;
	private String sourceLanguage;
	private String targetLanguage;

	/**
	 * Zero means unset; getTimeout replaces it with 5000 on first read.
	 */
	private int timeout;
	
	public IGGTranslator(IGGSDKConstant.IGGIDC IGGIDC, String gameId, String sourceLanguage, String targetLanguage){
		this.IGGIDC = IGGIDC;
		this.gameId = gameId;
		this.sourceLanguage = sourceLanguage;
		this.targetLanguage = targetLanguage;
	}
	
	/**
	 * Wraps the single text in a one-element JSON array, so the request has the same shape as in
	 * translateTexts. The callback reads only the first translation.
	 */
	public void translateText(final IGGTranslationSource translationSource, final IGGTranslatorListener listener){
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("gameId", gameId);
		parameters.put("source", sourceLanguage);
		parameters.put("target", targetLanguage);//获取的语言类型
		try{
			JSONArray jsonArray = new JSONArray();
			jsonArray.put(translationSource.getText());
			
			parameters.put("texts", jsonArray.toString());
			Log.e("translateText", "texts:" + jsonArray.toString());
		}catch(Exception e){
		}
		IGGService.GeneralRequestListener generalRequestListener = new IGGService.GeneralRequestListener(){
			@Override
			public void onGeneralRequestFinished(IGGError error, Integer statusCode, String responseString) {
				// Built inside the callback so that both failure and success report the one source
				// as a one-element list, which lines up with index 0 of the set.
				final List<IGGTranslationSource> list = new ArrayList<IGGTranslationSource>(); 
				list.add(translationSource);
				// Any transport error becomes a remote error with a fixed code and message,
				// whatever the status code is.
				if (error.isOccurred()) {
					listener.onFailed(list, IGGError.remoteError(new Exception("404"), "no network", responseString));
				}else{
					try {
	                    JSONObject JSON = new JSONObject(responseString);
	                    // A present error object takes precedence over data. Its code becomes the
	                    // exception message and its message becomes the error description.
	                    if(!JSON.isNull("error")){
		                	JSONObject errorJSON = JSON.getJSONObject("error");
		                	String message = errorJSON.getString("message");
		                	String code = errorJSON.getString("code");
		                	Exception e = new Exception(code);
		                	listener.onFailed(list, IGGError.businessError(e, message, responseString));
		                }else{
		                	JSONObject jsonDataObject = JSON.getJSONObject("data");
		                	JSONArray jsonArray = jsonDataObject.getJSONArray("translations");	
		                	// Only index 0 is read. An empty translations array throws
		                	// JSONException, which is reported as a system error.
		                	String translationText = jsonArray.getString(0);
		                	
		                	IGGTranslationSet translationSet = new IGGTranslationSet(IGGSDKConstant.IGGTranslationType.NORMAL, sourceLanguage, list, targetLanguage);
		            		List<String> traTextList = new ArrayList<String>();
		            		traTextList.add(translationText);
		            		translationSet.setList(traTextList);
		            		listener.onTranslated(translationSet);
		                }
					} catch (JSONException e) {
		    			// A body that isn't JSON, or one missing data, translations, code or
		    			// message, lands here and is reported with the source list.
		    			e.printStackTrace();
		    			listener.onFailed(list, IGGError.systemError(e, null, null));
		    		}
			
				}
			};
		};
		IGGService service = new IGGService();
		service.postRequest(IGGURLHelper.getTranslateAPI(IGGIDC), parameters, getTimeout(), generalRequestListener);
	}
	
	/**
	 * Sends all texts in list order. The set pairs the returned translations with this same list
	 * by index, so the reply must keep that order.
	 */
	public void translateTexts(final List<IGGTranslationSource> list, final IGGTranslatorListener listener){
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("gameId", gameId);
		parameters.put("source", sourceLanguage);
		parameters.put("target", targetLanguage);
		int len = list.size();
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < len; i++) {
			// An exception while reading one source drops only that text, and the loop goes on
			// with the rest.
			try{
				IGGTranslationSource translationSource = list.get(i);
				jsonArray.put(translationSource.getText());
			}catch(Exception e){
			}
		}
		parameters.put("texts", jsonArray.toString());
		
		IGGService service = new IGGService();
		service.postRequest(IGGURLHelper.getTranslateAPI(IGGIDC), parameters, getTimeout(), new IGGService.GeneralRequestListener(){
			@Override
			public void onGeneralRequestFinished(IGGError error, Integer statusCode, String responseString) {
				if (error.isOccurred()) {
					listener.onFailed(list, IGGError.remoteError(new Exception("404"), "no network", responseString));
				}else{
					try {
	                    JSONObject JSON = new JSONObject(responseString);
	                    if(!JSON.isNull("error")){
		                	JSONObject errorJSON = JSON.getJSONObject("error");
		                	String message = errorJSON.getString("message");
		                	String code = errorJSON.getString("code");
		                	Exception e = new Exception(code);
		                	listener.onFailed(list, IGGError.businessError(e, message, responseString));
		                }else{
		                	JSONObject jsonDataObject = JSON.getJSONObject("data");
		                	JSONArray jsonArray = jsonDataObject.getJSONArray("translations");
		                	List<String> traTextList = new ArrayList<String>();
		                	// Copies every returned translation in order. The count comes from the
		                	// reply, not from the request.
		                	for (int i = 0; i < jsonArray.length(); i++) {
		                		String str = jsonArray.getString(i);
		                		traTextList.add(str);
		                	}
		            		// The caller's own list is passed in, so getByIndex(i) pairs
		            		// translation i with element i of that list.
		            		IGGTranslationSet translationSet = new IGGTranslationSet(IGGSDKConstant.IGGTranslationType.NORMAL, sourceLanguage, list, targetLanguage);
		            		translationSet.setList(traTextList);
		            		listener.onTranslated(translationSet);
		                }
					} catch (JSONException e) {
		    			e.printStackTrace();
		    			listener.onFailed(list, IGGError.systemError(e, null, null));
		    		}
			
				}
			}
		});
	}
	
	/**
	 * 跟translateTexts差不多,但译文按名字(key)保存在map中.
	 * */
	public void translateNamedTexts(final List<IGGTranslationNamedSource> list, final IGGTranslatorListener listener){
		// Final so that the callback can rebuild the source list with the same length.
		final int len = list.size();
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("gameId", gameId);
		parameters.put("source", sourceLanguage);
		parameters.put("target", targetLanguage);
		JSONArray jsonArray = new JSONArray();
		// Each source becomes its own one-key object, for example
		// [{"title":"Hello"},{"body":"Bye"}], rather than one object holding all keys.
		for (int i = 0; i < len; i++) {
			try{
				JSONObject jsonObject = new JSONObject();
				IGGTranslationNamedSource translationNamedSource = list.get(i);
				jsonObject.put(translationNamedSource.getName(), translationNamedSource.getText());
				jsonArray.put(jsonObject);
			}catch(Exception e){
				
			}
		}
		Log.e("texts", "jsonArray.toString():" + jsonArray.toString());
		
		parameters.put("texts", jsonArray.toString());
		
		IGGService service = new IGGService();
		service.postRequest(IGGURLHelper.getTranslateAPI(IGGIDC), parameters, getTimeout(), new IGGService.GeneralRequestListener(){
			@Override
			public void onGeneralRequestFinished(IGGError error, Integer statusCode, String responseString) {
				// Copied because the listener and the set take List<IGGTranslationSource>, and
				// List<IGGTranslationNamedSource> is not assignable to that type.
				final List<IGGTranslationSource> IGGTranslationSourcelist = new ArrayList<IGGTranslationSource>(); 
				for (int i = 0; i < len; i++) {
					IGGTranslationSourcelist.add(list.get(i));
				}
				if (error.isOccurred()) {
					listener.onFailed(IGGTranslationSourcelist, IGGError.remoteError(new Exception("404"), "no network", responseString));
				}else{
					try {
	                    JSONObject JSON = new JSONObject(responseString);
	                    if(!JSON.isNull("error")){
		                	JSONObject errorJSON = JSON.getJSONObject("error");
		                	String message = errorJSON.getString("message");
		                	String code = errorJSON.getString("code");
		                	Exception e = new Exception(code);
		                	listener.onFailed(IGGTranslationSourcelist, IGGError.businessError(e, message, responseString));
		                }else{
		                	HashMap<String, String> map = new HashMap<String, String>();
		                	
		                	JSONObject jsonDataObject = JSON.getJSONObject("data");
		                	// Here translations is an object keyed by name, unlike the array read
		                	// by the other two methods.
		                	JSONObject jsonObject = jsonDataObject.getJSONObject("translations");
		                	Iterator<String> keys = jsonObject.keys();
		                	while (keys.hasNext()) {
		                	    String key = keys.next();
		                	    map.put(key, (String) jsonObject.get(key));
		                	}
		                		
		            		// The NAME type tells callers to use getByName. The map is set right
		            		// after construction.
		            		IGGTranslationSet translationSet = new IGGTranslationSet(IGGSDKConstant.IGGTranslationType.NAME, sourceLanguage, IGGTranslationSourcelist, targetLanguage);
		            		translationSet.setMap(map);
		            		
		            		listener.onTranslated(translationSet);
		                }
					} catch (JSONException e) {
		    			e.printStackTrace();
		    			listener.onFailed(IGGTranslationSourcelist, IGGError.systemError(e, null, null));
		    		}
			
				}
			}
		});
	}
	
	/**
	 * The gameId passed to the constructor
	 */
	public String getGameId() {
		return gameId;
	}

	/**
	 * Return the source language
	 */
	public String getSourceLanguage() {
		return sourceLanguage;
	}

	/**
	 * Return the target language
	 */
	public String getTargetLanguage() {
		return targetLanguage;
	}

	/**
	 * Return the IGGIDC used for requests
	 */
	public IGGSDKConstant.IGGIDC getIGGIDC() {
		return IGGIDC;
	}
	
	/**
	 * Lazily turns an unset (zero) timeout into 5000 and stores it. A later setTimeout(0)
	 * therefore also falls back to 5000 on the next read.
	 */
	public int getTimeout() {
		if(timeout == 0){
			timeout = 5000;
		}
		Log.i("getTimeout", ""+timeout);
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
}
