package com.syvitia.sdk.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item of the product list (IGGPaymentService.loadItems), read from its JSON object.
 */
public class IGGGameItem {
	private int id;
	private String title;
	private String point;
	private String type;
	private String flag;
	private String creditRate;
	private String freePoint;
	private IGGCurrency purchase;

	/**
	 * Throws when a field is missing or pc_id or pcc_price_usd is not a number.
	 */
	public static IGGGameItem createFromJSON(JSONObject json) throws JSONException {
		IGGGameItem item = new IGGGameItem();
		item.id = json.getInt("pc_id");
		item.title = json.getString("pc_name");
		item.point = json.getString("pc_point");
		item.type = json.getString("pc_type");
		item.flag = json.getString("pc_flag");
		item.creditRate = json.getString("pc_credit_rate");
		item.freePoint = json.getString("pc_free_point");
		item.purchase = new IGGCurrency(json.getDouble("pcc_price_usd"));
		return item;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPoint() {
		return point;
	}

	public String getType() {
		return type;
	}

	public String getFlag() {
		return flag;
	}

	public String getCreditRate() {
		return creditRate;
	}

	public String getFreePoint() {
		return freePoint;
	}

	public IGGCurrency getPurchase() {
		return purchase;
	}
}
