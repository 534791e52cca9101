/*
 * IGGPromotionService.initialize calls it at once, on the caller's thread, with the service
 * itself.
 */
package com.syvitia.sdk.promotion.listener;

import com.syvitia.sdk.promotion.IGGPromotionService;

public interface IGGInitializationListener {
	void onInitializeFinished(IGGPromotionService promotionService);
}
