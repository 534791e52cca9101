package com.syvitia.sdk.promotion;

// TEMPORARY SKELETON (replaced by issue 7)
public class IGGPromotionService {
	public IGGPromotionService(String gameId, String iggId) { }
	public void initialize(android.content.Context c, com.syvitia.sdk.promotion.listener.IGGInitializationListener l) { throw new UnsupportedOperationException(); }
	public void loadShowcase(com.syvitia.sdk.promotion.listener.IGGShowcaseLoadingListener l) { throw new UnsupportedOperationException(); }
	public void onDismissForever(com.syvitia.sdk.promotion.model.IGGShowcase s, Object l) { throw new UnsupportedOperationException(); }
}
