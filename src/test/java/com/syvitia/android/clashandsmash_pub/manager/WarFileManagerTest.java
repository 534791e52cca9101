/*
 * Checks war record upload and download between the external storage camera folder and a simulated
 * storage host. The cases include retries, a missing local file and an unknown remote name. Each
 * result is read from the toast that the call shows.
 */
package com.syvitia.android.clashandsmash_pub.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.syvitia.android.clashandsmash_pub.invoke.InvokerHelper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.NativeGame;
import stubs.StorageHost;

@RunWith(RobolectricTestRunner.class)
public class WarFileManagerTest {
	/**
	 * Arbitrary bytes that the download must return unchanged.
	 */
	private final byte[] record = {31, -117, 8, 0, 1, 2, -1};
	private File dir;

	@Before
	public void setUp() throws Exception {
		// the same folder as the start command's, as WarFileManager keeps the first path it read
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("target/sdcard"));
		NativeGame.start();
		dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		dir.mkdirs();
		Files.write(new File(dir, "demo.gz").toPath(), record);
		// Deleting any earlier download and resetting the host's records and failure count keeps
		// each test independent.
		new File(dir, "br_demo.gz").delete();
		StorageHost.records.clear();
		StorageHost.failures = 0;
	}

	private static String toast(Runnable call) throws Exception {
		// Remembers the event count, then waits up to 300 × 50 ms = 15 s for a new event. It
		// returns the first event added after the call.
		int n = NativeGame.events.size();
		call.run();
		for (int i = 0; i < 300 && NativeGame.events.size() <= n; i++) {
			NativeGame.settle(50);
		}
		return NativeGame.events.get(n);
	}

	@Test
	public void uploadThenDownload() throws Exception {
		assertEquals("Toast: demo.gz第1次上传成功！", toast(InvokerHelper::upLoadWarProcess));
		assertEquals("Toast: br_demo.gz下载成功！", toast(InvokerHelper::downLoadWarProcess));
		assertArrayEquals(record, Files.readAllBytes(new File(dir, "br_demo.gz").toPath()));
	}

	@Test
	public void retriesAsOftenAsAsked() throws Exception {
		StorageHost.failures = 1;
		// One injected failure makes the upload succeed on its second attempt.
		assertEquals("Toast: demo.gz第2次上传成功！", toast(InvokerHelper::upLoadWarProcess));
		StorageHost.failures = 3;
		assertEquals("Toast: demo.gz上传失败，错误码：503，错误信息：HTTP 503", toast(InvokerHelper::upLoadWarProcess));
		// One of the three injected failures is left, so the failed upload made two attempts
		// before reporting the 503.
		assertEquals(1, StorageHost.failures);
	}

	@Test
	public void missingFileAndUnknownName() throws Exception {
		new File(dir, "demo.gz").delete();
		assertEquals("Toast: 上传失败，当前设备中（/sdcard/DCIM/Camera/demo.gz）战报文件不存在，请设定后再重试该应用。",
				toast(InvokerHelper::upLoadWarProcess));
		assertEquals("Toast: br_demo.gz下载失败！错误码：404，错误信息：HTTP 404", toast(InvokerHelper::downLoadWarProcess));
		// Neither failure leaves a record on the host.
		assertEquals(0, StorageHost.records.size());
	}
}
