package com.syvitia.android.clashandsmash_pub.push;

import com.syvitia.sdk.push.IGGGCMIntentService;

public class GCMIntentService extends IGGGCMIntentService {
	
	//the sender id is given by Google Cloud Messaging
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	public GCMIntentService() {
		super(SENDER_ID);
	}
	
    public GCMIntentService(String senderId) {
    	super(senderId);
        System.out.println("~~~ sender id ~~~:"+senderId);
    }

}
