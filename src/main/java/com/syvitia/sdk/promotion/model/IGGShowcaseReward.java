package com.syvitia.sdk.promotion.model;

/**
 * What the player gets for trying a showcased game; shown as its display text.
 */
public class IGGShowcaseReward {
	private String rewardDisplay;

	public IGGShowcaseReward(String rewardDisplay) {
		this.rewardDisplay = rewardDisplay;
	}

	public String getRewardDisplay() {
		return rewardDisplay;
	}
}
