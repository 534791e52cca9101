package com.syvitia.sdk.battle;

// TEMPORARY SKELETON (replaced by issue 6)
public class IGGBattleRecordFacade {
	public IGGBattleRecordFacade(String gameId, com.syvitia.sdk.IGGStorage storage) { }
	public void upload(IGGBattleRecord r, int retryTimes, IGGBattleRecordUploader.IGGBattleRecordUpladerListener l) { throw new UnsupportedOperationException(); }
	public void download(String uniqueName, String dir, IGGBattleRecordDownloader.IGGBattleRecordDownloaderListener l) { throw new UnsupportedOperationException(); }
}
