package com.syvitia.sdk.battle;

import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.service.IGGService;
import com.syvitia.util.Base64;

import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * Posts a record's bytes (Base64, form field "data") to its storage URL. A failed attempt is
 * tried again until retryTimes retries are used; then the last error is reported, with the HTTP
 * status as error code (0 when no answer came or the file could not be read).
 */
public class IGGBattleRecordUploader extends IGGService {
	public interface IGGBattleRecordUpladerListener {
		void onUploadFinished(IGGBattleRecord recordFile, int times);

		void onUplaoadFailed(IGGBattleRecord recordFile, int errorCode, String errorMessage);
	}

	private String url;

	public IGGBattleRecordUploader(String url) {
		this.url = url;
	}

	public void upload(IGGBattleRecord record, int retryTimes, IGGBattleRecordUpladerListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		try {
			params.put("data", new String(Base64.encode(Files.readAllBytes(record.getFile().toPath()))));
		} catch (IOException e) {
			listener.onUplaoadFailed(record, 0, e.toString());
			return;
		}
		post(record, params, 1, retryTimes, listener);
	}

	private void post(final IGGBattleRecord record, final HashMap<String, String> params, final int times, final int retryTimes,
			final IGGBattleRecordUpladerListener listener) {
		postRequest(url, params, new IGGService.GeneralRequestListener() {
			@Override
			public void onGeneralRequestFinished(IGGError error, Integer status, String body) {
				if (error.isNone()) {
					listener.onUploadFinished(record, times);
				} else if (times <= retryTimes) {
					post(record, params, times + 1, retryTimes, listener);
				} else {
					listener.onUplaoadFailed(record, status, error.getMessage());
				}
			}
		});
	}
}
