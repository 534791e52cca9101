package com.syvitia.sdk.promotion.listener;

import com.syvitia.sdk.promotion.model.IGGShowcase;

public interface IGGShowcaseLoadingListener {
	/**
	 * showcase is null when none could be loaded; errorCode and errorMessage then say why.
	 */
	void onShowcaseLoaded(IGGShowcase showcase, String errorCode, String errorMessage);
}
