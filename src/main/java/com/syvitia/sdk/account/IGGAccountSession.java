package com.syvitia.sdk.account;

// TEMPORARY SKELETON (replaced by issue 3)
public class IGGAccountSession {
	public static IGGAccountSession currentSession;
	public String getIGGId() { throw new UnsupportedOperationException(); }
	public String getAccesskey() { throw new UnsupportedOperationException(); }
	public com.syvitia.sdk.IGGSDKConstant.IGGLoginType getLoginType() { throw new UnsupportedOperationException(); }
	public boolean isHasBind() { throw new UnsupportedOperationException(); }
	public boolean isValid() { throw new UnsupportedOperationException(); }
}
