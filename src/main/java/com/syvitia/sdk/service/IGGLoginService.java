/*
 * Sends account requests to CGI endpoints for guest login, bind-state lookup, key login,
 * third-party binding and Google Plus login, and turns each JSON reply into a listener callback.
 * Each method builds a URL, plus a parameter map for binding and Google Plus login, and hands it
 * to the inherited CGIRequest or CGIRequestForFlatStruct. The callback copies named reply fields
 * into a map or a boolean. A request error is passed on unchanged and a missing field becomes a
 * system error with the raw reply. thirdAccountBind differs: it reports request failures inside
 * its map and a bad reply as a business error. guestLogin and thirdAccountLogin sign their
 * requests with an MD5 of the guest or device id, the secret key and m_key.
 */
package com.syvitia.sdk.service;

import android.util.Log;

import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.bean.IGGLoginInfo;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.util.MD5;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责处理游戏账户登录的service, 此Service仅供内部使用
 */
public class IGGLoginService extends IGGService {
	protected static String TAG = "IGGLoginService";
	
    /**
     * 游戏登录（游客登录）操作的回调listener
     */
    public interface LoginOperationListener {
        /**
         * 登录操作完毕后回调方法.
         * @param error 错误信息
         * @param user 包含IggID，AccessKey，登录类型等数据的map
         */
        void onLoginOperationFinished(IGGError error, Map<String, Object> user);
    }

    /**
     * 绑定查询的回调listener
     */
    public interface BindStateListener {
        /**
         * 查询绑定状态的回调方法
         * @param error 错误信息
         * @param isBound 是否绑定
         */
        void onBindStateFinished(IGGError error, boolean isBound);
    }
    /**
     * Sent as the version parameter of keyLogin requests.
     */
    public static String ACCESS_KEY_VERSION = "1.1";
    /**
     * The encoded m_guest goes into the query, while the MD5 below uses the raw value: for a guest
     * id "a b", the query carries "a+b" but the hash covers "a b". If encoding throws, m_guest
     * stays empty in the query. The other values are appended without encoding.
     */
    public void guestLogin(IGGLoginInfo logininfo, final LoginOperationListener listener) {
    	int keep_time = logininfo.getKeep_time();
    	String m_guest = "";
    	try {
			m_guest = URLEncoder.encode(logininfo.getM_guest(),"utf-8");
		} catch (Exception e1) {
		}
    	Log.i(TAG, "login m_guest:" + logininfo.getM_guest());
    	String m_key = logininfo.getM_key();
    	String m_device_type = logininfo.getM_device_type();
    	// The signature is the lower-cased MD5 string of the guest id, the SDK secret key and
    	// m_key, joined with no separator.
    	String m_data = new MD5().getMD5ofStr(logininfo.getM_guest()+IGGSDK.sharedInstance().getSecretKey()+m_key).toLowerCase(Locale.US);
    	String URL = IGGURLHelper.getCGIURL("/public/guest_user_login_igg") +
        		"?m_guest="+ m_guest + 
        		"&m_key="+ m_key + 
        		"&m_data=" + m_data +
        		"&m_device_type=" + m_device_type +
        		"&keep_time=" + keep_time + 
        		"&m_game_id="+IGGSDK.sharedInstance().getGameId();
    	Log.i(TAG, "login url:" + URL);
        super.CGIRequest(URL, null, new CGIRequestListener() {

            @Override
            public void onCGIRequestFinished(IGGError error, JSONObject responseJSON, String responseRaw) {

                // A request error reaches the listener unchanged, with a null map.
                if (error.isOccurred()) {
                    Log.w(TAG, "guestLogin request failed: " + responseRaw);
                    listener.onLoginOperationFinished(error, null);
                    return;
                }

                // All five fields must be present. If one is missing, JSONException is raised, and
                // the listener gets a system error with the raw reply and no partial map.
                Map<String, Object> map = new HashMap<String, Object>();
                try {
                	map.put("IggId",responseJSON.getString("iggid"));
                	map.put("login",responseJSON.getString("login"));
                	map.put("AccessKey",responseJSON.getString("access_key"));
            		map.put("platformUid",responseJSON.getString("platformUid"));
            		map.put("hasbind",responseJSON.getString("hasbind"));
                } catch (JSONException e) {
                    Log.w(TAG, "guestLogin JSONException: " + e.getMessage());
                    listener.onLoginOperationFinished(IGGError.systemError(e, "bad reply", responseRaw), null);
                    e.printStackTrace();
                    return;
                }

                listener.onLoginOperationFinished(error, map);
            }

        });
    }


