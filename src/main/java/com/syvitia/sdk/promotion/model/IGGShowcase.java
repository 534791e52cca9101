/*
 * Copies one showcase out of the promotion server's JSON object into plain fields; the object
 * itself is not kept.
 */
package com.syvitia.sdk.promotion.model;

import org.json.JSONObject;

/**
 * A game offered to the player: texts, banner, store link and the reward for trying it.
 */
public class IGGShowcase {
	private String id;
	private String title;
	private String content;
	private IGGShowcaseReward reward;
	private String bannerImageURL;
	private String targetURL;

	/**
	 * optString yields an empty string for a missing key, so no field is null; a reply without
	 * "reward" still gets a reward, whose display text is empty.
	 */
	public IGGShowcase(JSONObject json) {
		id = json.optString("id");
		title = json.optString("title");
		content = json.optString("content");
		reward = new IGGShowcaseReward(json.optString("reward"));
		bannerImageURL = json.optString("banner");
		targetURL = json.optString("url");
	}

	/**
	 * IGGPromotionService.onDismissForever sends this value as showcase_id.
	 */
	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public IGGShowcaseReward getReward() {
		return reward;
	}

	public String getBannerImageURL() {
		return bannerImageURL;
	}

	public String getTargetURL() {
		return targetURL;
	}
}
