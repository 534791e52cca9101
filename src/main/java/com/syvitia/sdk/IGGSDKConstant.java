package com.syvitia.sdk;

public class IGGSDKConstant {

	/**
	 * enum IGGAppSource
	 */
	public enum IGGAppSource {
		/** Whether the application program updates dynamic information to the server*/
		REMOTE, 
		/**cache update information local*/ 
		LOCAL, 
		/**when as the operation of dynamic information update failed, the static*/ 
		RESCUE;
	}
	
	/**
	 * enum IGGIDC
	 * 
	 */
	public enum IGGIDC {
		/** Shuaiandao America*/
		SND, 
		/**Taiwan*/
		TW, 
		/**Singapore*/
		SG, 
		/**Netherlands*/
		NL;
	}
    
    /**
     * enum IGGFamily
     * 
     */
    public enum IGGFamily {
        /** default family*/
        IGG,
        /**FantasyPlus*/
        FP;
    }
	
	/**
	 * enum CDNType
	 * 
	 */
	public enum CDNType {
		/** Static address*/
		STATIC_ADDRESS, 
		/**Dynamic address*/
		DYNAMIC_ADDRESS;
	}

	/**
	 * enum IGGLoginType
	 * 
	 */
	public enum IGGLoginType {
		/** No login*/
		NONE, 
		/**Guest*/
		GUEST, 
		/**google play*/
		GOOGLE_PLAY, 
		IGG;
	}

	/**
	 * enum IGGMobileDeviceMessageState
	 * 
	 */
	public enum IGGMobileDeviceMessageState {
		/** Off-line arrival messages (tag message)*/
		OFFLINE_ARRIVAL, 
		/**Off-line to read messages (tag message)*/
		OFFLINE_READ, 
		/**On-line to read messages (activate the push service)*/
		ONLINE_ARRIVAL;
	}


    public enum IGGPlatform{
		/** Game/App of IGG.*/
    	IGG,
		/** Game/App of M176.*/
		M176;
    }
    
    /**
     * Payment Type
     */
    public enum PaymentType
    {
    	GOOGLE_PLAY,
    	BAZAAR;
    }
    
    public enum IGGTranslationType
    {
    	NORMAL,
    	NAME;
    }

	public enum IGGAppConfigContentFormat {
		DEFAULT,
		JSON,
		XML;
	}

    //Google Cloud Messaging
    /** Google Cloud Messaging server add the success information*/
   	public static final String GCM_REGISTERED_SUCCESS_INFO = "From GCM Server: successfully added device!";
   	/** Google Cloud Messaging  server add failed message*/
   	public static final String GCM_REGISTERED_FAIL_INFO = "From GCM Server: failed added device!";

}
