package com.syvitia.sdk.battle;

// TEMPORARY SKELETON (replaced by issue 6)
public class IGGBattleRecordUploader {
	public interface IGGBattleRecordUpladerListener {
		void onUploadFinished(IGGBattleRecord recordFile, int times);
		void onUplaoadFailed(IGGBattleRecord recordFile, int errorCode, String errorMessage);
	}
}
