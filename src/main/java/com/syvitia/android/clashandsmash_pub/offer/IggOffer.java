/*
 * Shows a promotion dialog for one showcase fetched from an IGGPromotionService. iggPromotion
 * builds the dialog and its button listener, creates the service from the SDK game id and the
 * current session's id, initializes it and loads a showcase. When a showcase arrives, its title,
 * content and reward text fill the dialog, and setImage downloads the banner and only then shows
 * the dialog. The three fields are shared: the button callbacks and onPostExecute read them at run
 * time, and each button ends by clearing all three through onOfferDialogDismissed.
 */
package com.syvitia.android.clashandsmash_pub.offer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.clashandsmash_pub.R;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.account.IGGAccountSession;
import com.syvitia.sdk.promotion.IGGPromotionService;
import com.syvitia.sdk.promotion.listener.IGGInitializationListener;
import com.syvitia.sdk.promotion.listener.IGGShowcaseLoadingListener;
import com.syvitia.sdk.promotion.model.IGGShowcase;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class IggOffer {
	private IGGShowcase activeShowcase;
	private IGGPromotionDialog promotionDialog;
	private IGGPromotionService promotionService;
	private Context ctx;

	public IggOffer(Context context) {
		this.ctx = context;
	}

	public void iggPromotion() {
		// The callbacks read the fields when clicked, not at creation. Buttons can only be clicked
		// after show(), which happens only once a non-null showcase is stored, so activeShowcase
		// is set by then.
		promotionDialog = new IGGPromotionDialog(ctx,
				new IGGPromotionDialog.DialogEventListener() {

					public void onView() {
						promotionDialog.hide();

						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW, Uri
										.parse(activeShowcase
												.getTargetURL()));
						ctx.startActivity(browserIntent);
						// This runs after startActivity because clearing the fields first would
						// leave nothing to read.
						onOfferDialogDismissed();

					}

					public void onDismissForever() {
						// This reads activeShowcase and promotionService, so it must run before
						// onOfferDialogDismissed nulls them. The second argument is passed as
						// null.
						promotionService.onDismissForever(
								activeShowcase, null);
						promotionDialog.hide();
						onOfferDialogDismissed();
					}

					// Only closes: the service is not told, so the showcase may be offered again.
					public void onDismiss() {

						promotionDialog.hide();
						onOfferDialogDismissed();
					}
				});

		// init promotionDialog ui object
		final TextView titleText = (TextView) promotionDialog
				.findViewById(R.id.editText1);
		final TextView contentText = (TextView) promotionDialog
				.findViewById(R.id.editText2);
		final TextView pointText = (TextView) promotionDialog
				.findViewById(R.id.editText3);

		// IGGAccountSession.currentSession must be non-null by now, or this line throws.
		promotionService = new IGGPromotionService(IGGSDK
				.sharedInstance().getGameId(),
				IGGAccountSession.currentSession.getIGGId());
		promotionService.initialize(ctx,
				new IGGInitializationListener() {

					@Override
					public void onInitializeFinished(
							IGGPromotionService promotionService) {
							// The service handed to this callback shadows the field of the same
							// name, and loadShowcase is called on it.
							promotionService
									.loadShowcase(new IGGShowcaseLoadingListener() {
										@Override
										public void onShowcaseLoaded(
												IGGShowcase showcase,
												String errorCode,
												String errorMessage) {
											// With no showcase, the dialog is never filled or
											// shown, and errorCode and errorMessage go unused.
											if (showcase != null) {
												activeShowcase = showcase;
												titleText.setText(showcase
														.getTitle());
												contentText
														.setText(showcase
																.getContent());
												pointText.setText(showcase
														.getReward()
														.getRewardDisplay());
												setImage(showcase
														.getBannerImageURL());
											}

										}

									});
					}
				});

	}
	
	/**
	 * Each button calls this last, so a later iggPromotion starts from new objects.
	 */
	private void onOfferDialogDismissed () {
		promotionService = null;
		activeShowcase = null;
		promotionDialog = null;
	}
	
	// Downloads the banner image, then shows the dialog with it
	public void setImage(final String url) {
		// Downloads on a background thread, then fills the image and shows the dialog on the UI
		// thread. A malformed address, a failed decode or an IOException yields a null bitmap, and
		// the dialog still shows.
		AsyncTask<Object, Integer, Object> task = new AsyncTask<Object, Integer, Object>() {

			// Runs off the UI thread and hands its result, possibly null, to onPostExecute.
			@Override
			protected Object doInBackground(Object... params) {
				URL myFileUrl = null;
				Bitmap bitmap = null;
				try {
					myFileUrl = new URL(url);
				} catch (MalformedURLException e) {
					e.printStackTrace();
					return bitmap;
				}
				try {
					HttpURLConnection conn = (HttpURLConnection) myFileUrl
							.openConnection();
					conn.setDoInput(true);
					conn.connect();
					InputStream is;

					is = conn.getInputStream();

					// decodeStream gives null for data it cannot decode, and that null is shown as
					// an empty image.
					bitmap = BitmapFactory.decodeStream(is);
					is.close();

				} catch (IOException e) {
					e.printStackTrace();
				}

				return bitmap;
			}

			@Override
			protected void onPostExecute(Object bit) {
				// Runs on the UI thread. It reads the promotionDialog field, so the dialog must
				// not have been cleared by then.
				ImageView imView = (ImageView) promotionDialog
						.findViewById(R.id.imageView1);
				imView.setImageBitmap((Bitmap) bit);
				
				Log.e("buttonIGGPromotion", url);
				promotionDialog.show(); 
			}
		};
		// The single null argument goes unused, because doInBackground reads only the captured
		// url.
		task.execute((Void) null);

	}
}
