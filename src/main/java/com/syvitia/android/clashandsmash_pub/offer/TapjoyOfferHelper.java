/*
 * Activity that shows an uncancellable spinner, connects to Tapjoy with logging on and the current
 * account id as user id, and then closes itself. On success it preloads and sends a "video_unit"
 * event and registers earned-points, view and video notifiers. It opens the offer wall, then
 * dismisses the spinner and finishes. Points queries pass this activity as the TapjoyNotifier, so
 * their results arrive in getUpdatePoints. The earnedPoints flag is shared: the earned-points
 * notifier sets it, and the next getUpdatePoints clears it. On a failed connect, a toast appears
 * and the activity finishes.
 */
package com.syvitia.android.clashandsmash_pub.offer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.syvitia.sdk.account.IGGAccountSession;
import com.tapjoy.TJError;
import com.tapjoy.TJEvent;
import com.tapjoy.TJEventCallback;
import com.tapjoy.TJEventRequest;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoyOffersNotifier;
import com.tapjoy.TapjoyVideoNotifier;
import com.tapjoy.TapjoyViewNotifier;

import java.util.Hashtable;

/**
 * TapjoyNotifier lets this activity be passed to getTapPoints, and TJEventCallback lets it be the
 * callback of the "video_unit" event.
 */
public class TapjoyOfferHelper extends Activity implements TapjoyNotifier, TJEventCallback {
	private TJEvent directPlayEvent;
	private ProgressDialog pd;

	private String tapjoyAppID ="YOUR_TAPJOY_APP_ID";
	private String tapjoySecretKey = "YOUR_TAPJOY_SECRET_KEY";
	/**
	 * Set by the earned-points notifier and reset by the next getUpdatePoints call.
	 */
	private boolean earnedPoints = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setMessage("Loading...");
		pd.setCancelable(false);
		// The spinner cannot be cancelled. It is dismissed when the connect succeeds or fails; on
		// failure a toast appears and the activity finishes.
		pd.show();
		initTapjoyOffer();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void initTapjoyOffer() {
		Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
		connectFlags.put("enable_logging", "true");
		// Needs a non-null current session; the account id links the Tapjoy user to the game
		// account.
		connectFlags.put("user_id", IGGAccountSession.currentSession.getIGGId());

		TapjoyConnect.requestTapjoyConnect(TapjoyOfferHelper.this, tapjoyAppID,
				tapjoySecretKey, connectFlags, new TapjoyConnectNotifier() {
					public void connectSuccess() {
						System.out.println(" Tapjoy connectSuccess.");
						onConnectSuccess();
					}

					public void connectFail() {
						System.out.println(" Tapjoy connectFail.");
						onConnectFail();
					}
				});
	}
	
	protected void onConnectSuccess() {
		// The event is created with this activity as both context and callback, and preload is
		// enabled before send().
		directPlayEvent = new TJEvent( this, "video_unit", this );
		directPlayEvent.enablePreload(true);
		directPlayEvent.send();
		// Earned currency notification
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier()
		{
			public void earnedTapPoints(int amount)
			{
				earnedPoints = true;
            System.out.println("~~~ 点数收入 ~~~：" + amount);

			}
		});



		// Only viewDidClose does anything: it asks for the current points, whose answer arrives in
		// getUpdatePoints.
		TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewNotifier () {
			public void viewWillOpen(int viewType) {
			}

			public void viewDidOpen(int viewType) {
			}

			public void viewWillClose(int viewType) {
			}

			public void viewDidClose(int viewType) {
				// execute a getUpdatePoints() call to query the amount
				TapjoyConnect.getTapjoyConnectInstance().getTapPoints(TapjoyOfferHelper.this);
			}
		});
		TapjoyConnect.getTapjoyConnectInstance().setVideoNotifier(new TapjoyVideoNotifier() {
			public void videoStart() {
			}

			public void videoError(int statusCode) {
			}

			public void videoComplete() {
				TapjoyConnect.getTapjoyConnectInstance().getTapPoints(TapjoyOfferHelper.this);// use this getTapPoints() method to receive the callback
			}
		});
		// The offer wall is requested, and then the spinner is dismissed and the activity finished
		// at once, without waiting for a response.
		getOffer();
		pd.dismiss();
		finish();
	}

	/**
	 * Types 0, 1, 3 and 4 have names. Any other value, such as 2, gives "undefined type: 2".
	 */
	public String getViewName(int viewType) {
		String viewName;

		switch (viewType) {

		case 0:
			viewName = "offer wall ad";
			break;
		case 1:
			viewName = "fullscreen ad";
			break;
		case 3:
			viewName = "video ad";
			break;
		case 4:
			viewName = "event";
			break;
		default:
			viewName = "undefined type: " + viewType;
			break;

		}

		return viewName;
	}

	
	protected void onConnectFail() {
		Toast.makeText(TapjoyOfferHelper.this, "Tapjoy connect failed!", Toast.LENGTH_LONG).show();
		pd.dismiss();
		finish();
	}

	/**
	 * When event content goes away, points are queried again and a fresh preloaded "video_unit"
	 * event replaces the old one.
	 */
	public void contentDidDisappear(TJEvent event) {
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(TapjoyOfferHelper.this);// use this getTapPoints() method to receive the callback
		directPlayEvent = new TJEvent( this, "video_unit", this );
		directPlayEvent.enablePreload(true);
		directPlayEvent.send();
	}

	public void contentDidShow(TJEvent event) {
		
	}

	/**
	 * Every status reaches the default branch, so the status has no effect.
	 */
	public void contentIsReady(TJEvent event, int status) {
		switch (status) {
		default:
			break;
		}
	}

	public void didRequestAction(TJEvent event, TJEventRequest request) {
		
	}

	public void sendEventCompleted(TJEvent event, boolean contentAvailable) {
		
	}

	public void sendEventFail(TJEvent event, TJError error) {
		
	}

	/**
	 * Both branches print the same line. The only difference is that the earned branch resets the
	 * flag.
	 */
	public void getUpdatePoints(String currencyName, int pointTotal) {
		if(earnedPoints) {
            System.out.println(currencyName + ": " + pointTotal);

            earnedPoints = false;
		}
		else {
            System.out.println(currencyName + ": " + pointTotal);
		}
	}

	public void getUpdatePointsFailed(String error) {
		
	}


	private void getOffer()
	{
		TapjoyConnect.getTapjoyConnectInstance().showOffers(new TapjoyOffersNotifier()
		{
			public void getOffersResponse()
			{
			}

			public void getOffersResponseFailed(String error)
			{
			}
		});
	}
}
