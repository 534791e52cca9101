package com.syvitia.sdk.battle;

import com.syvitia.sdk.IGGStorage;

/**
 * Uploads and downloads the battle records of one game in one storage. A record is stored under
 * its unique name, "br_" and the file's base name, which is what a download asks for.
 */
public class IGGBattleRecordFacade {
	private String gameId;
	private IGGStorage storage;

	public IGGBattleRecordFacade(String gameId, IGGStorage storage) {
		this.gameId = gameId;
		this.storage = storage;
	}

	public void upload(IGGBattleRecord record, int retryTimes, IGGBattleRecordUploader.IGGBattleRecordUpladerListener listener) {
		new IGGBattleRecordUploader(getRecordURL("br_" + record.getBaseName())).upload(record, retryTimes, listener);
	}

	public void download(String uniqueName, String targetDirectory, IGGBattleRecordDownloader.IGGBattleRecordDownloaderListener listener) {
		new IGGBattleRecordDownloader(getRecordURL(uniqueName)).download(uniqueName, targetDirectory, listener);
	}

	private String getRecordURL(String uniqueName) {
		return storage.getURL(String.format("/battle_record/%s/%s", gameId, uniqueName));
	}
}
