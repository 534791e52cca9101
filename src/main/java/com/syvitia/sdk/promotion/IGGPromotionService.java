package com.syvitia.sdk.promotion;

import android.content.Context;

import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.promotion.listener.IGGDismissListener;
import com.syvitia.sdk.promotion.listener.IGGInitializationListener;
import com.syvitia.sdk.promotion.listener.IGGShowcaseLoadingListener;
import com.syvitia.sdk.promotion.model.IGGShowcase;
import com.syvitia.sdk.service.IGGService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Offers the player showcases of other games. The promotion server keeps, per player, the
 * showcases dismissed for ever and offers them no more.
 */
public class IGGPromotionService extends IGGService {
	private static final String URL = "http://promo.studio-one.example/api/";
	private String gameId;
	private String iggId;

	public IGGPromotionService(String gameId, String iggId) {
		this.gameId = gameId;
		this.iggId = iggId;
	}

	public void initialize(Context context, IGGInitializationListener listener) {
		listener.onInitializeFinished(this);
	}

	private Map<String, String> params() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("game_id", gameId);
		params.put("iggid", iggId);
		return params;
	}

	/**
	 * Hands on the next showcase for this player, or null with the server's error code and
	 * message when there is none.
	 */
	public void loadShowcase(final IGGShowcaseLoadingListener listener) {
		CGIRequest(URL + "showcase.php", params(), new CGIRequestListener() {
			@Override
			public void onCGIRequestFinished(IGGError error, JSONObject responseJSON, String responseRaw) {
				if (error.isOccurred()) {
					listener.onShowcaseLoaded(null, error.getCode(), error.getMessage());
				} else {
					listener.onShowcaseLoaded(new IGGShowcase(responseJSON), null, null);
				}
			}
		});
	}

	/**
	 * Tells the server not to offer this showcase again; listener may be null.
	 */
	public void onDismissForever(IGGShowcase showcase, final IGGDismissListener listener) {
		Map<String, String> params = params();
		params.put("showcase_id", showcase.getId());
		CGIRequest(URL + "dismiss.php", params, new CGIRequestListener() {
			@Override
			public void onCGIRequestFinished(IGGError error, JSONObject responseJSON, String responseRaw) {
				if (listener != null) {
					listener.onDismissFinished(error);
				}
			}
		});
	}
}
