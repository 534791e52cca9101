package com.syvitia.sdk.battle;

import java.io.File;

/**
 * A battle record file on the device.
 */
public class IGGBattleRecord {
	private File file;

	public IGGBattleRecord(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	public String getBaseName() {
		return file.getName();
	}
}
