package com.syvitia.sdk.promotion.model;

// TEMPORARY SKELETON (replaced by issue 7)
public class IGGShowcase {
	public String getTitle() { throw new UnsupportedOperationException(); }
	public String getContent() { throw new UnsupportedOperationException(); }
	public IGGShowcase getReward() { throw new UnsupportedOperationException(); }
	public String getRewardDisplay() { throw new UnsupportedOperationException(); }
	public String getBannerImageURL() { throw new UnsupportedOperationException(); }
	public String getTargetURL() { throw new UnsupportedOperationException(); }
}
