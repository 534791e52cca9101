package com.syvitia.sdk.bean;

// TEMPORARY SKELETON (replaced by issue 3)
public class IGGLoginInfo {
	public int getKeep_time() { throw new UnsupportedOperationException(); }
	public String getM_guest() { throw new UnsupportedOperationException(); }
	public String getM_key() { throw new UnsupportedOperationException(); }
	public String getM_device_type() { throw new UnsupportedOperationException(); }
	public String getGoogle_plus_token() { throw new UnsupportedOperationException(); }
}
