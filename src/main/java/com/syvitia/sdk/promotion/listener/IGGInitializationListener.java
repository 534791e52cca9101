package com.syvitia.sdk.promotion.listener;

// TEMPORARY SKELETON (replaced by issue 7)
public interface IGGInitializationListener {
	void onInitializeFinished(com.syvitia.sdk.promotion.IGGPromotionService promotionService);
}
