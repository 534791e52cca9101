/*
 * Drives the voice helper end to end. Recording from a shadow microphone reports a volume and,
 * unless cancelled, sends one block of bytes to the native side. Playback feeds an audio track and
 * then signals its end.
 */
package com.syvitia.android.clashandsmash_pub.invoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import stubs.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecordHelperTest {
	@Test
	public void recordingIsSentUnlessCancelledAndPlayingEnds() throws Exception {
		NativeGame.start();
		// a microphone hearing samples of 0x4040, half of full scale
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			public int readInByteArray(byte[] b, int off, int len, boolean blocking) {
				Arrays.fill(b, off, off + len, (byte) 0x40);
				return len;
			}
		});
		InvokerHelper.StartRecordVoice();
		// Each 16-bit sample is 0x4040 = 16448, and 16448 / 32767 rounds to 50 percent.
		assertEquals("PassVolume(50)", NativeGame.await("PassVolume("));
		InvokerHelper.EndRecordVoice(1);
		InvokerHelper.StartRecordVoice();
		// The pause lets the recorder capture data, so the sent block has at least one byte.
		Thread.sleep(250);
		InvokerHelper.EndRecordVoice(0);
		String sent = NativeGame.await("SendVoiceData(");
		// The backreference requires the third argument to equal the array length, and the length
		// to be 1 or more.
		assertTrue(sent, sent.matches("SendVoiceData\\(byte\\[([1-9]\\d*)], 0, \\1\\)"));
		// Only one send is counted, because the recording that ended with argument 1 sends
		// nothing.
		assertEquals(1, NativeGame.calls.stream().filter(c -> c.startsWith("SendVoiceData")).count());

		int[] played = new int[1];
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> played[0] += data.length);
		// All 3200 bytes must reach the track listener before the end callback is awaited.
		InvokerHelper.PlayVoice(new byte[3200], 3200);
		NativeGame.await("PlayVoiceEndCallback(");
		assertEquals(3200, played[0]);
	}
}
