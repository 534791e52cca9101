package com.syvitia.sdk.payment;

// TEMPORARY SKELETON (replaced by issue 4)
public class IGGGameItem {
	public static IGGGameItem createFromJSON(org.json.JSONObject o) throws org.json.JSONException { throw new UnsupportedOperationException(); }
	public int getId() { throw new UnsupportedOperationException(); }
	public String getTitle() { throw new UnsupportedOperationException(); }
	public String getPoint() { throw new UnsupportedOperationException(); }
	public String getType() { throw new UnsupportedOperationException(); }
	public String getFlag() { throw new UnsupportedOperationException(); }
	public String getCreditRate() { throw new UnsupportedOperationException(); }
	public String getFreePoint() { throw new UnsupportedOperationException(); }
	public IGGCurrency getPurchase() { throw new UnsupportedOperationException(); }
}
