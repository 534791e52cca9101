/*
 * Builds service URLs from the platform, family, IDC and game id that it reads from
 * IGGSDK.sharedInstance() at each call, so changing those settings changes the URLs returned
 * later. The M176 platform overrides family and IDC in every method that checks the platform.
 * getTranslateAPI checks neither platform nor family and uses only its idc argument. Both
 * getAppConfigURL overloads pick a host and then pass it to getConfigURL, which adds the path.
 */
package com.syvitia.sdk;

import com.syvitia.sdk.IGGSDKConstant.CDNType;
import com.syvitia.sdk.IGGSDKConstant.IGGAppConfigContentFormat;
import com.syvitia.sdk.IGGSDKConstant.IGGFamily;
import com.syvitia.sdk.IGGSDKConstant.IGGIDC;
import com.syvitia.sdk.IGGSDKConstant.IGGPlatform;

public class IGGURLHelper {

	/**
	 * Device registration interfaces.
	 */
	public static String getDeviceRegisterAPI(String URI) {

		String host = "http://push.studio-one.example";

        IGGPlatform platform = IGGSDK.sharedInstance().getPlatform();
        if (platform == IGGPlatform.M176) {
            host = "http://push.m.studio-two.example";
        }else{
                if (IGGSDK.sharedInstance().getFamily() == IGGFamily.FP)
                    host = "http://push.studio-three.example";
				else
                   	host = "http://push.studio-one.example";
        }

		// concat puts in no separator, so URI must supply its own leading slash.
		return host.concat(URI);
	}
	
	
	/**
	 * CGI Service address
	 */
	public static String getCGIURL(String URI) {
		
		String host = "http://cgi.studio-one.example:9000";
        
        IGGPlatform platform = IGGSDK.sharedInstance().getPlatform();
        if (platform == IGGPlatform.M176) {
            host = "http://cgi.m.studio-two.example:9000";
        }else{
            if (IGGSDK.sharedInstance().getFamily() == IGGFamily.FP)
                host = "http://cgi.studio-three.example:9000";
            else
                host = "http://cgi.studio-one.example:9000";
        }
		
		return host.concat(URI);
	}
	
	/**
	 * Application configuration file interfaces.
	 * @param fileName
	 * @param dataSource Current support JSON/XML ( all file contents using UTF-8 encoding )
	 */
	public static String getAppConfigURL(String fileName, IGGAppConfigContentFormat dataSource, CDNType type) {
		
		String host = "";
        
        IGGPlatform platform = IGGSDK.sharedInstance().getPlatform();
        if (platform == IGGPlatform.M176) {
            host = "http://config.m.studio-two.example";
        }else{
        	// A null type makes this switch throw NullPointerException.
        	switch (type) {
	            case STATIC_ADDRESS:
	                host = "http://config.studio-one.example";
	                
	                // With a null IDC, or with SND, the default static host set just above is
	                // kept.
	                IGGIDC idc = IGGSDK.sharedInstance().getIDC();
	                if(idc != null){
		                switch (idc) {
		                    case TW:
		                    	if(IGGSDK.sharedInstance().getFamily() == IGGFamily.FP)
		                    		host = "http://config-tw.studio-three.example";
		                    	else
		                    		host = "http://config-tw.studio-one.example";
		                    	break;
		                    case SG:
		                    	if(IGGSDK.sharedInstance().getFamily() == IGGFamily.FP)
		                    		host = "http://config-sg.studio-three.example";
		                    	else
		                    		host = "http://config-sg.studio-one.example";
		                    	
		                    	break;
		                    case NL:
		                    	if(IGGSDK.sharedInstance().getFamily() == IGGFamily.FP)
		                    		host = "http://config-nl.studio-three.example";
		                    	else
		                    		host = "http://config-eu.studio-one.example";
		                    	
		                    	break;
		                    default:
		                }
	                }
	                
	                break;
	            case DYNAMIC_ADDRESS:
	                // The dynamic host is the same for every family and IDC.
	                host = "http://dynamic-config.studio-one.example";
	                break;
	            default:
        	}
        }

		return getConfigURL(host, fileName, dataSource);
	}

	/**
	 * Application configuration file interfaces.
	 * @param fileName
	 * @param dataSource Current support JSON/XML ( all file contents using UTF-8 encoding )
	 */
	public static String getAppConfigURL(String fileName, IGGAppConfigContentFormat dataSource) {

		String host = "";

		IGGPlatform platform = IGGSDK.sharedInstance().getPlatform();
		if (platform == IGGPlatform.M176) {
			host = "http://config.m.studio-two.example";
		}else{
			if (IGGSDK.sharedInstance().getFamily() == IGGFamily.FP)
				host = "http://www.studio-three.example";
			else
	            host = "http://config.studio-one.example";
		}

		return getConfigURL(host, fileName, dataSource);
	}

	private static String getConfigURL(String host, String fileName, IGGAppConfigContentFormat dataSource) {

		String format = "";
		// DEFAULT matches neither case, so the file name gets no extension. A null dataSource
		// throws NullPointerException.
		switch (dataSource) {
		case JSON:
			format = ".json";
			break;
		case XML:
			format = ".xml";
			break;			
		default:
		}

		// Result shape is host/appconf/gameId/fileName plus extension. For example, fileName
		// "server", JSON and game id 1001 give "<host>/appconf/1001/server.json".
		return String.format("%s/appconf/%s/%s%s", host, IGGSDK.sharedInstance().getGameId(), fileName, format);
	}

	/**
	 * Product list interface.
	 */
	public static String getProductAPI() {
		String url = "http://pay-fb.studio-one.example/api/get_game_card.php";
		IGGPlatform platform = IGGSDK.sharedInstance().getPlatform();
		
		if(platform == IGGPlatform.M176)
		{
			url = "http://pay.m.studio-two.example/api/get_game_card.php";
		}else{
			// Only the FP family changes the URL; every other family keeps the default set above.
			if (IGGSDK.sharedInstance().getFamily() == IGGFamily.FP)
				url = "http://pay.studio-three.example/api/get_game_card.php";
		}
		
		return url;
	}
	
	/**
	 * Get list of orders number of interface.
	 */
	public static String getProductOrderNumberAPI(String paymetType)
	{
		String url = "";
		IGGPlatform platform = IGGSDK.sharedInstance().getPlatform();
		
		if(platform == IGGPlatform.M176)
		{
			// The M176 platform ignores paymetType and always returns the mycard transaction URL.
			url = "http://pay.studio-four.example/mycard/get_transaction.php";
		}
		else{
			// On other platforms, matching is exact and case-sensitive. Any value other than
			// "mycard" or "BlueMobile" returns an empty string, and a null paymetType throws
			// NullPointerException.
			if (paymetType.equals("mycard")) {
				url = "http://pay.studio-four.example/mycard/get_transaction.php";
			}
			else if (paymetType.equals("BlueMobile")) {
				url = "http://pay.studio-four.example/bluemobile/get_transaction.php";
			}
		}
		
		return url;
	}
	
	public static String getTranslateAPI(IGGIDC idc) {
		
		String host = "http://translate.studio-one.example/api/translate.php";

		// The host depends on the IDC alone. SND keeps the default host, and a null idc throws
		// NullPointerException.
		switch (idc) {
			case TW:
				host = "http://translate-tw.studio-one.example/api/translate.php";
				break;
			case SG:
				host = "http://translate-sg.studio-one.example/api/translate.php";
				break;
			case NL:
				host = "http://translate-eu.studio-one.example/api/translate.php";
				break;
			default:
		}

		return host;
		
	}

}
