package com.syvitia.android.clashandsmash_pub.invoke;

// TEMPORARY SKELETON (replaced by issue 9)
public class VoiceRecordHelper {
	public static VoiceRecordHelper getInstance() { throw new UnsupportedOperationException(); }
	public void startRecord() { throw new UnsupportedOperationException(); }
	public void endRecord(int isCancel) { throw new UnsupportedOperationException(); }
	public void playVoiceFile(byte[] b, int len) { throw new UnsupportedOperationException(); }
}
