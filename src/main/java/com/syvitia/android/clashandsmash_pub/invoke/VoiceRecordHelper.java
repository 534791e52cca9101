package com.syvitia.android.clashandsmash_pub.invoke;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import java.io.ByteArrayOutputStream;

/**
 * Voice chat: records 16-bit mono PCM at 8 kHz from the microphone, passing the level (0–100) of
 * each 100 ms piece to the game when it changes, and plays such recordings back.
 */
public class VoiceRecordHelper {
	private static final int RATE = 8000;
	// 100 ms of 16-bit samples
	private static final int PIECE = RATE / 10 * 2;
	private static VoiceRecordHelper instance;
	private AudioRecord recorder;
	private Thread recordThread;
	private volatile boolean recording;
	private ByteArrayOutputStream voice;

	public static synchronized VoiceRecordHelper getInstance() {
		if (instance == null) {
			instance = new VoiceRecordHelper();
		}
		return instance;
	}

	public void startRecord() {
		recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
				Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), PIECE * 4));
		voice = new ByteArrayOutputStream();
		recording = true;
		recorder.startRecording();
		recordThread = new Thread(new Runnable() {
			public void run() {
				byte[] piece = new byte[PIECE];
				int lastLevel = -1;
				while (recording) {
					// Takes what the microphone has gathered since the last turn.
					int n = recorder.read(piece, 0, PIECE, AudioRecord.READ_NON_BLOCKING);
					if (n > 0) {
						voice.write(piece, 0, n);
						int level = level(piece, n);
						if (level != lastLevel) {
							InvokerHelper.PassVolume(level);
							lastLevel = level;
						}
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		});
		recordThread.start();
	}

	// The loudest sample, as a percentage of full scale
	private static int level(byte[] pcm, int len) {
		int max = 0;
		for (int i = 0; i + 1 < len; i += 2) {
			max = Math.max(max, Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))));
		}
		return max * 100 / 32768;
	}

	/**
	 * Stops recording; the recording goes to the game unless isCancel is not 0.
	 */
	public void endRecord(int isCancel) {
		recording = false;
		try {
			recordThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		recorder.stop();
		recorder.release();
		if (isCancel == 0) {
			byte[] data = voice.toByteArray();
			InvokerHelper.SendVoiceData(data, 0, data.length);
		}
	}

	/**
	 * Plays len bytes of a recording on a thread of its own, then tells the game it has ended.
	 */
	public void playVoiceFile(final byte[] data, final int len) {
		new Thread(new Runnable() {
			public void run() {
				AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
						AudioFormat.ENCODING_PCM_16BIT, Math.max(AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO,
								AudioFormat.ENCODING_PCM_16BIT), len), AudioTrack.MODE_STREAM);
				track.play();
				track.write(data, 0, len);
				// Stopping a stream lets what was written play out.
				track.stop();
				while (track.getPlaybackHeadPosition() < len / 2) {
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						break;
					}
				}
				track.release();
				InvokerHelper.PlayVoiceEndCallback();
			}
		}).start();
	}
}
