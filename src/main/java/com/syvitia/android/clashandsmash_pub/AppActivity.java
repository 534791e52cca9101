package com.syvitia.android.clashandsmash_pub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syvitia.android.clashandsmash_pub.invoke.InvokerHelper;
import com.syvitia.android.clashandsmash_pub.manager.AccountManager;
import com.syvitia.android.clashandsmash_pub.manager.LoginManager;
import com.syvitia.android.clashandsmash_pub.manager.WarFileManager;
import com.syvitia.android.clashandsmash_pub.pay.GooglePurchaseHelper;
import com.syvitia.android.clashandsmash_pub.push.LocalBroadCastManager;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.push.IGGPushNotification;

/**
 * The game's activity. The native game runs in it and reaches Java through InvokerHelper, so
 * onCreate hands this activity to every part that needs a context and configures the SDK.
 */
public class AppActivity extends Activity {
	private static final String GAME_ID = "1052019902";
	private static final String SECRET_KEY = "YOUR_IGG_SECRET_KEY";
	private static final String PAYMENT_KEY = "YOUR_GOOGLE_PLAY_PUBLIC_KEY";

	public static IGGPushNotification notification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_empty);

		InvokerHelper.gameInstance = this;
		LoginManager.ctxInstance = this;
		AccountManager.ctxInstance = this;
		WarFileManager.ctxInstance = this;
		GooglePurchaseHelper.ctxInstance = this;
		LocalBroadCastManager.gameInstance = this;

		IGGSDK sdk = IGGSDK.sharedInstance();
		sdk.setApplication(getApplication());
		sdk.setGameId(GAME_ID);
		sdk.setSecretKey(SECRET_KEY);
		sdk.setPaymentKey(PAYMENT_KEY);
		sdk.setIDC(IGGSDKConstant.IGGIDC.SND);
		sdk.setPlatform(IGGSDKConstant.IGGPlatform.IGG);
		sdk.setFamily(IGGSDKConstant.IGGFamily.IGG);

		notification = IGGPushNotification.sharedInstance();
	}

	/**
	 * Lets the player pick an app to send the invitation with.
	 */
	public void inviteFriends(String title, String msg) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, title);
		share.putExtra(Intent.EXTRA_TEXT, msg);
		startActivity(Intent.createChooser(share, title));
	}
}