    /**
     * Reports bound only when the reply's "return" field reads "1". A request error or a missing
     * field reports false with the matching error. The id is appended to the query without
     * encoding.
     */
    public void getBindState(String IGGId, final BindStateListener listener) {
    	
    	String URL = IGGURLHelper.getCGIURL("/iggaccount/CheckHasBind") + "?m_id="+ IGGId + "&m_game_id="+IGGSDK.sharedInstance().getGameId();
        super.CGIRequest(URL, null, new CGIRequestListener() {

            @Override
            public void onCGIRequestFinished(IGGError error, JSONObject responseJSON, String responseRaw) {

                if (error.isOccurred()) {
                    Log.w(TAG, "getBindState request failed: " + responseRaw);
                    listener.onBindStateFinished(error, false);
                    return;
                }
                try {
    				listener.onBindStateFinished(error, responseJSON.getString("return").equals("1"));
                } catch (JSONException e) {
                	Log.w(TAG, "guestLogin JSONException: " + e.getMessage());
                	listener.onBindStateFinished(IGGError.systemError(e, "bad reply", responseRaw), false);
                    e.printStackTrace();
                }

            }
        });

    }
    /**
     * The signed key and version go in the query, the key without encoding. The request goes
     * through CGIRequestForFlatStruct rather than CGIRequest.
     */
    public void keyLogin(String key, final LoginOperationListener listener) {
    	
    	String URL = IGGURLHelper.getCGIURL("/public/get_iggid_by_key") +
    	        	"?signed_key="+ key +
    	        	"&version=" + ACCESS_KEY_VERSION;
    	        			 
    	super.CGIRequestForFlatStruct(URL, null, new CGIRequestListener() {

            @Override
            public void onCGIRequestFinished(IGGError error, JSONObject responseJSON, String responseRaw) {

                if (error.isOccurred()) {
                    Log.w(TAG, "keyLogin request failed: " + responseRaw);
                    listener.onLoginOperationFinished(error, null);
                    return;
                }
                
                // The map holds IggId, login_type, platformUid and keep_time, all as strings;
                // unlike guestLogin, it has no AccessKey or hasbind. The listener is called inside
                // the try, after every field has been read.
                Map<String, Object> map = new HashMap<String, Object>();
                try {
                	
                	String iggid = responseJSON.getString("iggid");
                	Log.e(TAG, "iggid:" +iggid);
                	String login_type = responseJSON.getString("login_type");
                	String platformUid = responseJSON.getString("platformUid");
                    String keep_time = responseJSON.getString("keep_time");
                    Log.e(TAG, "keep_time:"+keep_time);
                	map.put("IggId",iggid);
                	map.put("login_type",login_type);
             		map.put("platformUid",platformUid);
             		map.put("keep_time",keep_time);
             		listener.onLoginOperationFinished(error, map);
                	 
    			} catch (JSONException e) {
    				 Log.w(TAG, "keyLogin JSONException: " + e.getMessage());
    	             listener.onLoginOperationFinished(IGGError.systemError(e, "bad reply", responseRaw), null);
    				e.printStackTrace();
    			}
            }
        });

    }
    
    
    /**
     * Sends the access key, the third-party type, the third-party access key and the game id as a
     * parameter map.
     */
    public void thirdAccountBind(String accessKey, String thirdType, String thirdAccessKey, final LoginOperationListener listener){
    

    	
    	String URL = IGGURLHelper.getCGIURL("/public/GuestBind3rdByKey");
    	
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("access_key", accessKey);
        parameters.put("s_type", thirdType);
        parameters.put("3rd_access_key", thirdAccessKey);
        parameters.put("m_game_id", IGGSDK.sharedInstance().getGameId());
        
        super.CGIRequest(URL, parameters, new CGIRequestListener() {
			
			@Override
			public void onCGIRequestFinished(IGGError error, JSONObject responseJSON,
					String responseRaw) {
				// The listener gets a none error whenever the fields are read, and the outcome
				// sits in the map. On success, "success" comes from the reply's "return" and
				// errCode is "0". On a failed request, success is "0" and errCode is read from the
				// raw reply, so a raw reply with errCode "E" yields success "0" and errCode "E". A
				// reply that is not JSON, or lacks the field, ends in a business error and a null
				// map.
				Map<String, Object> map = new HashMap<String, Object>();
				try {
					Log.w(TAG, "thirdAccountBind request : " + responseRaw);
					if(error.isNone()){
						map.put("success", responseJSON.getString("return"));
						map.put("errCode", "0");
					}else{
						map.put("success", "0");
						map.put("errCode", new JSONObject(responseRaw).getString("errCode"));
					}
					listener.onLoginOperationFinished(IGGError.NoneError(), map);
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onLoginOperationFinished(IGGError.businessError(e), null);
					
				}
			}
		});
        
        
    }
    /**
     * Picks a device id from the SDK's comma-separated key=value register ids, preferring gaid,
     * then mac, then aid: "mac=m1,gaid=g1" gives "g1" and "mac=m1,aid=a1" gives "m1". Parameters
     * are checked only after this. A failed check throws a code#text Exception before any request
     * is sent, so the listener is not called.
     */
    public void thirdAccountLogin(IGGLoginInfo loginInfo, final LoginOperationListener listener) throws Exception{

    	String m_google_plus_token = loginInfo.getGoogle_plus_token();
    	String deviceRegisterIds = IGGSDK.sharedInstance().getDeviceRegisterId();
    	Log.i(TAG,"deviceRegisterIds=======>"+IGGSDK.sharedInstance().getDeviceRegisterId());
    	String deviceid = "";
    	String gaid="",mac="",aid="";
    	if(deviceRegisterIds.indexOf(",")!=-1){
    		String[] ary=deviceRegisterIds.split(",");
    		for(int i=0;i<ary.length;i++){
    			  if(ary[i].split("=")[0].equals("gaid")){
    				  gaid = ary[i].split("=")[1];
    			  }
    			  if(ary[i].split("=")[0].equals("mac")){
    				  mac = ary[i].split("=")[1];
    			  }
    			  if(ary[i].split("=")[0].equals("aid")){
    				  aid = ary[i].split("=")[1];
    			  }
    		}
    		if(gaid.equals("")){
    			if(mac.equals("")){
    				deviceid = aid;
    			}else{
    				deviceid = mac;
    			}
    		}else{
    			deviceid = gaid;
    		}
    	}else{
    		// Without a comma, the value after the first "=" is used whatever its key, so "aid=a1"
    		// gives "a1".
    		deviceid = deviceRegisterIds.split("=")[1];
    	}
    	Log.i(TAG,"deviceId=======>"+deviceid);
    	String m_guest = deviceid;
    	String m_key = loginInfo.getM_key();
    	String m_device_type = loginInfo.getM_device_type();
    	String m_game_id = IGGSDK.sharedInstance().getGameId();
    	int keep_time = loginInfo.getKeep_time();
    	// Unlike guestLogin, this signature also covers the game id, appended after m_key.
    	String m_data = new MD5().getMD5ofStr(m_guest+ IGGSDK.sharedInstance().getSecretKey() + m_key + m_game_id).toLowerCase(Locale.US);
    	
    	if(m_google_plus_token==null || m_google_plus_token.equals("")){
    		throw new Exception("100005#Error parameter:m_google_plus_token");
    	}
    	if(m_guest==null || m_guest.equals("")){
    		throw new Exception("100007#Error parameter:m_guest");
    	}
    	if(m_game_id==null || m_game_id.equals("")){
    		throw new Exception("100006#Error parameter:m_game_id.");
    	}
    			 
    	
    	
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("m_google_plus_token", m_google_plus_token);
        parameters.put("m_guest", m_guest);
        parameters.put("m_key", m_key);
        parameters.put("m_data", m_data);
        parameters.put("m_device_type", m_device_type);
        parameters.put("m_game_id", m_game_id);
        parameters.put("keep_time", String.valueOf(keep_time));
        
        // The values travel as a parameter map. The reply is read into the same five fields as
        // guestLogin, with the same error handling.
        CGIRequest(IGGURLHelper.getCGIURL("/public/google_plus_login_igg"), parameters, new CGIRequestListener() {
			
			@Override
			public void onCGIRequestFinished(IGGError error, JSONObject responseJSON,
					String responseRaw) {
				if (error.isOccurred()) {
					Log.w(TAG, "rdAccountLogin request failed: " + responseRaw);
					listener.onLoginOperationFinished(error, null);
					return;
				}
				
				Map<String, Object> map = new HashMap<String, Object>();
		        
        		try {
        			map.put("IggId",responseJSON.getString("iggid"));
                	map.put("login",responseJSON.getString("login"));
                	map.put("AccessKey",responseJSON.getString("access_key"));
            		map.put("platformUid",responseJSON.getString("platformUid"));
            		map.put("hasbind",responseJSON.getString("hasbind"));
        			listener.onLoginOperationFinished(error, map);
				} catch (JSONException e) {
					Log.w(TAG, "rdAccountLogin JSONException: " + e.getMessage());
					listener.onLoginOperationFinished(IGGError.systemError(e, "bad reply", responseRaw), null);
					e.printStackTrace();
				}
        		
			}
		});
    }
}
