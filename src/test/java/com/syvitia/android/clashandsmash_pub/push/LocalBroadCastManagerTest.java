/*
 * Tests local notification scheduling. startAlarm sets an alarm a number of seconds ahead, and
 * startAlarmCalendar builds its time from calendar fields. A fired alarm posts a notification
 * under the given id, and cancelAlarm removes an alarm.
 */
package com.syvitia.android.clashandsmash_pub.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import stubs.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class LocalBroadCastManagerTest {
	private ShadowAlarmManager alarms() throws Exception {
		return shadowOf((AlarmManager) NativeGame.start().getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void alarmBroadcastPostsNotification() throws Exception {
		ShadowAlarmManager alarms = alarms();
		// The last argument is in seconds, so 60 gives now + 60000 ms, checked within 2 s.
		LocalBroadCastManager.startAlarm("Clash", "Your troops are ready", 7, 60);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(System.currentTimeMillis() + 60000, alarm.triggerAtTime, 2000);
		alarms.fireAlarm(alarm);
		NativeGame.settle(100);
		Notification n = shadowOf((NotificationManager) LocalBroadCastManager.gameInstance.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
		assertEquals("Clash", n.extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void calendarTimesAndCancel() throws Exception {
		ShadowAlarmManager alarms = alarms();
		// The same fields passed to Calendar.set give the expected time, so the month is
		// Calendar's zero-based one. Times are compared in whole seconds.
		LocalBroadCastManager.startAlarmCalendar("t", "m", 1, 2031, 5, 15, 8, 30, 0, false, false, false, false, false, false);
		Calendar at = Calendar.getInstance();
		at.set(2031, 5, 15, 8, 30, 0);
		assertEquals(at.getTimeInMillis() / 1000, alarms.getNextScheduledAlarm().triggerAtTime / 1000);
		// plus a day at hour 24 is tonight's midnight
		LocalBroadCastManager.startAlarmCalendar("t", "m", 2, 0, 0, 1, 24, 0, 0, true, true, true, false, false, false);
		at = Calendar.getInstance();
		at.set(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DATE) + 1, 0, 0, 0);
		assertEquals(at.getTimeInMillis() / 1000, alarms.getNextScheduledAlarm().triggerAtTime / 1000);
		// With every flag set, every field is relative: 2 × 3600000 + 30 × 60000 = 9000000 ms from
		// now.
		LocalBroadCastManager.startAlarmCalendar("t", "m", 3, 0, 0, 0, 2, 30, 0, true, true, true, true, true, true);
		assertEquals(System.currentTimeMillis() + 9000000, alarms.getNextScheduledAlarm().triggerAtTime, 2000);
		LocalBroadCastManager.startAlarm("t", "m", 4, 60);
		LocalBroadCastManager.startAlarm("t", "m", 5, 60);
		LocalBroadCastManager.cancelAlarm(4);
		assertEquals(1, alarms.getScheduledAlarms().size());
	}
}
