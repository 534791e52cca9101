package com.syvitia.sdk.battle;

// TEMPORARY SKELETON (replaced by issue 6)
public class IGGBattleRecord {
	public IGGBattleRecord(java.io.File f) { }
	public String getBaseName() { throw new UnsupportedOperationException(); }
}
