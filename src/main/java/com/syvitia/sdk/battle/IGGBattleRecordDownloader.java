package com.syvitia.sdk.battle;

import com.syvitia.sdk.error.IGGError;
import com.syvitia.sdk.service.IGGService;
import com.syvitia.util.Base64;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.http.Header;

/**
 * Reads a record (Base64) from its storage URL and writes it to the target directory under its
 * unique name. A failure reports the HTTP status as error code (0 when no answer came or the file
 * could not be written).
 */
public class IGGBattleRecordDownloader extends IGGService {
	public interface IGGBattleRecordDownloaderListener {
		void onDownloadFinished(IGGBattleRecord recordFile);

		void onDownloadFailed(String uniqueName, int errorCode, String errorMessage);
	}

	private String url;

	public IGGBattleRecordDownloader(String url) {
		this.url = url;
	}

	public void download(final String uniqueName, final String targetDirectory, final IGGBattleRecordDownloaderListener listener) {
		getRequest(url, null, 10000, new IGGService.HeadersRequestListener() {
			@Override
			public void onHeadersRequestFinished(IGGError error, Header[] headers, String responseString) {
				if (error.isOccurred()) {
					int errorCode = 0;
					try {
						errorCode = Integer.parseInt(error.getCode());
					} catch (NumberFormatException e) {
					}
					listener.onDownloadFailed(uniqueName, errorCode, error.getMessage());
					return;
				}
				File file = new File(targetDirectory, uniqueName);
				try {
					FileOutputStream out = new FileOutputStream(file);
					out.write(Base64.decode(responseString.getBytes()));
					out.close();
				} catch (Exception e) {
					listener.onDownloadFailed(uniqueName, 0, e.toString());
					return;
				}
				listener.onDownloadFinished(new IGGBattleRecord(file));
			}
		});
	}
}
