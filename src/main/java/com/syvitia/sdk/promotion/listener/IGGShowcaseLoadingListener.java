package com.syvitia.sdk.promotion.listener;

// TEMPORARY SKELETON (replaced by issue 7)
public interface IGGShowcaseLoadingListener {
	void onShowcaseLoaded(com.syvitia.sdk.promotion.model.IGGShowcase showcase, String errorCode, String errorMessage);
}
