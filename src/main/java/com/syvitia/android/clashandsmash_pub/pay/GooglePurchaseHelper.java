/*
 * Singleton around IGGPayment for in-app purchases. ctxInstance must be set before initGooglePay,
 * which builds the payment with the game id and the given id. Its listener toasts failures, sets
 * paymentReady once preparation succeeds, and on a finished purchase reports revenue and the SKU
 * to tracking. initGooglePay also loads the "android" channel's items; on success getProductTitles
 * turns them into a JSON array string for InvokerHelper. toPay does nothing until paymentReady is
 * true. pdId is shared between toPay and the finish callback.
 */
package com.syvitia.android.clashandsmash_pub.pay;

import android.util.Log;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.google.payment.Purchase;
import com.syvitia.android.clashandsmash_pub.AppActivity;
import com.syvitia.android.clashandsmash_pub.invoke.InvokerHelper;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.account.IGGAccountSession;
import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.payment.IGGCurrency;
import com.syvitia.sdk.payment.IGGGameItem;
import com.syvitia.sdk.payment.IGGPayment;
import com.syvitia.sdk.payment.IGGPaymentPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GooglePurchaseHelper {
	private static final String CHANNEL_NAME = "android";

    /**
     * Static and used as the context for the payment and for every toast, so it must be assigned
     * before initGooglePay.
     */
    public static AppActivity ctxInstance;
    public static IGGPayment payment;
    private String iggIdValue = "";
    /**
     * Static. It is set true only when preparation succeeds, and nothing in this class sets it
     * back to false.
     */
    private static boolean paymentReady = false;
    private String pdId = null; //记录付费项目ID，用于填充facebook跟踪接口
    /**
     * Both lists are replaced on each getProductTitles call: ids as decimal strings, and each
     * item's JSON object text.
     */
    private static List<String> itemIds;
    private static List<String> itemList;
    
    private static GooglePurchaseHelper instance = null;

	private GooglePurchaseHelper() {}

    /**
     * Creates the single instance lazily. The second null check inside the lock keeps two racing
     * callers from each making one.
     */
    public static GooglePurchaseHelper getInstance() {
		if (instance == null) {
			synchronized (GooglePurchaseHelper.class) {
				if (instance == null) {
					instance = new GooglePurchaseHelper();
				}
			}
		}
		return instance;
	}
    
    public void initGooglePay(String igg) {
    	// Kept for the payload that toPay builds.
    	iggIdValue = igg;
    	Log.i("gphelper", "initGooglePay 1");

    	// Each call replaces the static payment. paymentReady keeps whatever value it already had.
    	payment = new IGGPayment(ctxInstance
				, IGGSDK.sharedInstance().getGameId(), iggIdValue, new IGGPayment.IGGPurchaseListener(){

					@Override
					public void onIGGPurchaseStartingFinished(boolean success) {
                        Log.i("gphelper", "initGooglePay 2");
                        if (!success) {
                            Log.i("gphelper", "initGooglePay 3");
                            Toast.makeText(GooglePurchaseHelper.ctxInstance, "Is processing on a single payment, please buy later!", Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onIGGPurchasePreparingFinished(boolean success, String errorMessage) {
                        Log.i("gphelper", "initGooglePay 4");
                        if (!success) {
							Log.i("gphelper", "initGooglePay 5");
							Toast.makeText(GooglePurchaseHelper.ctxInstance, "Init Failed! Can't purchase!", Toast.LENGTH_LONG).show();
						} else {
                            Log.i("gphelper", "initGooglePay 6");

                            // The only place that lets toPay proceed.
                            paymentReady = true;
                        }
					}

					@Override
					public void onIGGPurchaseFinished(Purchase purchase) {
                        Log.i("gphelper", "initGooglePay 7");
                        Toast.makeText(GooglePurchaseHelper.ctxInstance, "Purchase Success!", Toast.LENGTH_LONG).show();

                        // Stays 0 for any SKU not in the table below.
                        float revenue = 0;
                        // A purchase resubmitted at init has no toPay before it, so the id is the
                        // finished purchase's own SKU, which must parse as an integer.
                        pdId = purchase.getSku();
                        // Unlisted ids report 0 revenue. For example "11781" reports 9.99; both
                        // 11784 and 11904 report 99.99.
                        switch(Integer.parseInt(pdId)) {
                            case 11779:                revenue = 1.99f;                break;
                            case 11780:                revenue = 4.99f;                break;
                            case 11781:                revenue = 9.99f;                break;
                            case 11782:                revenue = 19.99f;                break;
                            case 11783:                revenue = 49.99f;                break;
                            case 11784:                revenue = 99.99f;                break;
                            case 11904:                revenue = 99.99f;                break;
                            default:break;
                        }


                        // The AppsFlyer purchase event always uses USD and the current session id
                        // as content id.
                        Map<String, Object> eventValue = new HashMap<String, Object>();
                        eventValue.put("af_revenue", revenue);
                        eventValue.put("af_content_type", "category_a");
                        eventValue.put("af_content_id", IGGAccountSession.currentSession.getIGGId());
                        eventValue.put("af_currency", "USD");
                        AppsFlyerLib.trackEvent(GooglePurchaseHelper.ctxInstance, "af_purchase",eventValue);

                        // The SKU is passed as a float, so "11781" becomes 11781.0. It must be
                        // numeric, or parseFloat throws.
                        InvokerHelper.trackingFBEvent(4, Float.parseFloat(pdId), "");
					}

					@Override
					public void onIGGPurchaseFailed(IGGPayment.IGGPurchaseFailureType reason
							, Purchase purchase) {
                        Log.i("gphelper", "initGooglePay 8");
                    // Failure types other than these two only get logged, with no toast.
                    if (reason == IGGPayment.IGGPurchaseFailureType.IGG_GATEWAY) {
                        Log.i("gphelper", "initGooglePay 9");
                        Toast.makeText(GooglePurchaseHelper.ctxInstance, "Purchase Failed! Platform gateway problem.", Toast.LENGTH_LONG).show();
                    } else if (reason == IGGPayment.IGGPurchaseFailureType.IAB_PURCHASE) {
                        Log.i("gphelper", "initGooglePay 10");
                        Toast.makeText(GooglePurchaseHelper.ctxInstance, "Purchase Failed!", Toast.LENGTH_LONG).show();
                    }
					}
	    	});
	    	// Items are requested right after the payment is built, without waiting for the
	    	// preparing callback.
	    	payment.loadItems(CHANNEL_NAME, new IGGPayment.PaymentItemsListener(){
				@Override
				public void onPaymentItemsLoadFinished(IGGError error,
						final List<IGGGameItem> iggItems) {
                    Log.i("gphelper", "initGooglePay 11");
                    // The error object is dereferenced, so the SDK must pass a non-null one even
                    // on success.
                    if (error.isNone()) {
                        //传递json参数
                        Log.i("gphelper", "initGooglePay 12");
                        String productJsonData = getProductTitles(iggItems);
                        System.out.println("~~~~~~ productJsonData ~~~~~~ = " + productJsonData);

                        Log.i("gphelper", "initGooglePay 12a"+ productJsonData);

                        InvokerHelper.PassProductJsonData(productJsonData);                //传递json参数
                    }else {

                        Log.i("gphelper", "initGooglePay 13");
                        Toast.makeText(GooglePurchaseHelper.ctxInstance, "Goods load failed!", Toast.LENGTH_LONG).show();
                    }
        	    }
			});
    }
    
    /**
     * Calls are ignored until preparation has succeeded.
     */
    public void toPay(String pid) {
        // Returns silently, so the caller gets no sign that nothing happened.
        if (!paymentReady) return;

        pdId = pid;
        System.out.println("~~~~toPay~~~~ iggid = "+ iggIdValue+",productId = " + pid);
        IGGPaymentPayload payload = new IGGPaymentPayload();
        // Server id "1" and character id "2" are fixed for every purchase.
        payload.setServerId("1");
        payload.setIggId(iggIdValue);
        payload.setCharacterId("2");

        // The outcome arrives later through the listener set up in initGooglePay.
        payment.pay(pid, payload);

    }

    /**
     * Builds the JSON text by string concatenation, with every value quoted as a string. An empty
     * list gives "[]".
     */
    private String getProductTitles(List<IGGGameItem> items) {
    	Log.i("gphelper", "getProductTitles 1");
        itemIds = new ArrayList<String>();
        itemList = new ArrayList<String>();
        
        int count = 0;
    	StringBuffer sb = new StringBuffer();
    	sb.append("[");
        for (int i = 0; i < items.size(); i++) {
            IGGGameItem item = items.get(i);

            String price;
            try {
            	// The currency is set to USD before the price is read. Any exception in these two
            	// calls gives the price "Unknown".
            	item.getPurchase().setCurrency(IGGCurrency.Currency.USD);
            	price = item.getPurchase().getUSDPrice()+"";
            } catch (Exception e){
            	price = "Unknown";
            	e.printStackTrace();
            }
            
    		// count stays equal to i, because it increases only in this branch, which every item
    		// but the last takes. With 3 items, items 0 and 1 end with "}," and item 2 (count 2 =
    		// size−1) ends with "}", so no trailing comma is left.
    		if (count < items.size() - 1){
            	sb.append("{\"pc_id\":\"" + item.getId() 
            			+ "\",\"pc_name\":\"" + item.getTitle()
            			+ "\",\"pc_point\":\"" + item.getPoint()
            			+ "\",\"pc_type\":\"" + item.getType()
            			+ "\",\"pc_flag\":\"" + item.getFlag()
            			+ "\",\"pc_selected\":\"" + 0
            			+ "\",\"pc_credit_rate\":\"" + item.getCreditRate()
            			+ "\",\"pcc_price_usd\":\"" + price
            			+ "\",\"pcc_price_cfg\":\"" + ""
            			+ "\",\"pc_free_point\":\"" + item.getFreePoint()
            			+ "\",\"pcc_memo\":\"" + ""
            			+ "\"},");
                count++;
    		}
    		else if (count == items.size() - 1) {
            	sb.append("{\"pc_id\":\"" + item.getId() 
            			+ "\",\"pc_name\":\"" + item.getTitle()
            			+ "\",\"pc_point\":\"" + item.getPoint()
            			+ "\",\"pc_type\":\"" + item.getType()
            			+ "\",\"pc_flag\":\"" + item.getFlag()
            			+ "\",\"pc_selected\":\"" + 0
            			+ "\",\"pc_credit_rate\":\"" + item.getCreditRate()
            			+ "\",\"pcc_price_usd\":\"" + price
            			+ "\",\"pcc_price_cfg\":\"" + ""
            			+ "\",\"pc_free_point\":\"" + item.getFreePoint()
            			+ "\",\"pcc_memo\":\"" + ""
            			+ "\"}");
    		}

            //记录商品Id，便于之后查询
            itemIds.add(Integer.toString(item.getId()));
            //记录到列表里面，便于之后查询
            String NewItem = "{\"pc_id\":\"" + item.getId() 
        			+ "\",\"pc_name\":\"" + item.getTitle()
        			+ "\",\"pc_point\":\"" + item.getPoint()
        			+ "\",\"pc_type\":\"" + item.getType()
        			+ "\",\"pc_flag\":\"" + item.getFlag()
        			+ "\",\"pc_selected\":\"" + 0
        			+ "\",\"pc_credit_rate\":\"" + item.getCreditRate()
        			+ "\",\"pcc_price_usd\":\"" + price
        			+ "\",\"pcc_price_cfg\":\"" + ""
        			+ "\",\"pc_free_point\":\"" + item.getFreePoint()
        			+ "\",\"pcc_memo\":\"" + ""
        			+ "\"}";
            itemList.add(NewItem);
        }
        // Closes the array after the last object, which had no comma.
        sb.append("]");

        Log.i("gphelper", "getProductTitles 2");

        return sb.toString();
    }

}
