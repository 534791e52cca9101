/*
 * Wraps an in-app billing helper so a game can buy products, have each purchase checked by
 * IGGPaymentGateway and then consumed. Construction starts billing setup; on success an inventory
 * query collects unconsumed purchases, the first is submitted to the gateway, the gateway reply
 * triggers consumption, and a finished consume submits the next unconsumed purchase. pay either
 * resubmits an owned unconsumed purchase with the same product id or launches a new purchase flow,
 * whose result joins the same submit-then-consume chain. The isLocked flag is shared by all these
 * callbacks so that pay returns at once while a step is running, and ownedPurchase holds purchases
 * not yet consumed.
 */
package com.syvitia.sdk.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.payment.IabHelper;
import com.google.payment.IabResult;
import com.google.payment.Inventory;
import com.google.payment.Purchase;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.service.IGGPaymentService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the listener for every billing and gateway step, so each asynchronous result
 * comes back into this object and moves the chain forward.
 */
public class IGGPayment implements  IabHelper.QueryInventoryFinishedListener, IabHelper.OnConsumeFinishedListener,
													IabHelper.OnIabPurchaseFinishedListener,IabHelper.OnIabSetupFinishedListener,
													IGGPaymentGateway.SubmittalFinishedListener{

	static final String TAG = "IGGPayment";
	/**
	 * Request code handed to launchPurchaseFlow; the constants after it are consecutive values,
	 * and only SHOW_MSG_TOAST and SHOW_WAITING_BOX are switched on by IABHandler.
	 */
	public static final int PURCHASE_QUEST_CODE	= 53714;
	public static final int SHOW_DILIVER_GOOGS_WAITING	= 53710;
	static final int PURCHASE_START_CONSUME	= PURCHASE_QUEST_CODE + 1;
	static final int PURCHASE_DONE_UPDATE_UI	= PURCHASE_QUEST_CODE + 2;
	static final int SHOW_MSG_TOAST	= PURCHASE_QUEST_CODE + 3;
	static final int SHOW_WAITING_BOX	= PURCHASE_QUEST_CODE + 4;
	static final int START_POST_THREAD	= PURCHASE_QUEST_CODE + 5;
	
	public enum IGGPurchaseFailureType {IAB_SETUP, IAB_PURCHASE, IGG_GATEWAY};
	
	private IabHelper helper					= null;
	/**
	 * Becomes true only after setup succeeds; until then pay only logs and returns.
	 */
	private boolean isAvailable	= false;
	/**
	 * Purchases delivered by the store but not yet consumed; it is replaced by the inventory
	 * result and emptied when the service is restarted.
	 */
	private List<Purchase> ownedPurchase	= null;
	
	private IABHandler hander 			= null;
	private Activity activity 	 		= null;
	
	private String gameId;
	private String iggId;
	private IGGPurchaseListener purchaseListener;
	/**
	 * Held while a setup, submit or consume step is running; pay returns without any callback
	 * while it is true.
	 */
	private boolean isLocked=false;
	IGGSDKConstant.PaymentType paymentType;

	/**
	 * Defaults the payment type to GOOGLE_PLAY.
	 */
	public IGGPayment(Activity activity, String gameId, String iggId, IGGPurchaseListener purchaseListener){
		init(IGGSDKConstant.PaymentType.GOOGLE_PLAY,activity,gameId,iggId,purchaseListener);
	}
	
	public IGGPayment(Activity activity, IGGSDKConstant.PaymentType paymentType, String gameId, String iggId, IGGPurchaseListener purchaseListener){
		init(paymentType,activity,gameId,iggId,purchaseListener);
	}
	
	/**
	 * Every payment type other than BAZAAR is mapped to GOOGLE_PLAY on the helper. Setup runs
	 * asynchronously and reports to onIabSetupFinished.
	 */
	private void init(IGGSDKConstant.PaymentType paymentType, Activity activity, String gameId, String iggId, IGGPurchaseListener purchaseListener){
		this.gameId				= gameId;
		this.iggId				= iggId;
		this.paymentType	= paymentType;
		Log.d(TAG, "in initPayHelper");
		this.activity        			= activity;
		hander = new IABHandler();
		ownedPurchase = new ArrayList<Purchase>();
		this.purchaseListener	= purchaseListener;
		Log.d(TAG, IGGSDK.sharedInstance().getPaymentKey());
		helper = new IabHelper(activity, IGGSDK.sharedInstance().getPaymentKey());
		
		if(paymentType==IGGSDKConstant.PaymentType.BAZAAR){
			helper.setPaymentType(IGGSDKConstant.PaymentType.BAZAAR);
		}else{
			helper.setPaymentType(IGGSDKConstant.PaymentType.GOOGLE_PLAY);
		}
		
		//打开或者关闭debug模式
		helper.enableDebugLogging(true);
		Log.d(TAG, "Try to Starting IAP setup.");
		// Called after all fields are set, because the setup callback reads helper,
		// purchaseListener and ownedPurchase.
		helper.startSetup(this);
		Log.d(TAG, "out initPayHelper");
	}

	@Override
	public void finalize() {
		if (helper != null) {
			helper.dispose();
			helper = null;
		}
	}

	/**
	 * Determine whether it is available
	 */
	public boolean isAvailable(){
		return isAvailable;
	}
	
	/**
	 * get IAB helper
	 */
	public IabHelper getIABHelper(){
		return helper;
	}

	/**
	 * Load items which can be purchased via in-app billing
	 * @param listener
	 */
	public void loadItems(final PaymentItemsListener listener) {
		// Uses "android" as the channel name.
		loadItems("android", listener);
	}
	
	/**
	 * Load items which can be purchased via in-app billing
	 * @param channelName
	 * @param listener
	 */
	public void loadItems(String channelName, final PaymentItemsListener listener) {
		
		IGGPaymentService paymentService = new IGGPaymentService();
		paymentService.loadItems(iggId, channelName, new IGGPaymentService.PaymentItemsListener() {

			@Override
			public void onPaymentItemsLoadFinished(IGGError error, String body) {
				// On a service error the listener gets that error and a null list; otherwise the
				// body must be a JSON array with one item object per element, and an empty array
				// yields an empty list.
				if (error.isOccurred()) {
					listener.onPaymentItemsLoadFinished(error, null);
					
				} else {
					ArrayList<IGGGameItem> items = new ArrayList<IGGGameItem>();
					try {
						JSONArray ja = new JSONArray(body);
						for (int i = 0; i < ja.length(); i++) {
							JSONObject jobj = ja.getJSONObject(i);
							IGGGameItem item = IGGGameItem.createFromJSON(jobj);
							items.add(item);
						}						
					} catch (JSONException e) {
						e.printStackTrace();
						// A parse failure is reported as a business error with no items, and the
						// partly built list is dropped.
						listener.onPaymentItemsLoadFinished(IGGError.businessError(e), null);
						return;
					} 
					listener.onPaymentItemsLoadFinished(error, items);
				}
			}
		});
	}

	/**
	 * Start in-app billing purchase flow. This will guide users from the buy screen, reading the purchase information,
	 * all the way to returning the results at the end of the purchase.
	 */
	public void pay(String prudctID,IGGPaymentPayload payload){
		// Returns silently while another step holds the lock.
		if(isLocked == true)
			return;
		
		Log.d(TAG, "in pay prudctID = " + prudctID);
		if(isAvailable){		
			isLocked = true;
			boolean bFound = false;
			Purchase temp=null;
			// Looks for an owned, unconsumed purchase with the same SKU; if pay("gem_100") finds
			// one, that purchase is sent to the gateway again instead of being bought twice.
			for (Iterator<Purchase> iter = ownedPurchase.iterator(); iter.hasNext();) {
				temp = iter.next();
				Log.e(TAG, "The last  unconsumed product ID:" + temp.getSku());
				if (temp.getSku().equals(prudctID)) {
					bFound = true;
					break;
				}
			}
			if (bFound) {
				Log.d(TAG, "you have by the item just post to igg" + prudctID);
				showWatingBox(true);
				verifyConsumeFinished(temp);
			} 
			else {
				Log.d(TAG, "try to buy flow "+ prudctID);
				if(helper!=null){
					// The helper runs one asynchronous operation at a time, so the lock is
					// released and the caller is told the purchase did not start.
					if(helper.isAsyncInProgress()){
						isLocked = false;
						Log.e(TAG, "There is  reasons: Last orders are consuming,please wait retry");
						purchaseListener.onIGGPurchaseStartingFinished(false);
						return;
					}
					try{
						// The serialized payload travels with the purchase; any exception here is
						// reported as an IAB_PURCHASE failure with a null purchase.
						helper.launchPurchaseFlow(activity, prudctID, PURCHASE_QUEST_CODE, this,payload.serialize());
					}catch(Exception e){
						e.printStackTrace();
						purchaseListener.onIGGPurchaseFailed(IGGPurchaseFailureType.IAB_PURCHASE, null);
						isLocked=false;
					}
				}else{
					Log.e(TAG, "There is reasons: Payment initialization failed");
				}
			}
			Log.d(TAG, "out pay");
		}else{
			Log.e(TAG, "Please google play Payment initialized successfully, then initiate purchase");
		}
	}
	
	// Recreates the helper and restarts the setup when the billing service is unavailable
	@Override
	public void onIabServiceUnavailable() {
		Log.e(TAG, "Again Try to Starting IAP setup.");
		// Emptied because the inventory is queried again once the new helper finishes setup.
		ownedPurchase = new ArrayList<Purchase>();
		helper.dispose();
		helper = new IabHelper(activity, IGGSDK.sharedInstance().getPaymentKey());
		helper.setPaymentType(paymentType == IGGSDKConstant.PaymentType.BAZAAR ? IGGSDKConstant.PaymentType.BAZAAR : IGGSDKConstant.PaymentType.GOOGLE_PLAY);
		helper.enableDebugLogging(true);
		Log.d(TAG, "Again Try to Starting IAP setup.");
		helper.startSetup(this);
		Log.d(TAG, "out initPayHelper");
	}

	@Override
	public void onIabSetupFinished(IabResult result) {
		Log.d(TAG, "in onIabSetupFinished");
		// Held from setup through the inventory query and first submission, and released on
		// failure or when nothing needs submitting.
		isLocked = true;
		if (!result.isSuccess()) {
			// Oh noes, there was a problem.
			Log.e(TAG, "Problem setting up in-app billing: " + result);
			showMsg("Problem setting up in-app billing: " + result);
			isLocked = false;
			Log.e(TAG, "Payment initialization failed,Please check install a new version of Google Play and make sure your system version largers than 2.2 please and  whether the network is limited and whether this configuration google play account");
			 purchaseListener.onIGGPurchasePreparingFinished(false, "Run function onIabSetupFinished() fails.Problem setting up in-app billing: " + result);
			return;
		}
		Log.d(TAG, "Setup successful. Querying inventory.");
		isAvailable = true;
		try {
			// Results arrive in onQueryInventoryFinished.
			helper.queryInventoryAsync(this);
		} catch (Exception e) {
			isLocked = false;
			Log.e(TAG, e.getMessage());
		}
		Log.d(TAG, "out onIabSetupFinished");
	}

	
	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		Log.d(TAG, "in QueryInventoryFinishedListener");
		if (result.isFailure()) {
			Log.e(TAG, "Failed to query inventory: " + result);
			isLocked = false;
			showMsg("Failed to query inventory: " + result);
			Log.e(TAG, "Last items consumed failure,Please Check whether the network is limited");
			purchaseListener.onIGGPurchasePreparingFinished(false, "Run function onQueryInventoryFinished() fails.Problem setting up in-app billing: "+result.toString());
			return;
		}else{
			//负责获取最初始的，没有被消耗的
			ownedPurchase = inventory.getAllPurchases();
			// Only the first purchase is submitted here; the rest follow one at a time from
			// onConsumeFinished.
			if(ownedPurchase.size()>0){
				Purchase purchase = ownedPurchase.get(0);
				
				verifyConsumeFinished(purchase);
			}else{
				isLocked = false;
			}
			
			// Success is reported even while a leftover purchase is still being submitted.
			purchaseListener.onIGGPurchasePreparingFinished(true, null);
		}
		Log.d(TAG, "out QueryInventoryFinishedListener");
	}
	
	/**
	 * A null purchase is ignored. The lock is taken before submitting, and released only if submit
	 * throws; otherwise it is released in the consume or failure callbacks.
	 */
	public void verifyConsumeFinished(Purchase purchase){
		if(purchase!=null){
			try {
				isLocked = true;
				new IGGPaymentGateway().submit(paymentType,purchase,gameId,iggId,this);
			} catch (Exception e) {
				isLocked = false;
				Log.e(TAG, e.getMessage());
			}
		}
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
		if (result.isFailure()) {
			Log.e(TAG, "Error purchasing: " + result);
			isLocked = false;
			purchaseListener.onIGGPurchaseFailed(IGGPurchaseFailureType.IAB_PURCHASE, purchase);			
			return;
		}else{
			Log.d(TAG, "Purchase successful try to post to igg");
			// Kept in ownedPurchase until consumption succeeds, so a later pay for the same SKU
			// can resubmit it if a later step fails.
			ownedPurchase.add(purchase);
			showWatingBox(true);
			verifyConsumeFinished(purchase);
			Log.d(TAG, "out OnIabPurchaseFinishedListener");
		}
	}
	
	@Override
	public void onIGGPurchaseSubmittalFinished(boolean success, boolean accepted, final Purchase purchase) {
		// A successful reply with accepted false still consumes the purchase, but the listener
		// hears onIGGPurchaseFinished only when it was accepted. The lock stays held until
		// onConsumeFinished.
		showWatingBox(false);
		if (success) {
			Log.d(TAG, "IABHandler.sendMessage PURCHASE_START_CONSUME");
			if (accepted) {
				purchaseListener.onIGGPurchaseFinished(purchase);
			}	
			try {
				Log.d(TAG, "isLocked===onIGGPurchaseSubmittalFinished= accepted==" + isLocked);
				helper.consumeAsync(purchase, this);
			} catch (Exception e) {
				e.printStackTrace();
				isLocked = false;
			} 
		}
		else{
			// The purchase stays in ownedPurchase, so a later pay for the same SKU retries the
			// submission.
			isLocked = false;
			Log.d(TAG, "isLocked===onIGGPurchaseSubmittalFinished===" + isLocked);
			purchaseListener.onIGGPurchaseFailed(IGGPurchaseFailureType.IGG_GATEWAY, purchase);
		}
	}
	

	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result) {
		if(result.isSuccess()){
			// After removing the consumed purchase, the next owned one, if any, is submitted,
			// which takes the lock again.
			ownedPurchase.remove(purchase);
				
			isLocked = false;
			int endUnconsumeCount = ownedPurchase.size();
			if(endUnconsumeCount>0){
				verifyConsumeFinished(ownedPurchase.get(0));
			}
			Log.d(TAG, "Purchase successful.");
		}else{
			// The purchase stays in ownedPurchase for a later retry.
			isLocked = false;
			Log.d(TAG, "onConsumeFinished consume failed");
		}
		Log.d(TAG, "out OnConsumeFinishedListener");
	}
	
	/**
	 * Messages go to IABHandler, which handles them on the looper of the thread that created this
	 * object.
	 */
	public void showMsg(String sTemp){
		Message m = new Message();
		m.what = SHOW_MSG_TOAST;
		m.obj = sTemp;
		hander.sendMessage(m);
	}

	/**
	 * Sends an empty text when no activity is set.
	 */
	public void showMsgById(int msgId){
		Message m = new Message();
		m.what = SHOW_MSG_TOAST;
		m.obj = "";
		if(activity!=null){
			m.obj = activity.getString(msgId);
		}
		hander.sendMessage(m);
	}
	
	/**
	 * arg1 carries the flag: 1 to show, 0 to hide.
	 */
	public void showWatingBox(boolean bShow){
		Message m = new Message();
		m.what = SHOW_WAITING_BOX;
		if(true == bShow){
			m.arg1 = 1;
		}else{
			m.arg1 = 0;
		}

		hander.sendMessage(m);
	}
	
	private class IABHandler extends Handler		{
		public IABHandler(){}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.d("IABHandler","in handleMessage");
			switch(msg.what ){
				case SHOW_MSG_TOAST :
					Log.d("IABHandler","PURCHASE_DONE_UPDATE_UI");
					break;
				case SHOW_WAITING_BOX :
					Log.d("IABHandler","SHOW_WAITING_BOX");
					switch(msg.arg1 ){
						case 1:
							Log.i("IABHandler","show");
							break;
						case 0:
							Log.i("IABHandler","hide");
							break;
					}
					break;
			}
			Log.d("IABHandler","out handleMessage");
		}
	};

	
	/**
	 * IGGPurchaseListener is used when make a purchase via IGGPayment.
	 */
	public static interface IGGPurchaseListener {
		
		/**
		 * Indicate the status of IGGPayment preparing (initializing).
		 * @param success indicates the setup is successfully or not.
		 * @param msg indicates the error information.
		 */
		public void onIGGPurchasePreparingFinished(boolean success, String msg);
		
		
		
		/**
		 * Indicate the purchase failure.
		 * @param failureType
		 * @param purchase
		 */
		public void onIGGPurchaseFailed(IGGPurchaseFailureType failureType, Purchase purchase);
		
		
		/**
		 * Indicate the purchase finished successfully.
		 * @param purchase
		 */
		public void onIGGPurchaseFinished(Purchase purchase);
		
		/**
		 * Indicate the purchase start successfully or not.
		 * @param started 
		 */
		public void onIGGPurchaseStartingFinished(boolean started);
		
	}
	
	public String getGameId() {
		return gameId;
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	public String getIggId() {
		return iggId;
	}
	public void setIggId(String iggId) {
		this.iggId = iggId;
	}
	
	/**
	 * Receives the parsed item list, or null when loading or parsing failed.
	 */
	public interface PaymentItemsListener {
		public void onPaymentItemsLoadFinished(IGGError error, List<IGGGameItem> items);
	}
}
