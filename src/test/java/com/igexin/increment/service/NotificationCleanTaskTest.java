/*
 * Checks that a NotificationCleanTask run drops timestamps older than the timeout and posts a
 * notification for an expired id with a download task, and that a run with none left clears and
 * cancels the clean timer.
 */
package com.igexin.increment.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Collections;
import java.util.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanTaskTest {
	@Test
	public void expiredIdsRepostedThenTimerStops() throws Exception {
		NotificationManager nm = (NotificationManager) NativeGame.start().getSystemService(Context.NOTIFICATION_SERVICE);
		a service = new a();
		service.timeout = 5000;
		long now = System.currentTimeMillis();
		// With timeout 5000, ids 1 and 3 are 6000 ms old and so expired while id 2 is fresh; only
		// ids 1 and 2 get download tasks.
		service.notifyTimes.put(1, now - 6000);
		service.notifyTimes.put(2, now);
		service.notifyTimes.put(3, now - 6000);
		service.downloadTasks.put(1, new com.igexin.download.a());
		service.downloadTasks.put(2, new com.igexin.download.a());
		NotificationCleanTask task = new NotificationCleanTask(service, nm);
		task.run();
		assertEquals(Collections.singleton(2), service.notifyTimes.keySet());
		assertTrue(service.expiredIds.isEmpty());
		// Of the expired ids only 1, which has a download task, ends with a notification; 3 gets
		// none and the fresh id 2 is not posted.
		assertEquals(1, shadowOf(nm).size());
		assertNotNull(shadowOf(nm).getNotification(1));

		service.notifyTimes.clear();
		Timer timer = service.cleanTimer;
		task.run();
		assertNull(service.cleanTimer);
		try {
			// A cancelled java.util.Timer rejects new tasks with IllegalStateException, so
			// reaching fail means the run left the timer live.
			timer.schedule(task, 1);
			fail("timer not cancelled");
		} catch (IllegalStateException cancelled) {
		}
	}
}
