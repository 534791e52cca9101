/*
 * Loads a named app configuration over HTTP, with up to three fallback requests, and caches the
 * last accepted one in local storage. load asks the static CDN address with a 5000 ms timeout. If
 * that reply is not accepted, dynamicLoad asks the dynamic CDN address with 10000 ms, and if that
 * fails too, defalutLoad asks the default URL, unless the IDC is SND. An accepted reply goes
 * through setAppConfigLoadFinished, which builds an IGGAppConfig, saves it and passes it to the
 * listener. When the network attempts run out, the listener gets the stored copy with no error, or
 * null with an error from noConfig.
 */
package com.syvitia.sdk.service;

import android.util.Log;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.util.Base64;
import com.syvitia.util.LocalStorage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.http.Header;

/**
 * 负责处理和游戏客户端配置相关的行为. 此Service仅供内部使用.
 */

public class IGGAppConfigService extends IGGService {
    private static String TAG = "IGGAppConfigService";
    /**
     * Created together with the service, so the shared IGGSDK instance must already hold its
     * application by then. It keeps a single entry under the key "app_config", which is
     * overwritten on each accepted reply.
     */
    private LocalStorage storage = new LocalStorage(IGGSDK.sharedInstance().getApplication(), "app_config_file");
    /**
     * Called with the outcome of load; appConfig is null only when neither a reply nor a stored
     * copy gave a config.
     */
    public interface AppConfigListener {
        public void onAppConfigLoadFinished(IGGError error, IGGAppConfig appConfig);
    }
    public void load(final String name, final IGGSDKConstant.IGGAppConfigContentFormat format, final AppConfigListener listener) {
    	super.getRequest(IGGURLHelper.getAppConfigURL(name, format, IGGSDKConstant.CDNType.STATIC_ADDRESS), null, 5000, new IGGService.HeadersRequestListener() {
            @Override
            public void onHeadersRequestFinished(IGGError error, Header[] headers, String responseString) {
            	// A reply is accepted when the request had no error, the body is non-empty and at
            	// least one header is named X-IGG-Node; the loop scans all headers. For example,
            	// body "{}" with headers Content-Type and X-IGG-Node is accepted, while the same
            	// body without X-IGG-Node moves on to dynamicLoad.
            	if(error.isNone() && responseString != null && !responseString.equals("")){
            		int flag = 0;
            		for (Header header : headers) {
            			if (header.getName().equals("X-IGG-Node")) {
            				flag = 1;
                    	}
                    }
            		if(flag == 1){
            			setAppConfigLoadFinished(error,headers,responseString,listener);
            		} else {
            			dynamicLoad(name, format,listener);
                    	}
            	} else {
            		dynamicLoad(name, format,listener);
            	}
            }
        });
    }
    private void dynamicLoad(final String name, final IGGSDKConstant.IGGAppConfigContentFormat format, final AppConfigListener listener) {
    	getRequest(IGGURLHelper.getAppConfigURL(name, format,IGGSDKConstant.CDNType.DYNAMIC_ADDRESS), null, 10000, new IGGService.HeadersRequestListener() {
            @Override
            public void onHeadersRequestFinished(IGGError error, Header[] headers, String responseString) {
            	Log.i(TAG, "dynamicLoad");
            	if(error.isNone() && responseString != null && !responseString.equals("")){
            		int flag = 0;
            		for (Header header : headers) {
            			if (header.getName().equals("X-IGG-Node")) {
            				flag = 1;
                    	}
                    }
            		if(flag == 1){
            			setAppConfigLoadFinished(error,headers,responseString,listener);
            		} else{
            			IGGSDKConstant.IGGIDC idcType = IGGSDK.sharedInstance().getIDC();
                    	// Here and in the failure branch below, the next step depends on the IDC:
                    	// SND skips the default URL and goes straight to the stored copy, and any
                    	// other IDC tries defalutLoad.
                    	if(idcType != IGGSDKConstant.IGGIDC.SND ){
                    		defalutLoad(name, format,listener);
                        }else {
                        	IGGAppConfig appConfig = getLocalConfig();
                        	if(appConfig != null){
                        		listener.onAppConfigLoadFinished(IGGError.NoneError(), appConfig);
                        	} else {
                        		// The request itself succeeded here, so noConfig builds a new
                        		// error that carries the rejected reply.
                        		listener.onAppConfigLoadFinished(noConfig(error, responseString), null);
                        	}
                		}
            		}
            	} else {
            		IGGSDKConstant.IGGIDC idcType = IGGSDK.sharedInstance().getIDC();
                	if(idcType != IGGSDKConstant.IGGIDC.SND ){
                		defalutLoad(name, format,listener);
                    } else {
                    	IGGAppConfig appConfig = getLocalConfig();
                    	if(appConfig != null){
                    		listener.onAppConfigLoadFinished(IGGError.NoneError(), appConfig);
                    	} else {
                    		listener.onAppConfigLoadFinished(noConfig(error, responseString), null);
                    	}
            		}
            	}
            }
        });
    }
    private void defalutLoad(final String name, final IGGSDKConstant.IGGAppConfigContentFormat format, final AppConfigListener listener) {
    	// The URL without a CDN type is the last network attempt; after it, only the stored copy
    	// is left.
    	getRequest(IGGURLHelper.getAppConfigURL(name, format), null, 10000, new IGGService.HeadersRequestListener() {
            @Override
            public void onHeadersRequestFinished(IGGError error, Header[] headers, String responseString) {
            	Log.i(TAG, "defalutLoad");
            	if(error.isNone() && responseString != null && !responseString.equals("")){
            		int flag = 0;
            		for (Header header : headers) {
            			if (header.getName().equals("X-IGG-Node")) {
            				flag = 1;
                    	}
                    }
            		if(flag == 1){
            			setAppConfigLoadFinished(error,headers,responseString,listener);
            		} else {
            			IGGAppConfig appConfig = getLocalConfig();
                    	if(appConfig != null){
                    		listener.onAppConfigLoadFinished(IGGError.NoneError(), appConfig);
                    	} else {
                    		listener.onAppConfigLoadFinished(noConfig(error, responseString), null);
                    	}
            		}
            	} else {
            		IGGAppConfig appConfig = getLocalConfig();
                	if(appConfig != null){
                		listener.onAppConfigLoadFinished(IGGError.NoneError(), appConfig);
                	} else {
                		listener.onAppConfigLoadFinished(noConfig(error, responseString), null);
                	}
            	}
            }
        });
    }
    /**
     * Builds the config from the raw body and three headers. X-IGG-Id must be a decimal integer
     * for parseInt. For X-IGG-Source, "remote" and "rescue" both map to REMOTE and "local" maps to
     * LOCAL; any other value leaves the source unchanged. X-IGG-Updated-At is stored as given. An
     * absent header leaves that field at its default.
     */
    private void setAppConfigLoadFinished(IGGError error, Header[] headers, String responseString, AppConfigListener listener){
    	IGGAppConfig appConfig = new IGGAppConfig();
        appConfig.setRawString(responseString);
        for (Header header : headers) {
            if (header.getName().equals("X-IGG-Id")) {
                int id = Integer.parseInt(header.getValue());
                appConfig.setId(id);
            }
            if (header.getName().equals("X-IGG-Source")) {
                String val = header.getValue();
                if (val.equals("remote")) {
                    appConfig.setSource(IGGSDKConstant.IGGAppSource.REMOTE);
                } else if (val.equals("local")) {
                    appConfig.setSource(IGGSDKConstant.IGGAppSource.LOCAL);
                } else if (val.equals("rescue")) {
                    appConfig.setSource(IGGSDKConstant.IGGAppSource.REMOTE);
                }
            }
            if (header.getName().equals("X-IGG-Updated-At")) {
                appConfig.setUpdateAt(header.getValue());
            }
            Log.i(TAG, "headers Key : " + header.getName() + " ,Value : " + header.getValue());
        }
        // Saved before the listener is told, so a later load that fails every request can return
        // this copy.
        saveLocalConfig(appConfig);
        listener.onAppConfigLoadFinished(error, appConfig);
    }
    /** The error to report when no config could be had: a request that succeeded gave none. */
    private static IGGError noConfig(IGGError error, String responseString) {
        // A failed request keeps its own error; a request that succeeded but was rejected gets a
        // new remote error holding the raw body.
        return error.isOccurred() ? error : IGGError.remoteError(new Exception("no config"), "no config in the reply", responseString);
    }
    /**
     * Java-serializes the config, Base64-encodes the bytes and stores the text. On IOException,
     * including a config that cannot be serialized, the trace is printed and the previous entry
     * stays.
     */
    private void saveLocalConfig(IGGAppConfig appConfig){
    	try {
    		Log.i(TAG, "saveLocalConfig");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(appConfig);
			String configBase64 = new String(Base64.encode(baos.toByteArray()));
			storage.writeString("app_config", configBase64);
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    /**
     * Reverses saveLocalConfig. Any exception, such as bad Base64 or a class that no longer
     * matches the stored bytes, is swallowed and yields null, the same result as nothing stored.
     */
    private IGGAppConfig getLocalConfig(){
    	IGGAppConfig appConfig = null;
    	try {
    		Log.i(TAG, "getLocalConfig");
    		String fileObject = storage.readString("app_config");
    		if(fileObject != null && !fileObject.equals("")){
    			byte[] base64Bytes = Base64.decode(fileObject.getBytes());          
    	        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
    	        ObjectInputStream ois = new ObjectInputStream(bais);
    	        appConfig = (IGGAppConfig) ois.readObject();
    		}
		} catch (Exception e) {
		}
    	return appConfig;
    }
}
