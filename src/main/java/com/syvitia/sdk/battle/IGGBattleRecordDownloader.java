package com.syvitia.sdk.battle;

// TEMPORARY SKELETON (replaced by issue 6)
public class IGGBattleRecordDownloader {
	public interface IGGBattleRecordDownloaderListener {
		void onDownloadFinished(IGGBattleRecord recordFile);
		void onDownloadFailed(String uniqueName, int errorCode, String errorMessage);
	}
}
