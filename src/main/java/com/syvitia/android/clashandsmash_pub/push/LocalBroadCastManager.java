/*
 * Schedules, cancels and shows local notifications. startAlarm and startAlarmCalendar register an
 * AlarmManager alarm whose broadcast comes back to this receiver. onReceive reads the title,
 * message and key extras and passes them to PushNotification, which posts the notification. The
 * int key ties the steps together: it is the PendingIntent request code, which lets cancelAlarm
 * find the alarm, and it is the notification id. The static gameInstance must be set before
 * calling any of the three scheduling methods, because each one uses it as the Context.
 */
package com.syvitia.android.clashandsmash_pub.push;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import com.syvitia.android.clashandsmash_pub.AppActivity;

import java.util.Calendar;

@SuppressLint("Wakelock")
public class LocalBroadCastManager extends BroadcastReceiver
{
	/**
	 * Shared Context for startAlarm, startAlarmCalendar and cancelAlarm; each dereferences it
	 * without a null check.
	 */
	public static AppActivity gameInstance;
	
	public static void startAlarm(String title, String message, int key, int secondsFromNow)
	{
		// The trigger time is the current wall-clock time plus secondsFromNow; for example, 3600
		// fires one hour from now.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.SECOND, secondsFromNow);
		
		long time = cal.getTimeInMillis();
		AlarmManager am = (AlarmManager)gameInstance.getSystemService(Context.ALARM_SERVICE);
		Intent mBroadCastIntent = new Intent(gameInstance, LocalBroadCastManager.class);
        mBroadCastIntent.putExtra("title", title);
        mBroadCastIntent.putExtra("message", message);
        mBroadCastIntent.putExtra("key", key);
        mBroadCastIntent.putExtra("Type", "Alarm");
        // With the same key and FLAG_UPDATE_CURRENT, the existing PendingIntent is reused with the
        // new extras, so scheduling a key again replaces its earlier alarm rather than adding a
        // second one.
        am.set(AlarmManager.RTC_WAKEUP, time, PendingIntent.getBroadcast(gameInstance, key, mBroadCastIntent, PendingIntent.FLAG_UPDATE_CURRENT));
	}
	
    //plus mode : whether plus the current time
 	public static void startAlarmCalendar(String title, String message, int key, int valueYear, int valueMonth, int valueDay, 
 			int valueHour,int valueMin,int valueSecond,boolean plusYear, boolean plusMonth, boolean plusDay, boolean plusHour, 
 			boolean plusMin, boolean plusSecond )
     {
         // Each field is handled in turn, from year down to second. In plus mode the value is
         // added to now, and only when it is greater than zero. Otherwise the value is set as an
         // absolute value.
         Calendar cal = Calendar.getInstance();
         if(plusYear)
         {
         	if(valueYear > 0)
         	{
         		cal.add(Calendar.YEAR, valueYear);
         	}
         }
         else
         {
         	cal.set(Calendar.YEAR, valueYear);
         }
         
         if(plusMonth)
         {
         	if(valueMonth > 0)
         	{
         		cal.add(Calendar.MONTH, valueMonth);
         	}
         }
         else
         {
         	//month start from 0
         	cal.set(Calendar.MONTH, valueMonth);
         }
         
         if(plusDay)
         {
         	//no 24 plus mode day = day -1
         	if(!plusHour)
         	{
         		// In this mode the hour is set as an absolute value later, so one day is dropped
         		// when that hour is still ahead today. For example, at 09:00 with valueDay 1 and
         		// valueHour 20, the day becomes 0 and the alarm fires today at 20:00; at 22:00 it
         		// stays 1 and fires tomorrow at 20:00. The check must run before the hour is
         		// changed below.
         		valueDay = (cal.get(Calendar.HOUR_OF_DAY)<valueHour)?valueDay-1:valueDay ;
         	}
         	if(valueDay>0)
         	{
         		cal.add(Calendar.DATE, valueDay);
         	}
         }
         else
         {
         	cal.set(Calendar.DAY_OF_MONTH, valueDay);
         }
         
         if(plusHour)
         {
         	if(valueHour>0)
         	{
         		cal.add(Calendar.HOUR, valueHour);
         	}
         }
         else
         {
         	cal.set(Calendar.HOUR_OF_DAY, valueHour);
         }
         
         if(plusMin)
         {
         	if(valueMin>0)
         	{
         		cal.add(Calendar.MINUTE, valueMin);
         	}
         }
         else
         {
         	cal.set(Calendar.MINUTE, valueMin);
         }
         
         if(plusSecond)
         {
         	if(valueSecond>0)
         	{
         		cal.add(Calendar.SECOND, valueSecond);
         	}
         }
         else
         {
         	cal.set(Calendar.SECOND, valueSecond);
         }
     	
         long time = cal.getTimeInMillis();
         AlarmManager am = (AlarmManager)gameInstance.getSystemService(Context.ALARM_SERVICE);
         Intent mBroadCastIntent = new Intent(gameInstance, LocalBroadCastManager.class);
         mBroadCastIntent.putExtra("title", title);
         mBroadCastIntent.putExtra("message", message);
         mBroadCastIntent.putExtra("key", key);
         mBroadCastIntent.putExtra("Type", "Alarm");
         am.set(AlarmManager.RTC_WAKEUP, time, PendingIntent.getBroadcast(gameInstance, key, mBroadCastIntent, PendingIntent.FLAG_UPDATE_CURRENT));
     }    
	
	public static void cancelAlarm(int key)
    {
        //cancel alarm
        Intent mBroadCastIntent = new Intent(gameInstance, LocalBroadCastManager.class);
        // The intent carries no extras, but PendingIntent matching ignores extras, so the same
        // class plus key finds the alarm that startAlarm registered.
        PendingIntent pi = PendingIntent.getBroadcast(gameInstance, key, mBroadCastIntent, 0);
        AlarmManager am = (AlarmManager)gameInstance.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }
	
	// for Android versions before 3.0, we just can have one simple mode of notification
	// thus we want to handle compatibility on different platform
	@SuppressLint("NewApi")
	public static void PushNotification(Context context, String title, String message, int key) {
		ApplicationInfo info = null;
		PackageManager pm = context.getPackageManager();

		// The wake lock turns the screen on so the notification is seen. It is acquired before any
		// other work and released only after notify.
		final PowerManager powerM = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		@SuppressWarnings("deprecation")
		final PowerManager.WakeLock mWakeLock = powerM.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "LocalBroadCastManager");
		mWakeLock.acquire();

		try {
			info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		} catch(PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}

		final int icon = info.icon;
		// Only the ticker is shortened, to 10 characters plus "...". For example, "Your troops are
		// ready" becomes "Your troop...". The older branch below uses the full message as the
		// ticker.
		String ticker = message;
		final int maxTickerLength = 10;
		if(ticker.length() > maxTickerLength)
			ticker = ticker.substring(0, maxTickerLength) +"...";

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent notificationIntent = new Intent(context, AppActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing AppActivity to the front instead of
        // stacking a new one when the notification is tapped.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

		final Notification notification;

		// From JELLY_BEAN onward the Builder adds the short ticker and the default notification
		// sound. Older versions use the constructor with setLatestEventInfo, which gives no sound.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

			notification = new Notification.Builder(context)
			.setContentTitle(title)
			.setTicker(ticker)
			.setContentText(message)
			.setSmallIcon(icon)
			.setContentIntent(intent)
			.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
			.setWhen(System.currentTimeMillis())
			.build();

		}  else {
			notification = new Notification(icon, message, System.currentTimeMillis());
			notification.setLatestEventInfo(context, title, message, intent);
		}
		
		// FLAG_AUTO_CANCEL removes the notification once the user taps it.
		notification.flags  |= Notification.FLAG_AUTO_CANCEL;
		// Using key as the id means a later notification with the same key replaces this one in
		// the shade.
		notificationManager.notify(key, notification);	
		mWakeLock.release();
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
	    Bundle bundle = intent.getExtras();
	    if(bundle == null)
	        return;
	    // An intent with no Type extra is treated as an alarm. One with a Type other than "Alarm"
	    // is ignored.
	    if(bundle.containsKey("Type") ? bundle.get("Type").equals("Alarm") : true)
	    {
	        if(bundle.containsKey("message") && bundle.containsKey("key") && bundle.containsKey("title"))
	        {
	            String title = (String)bundle.get("title");
	            String message = (String)bundle.get("message");
	            // The schedulers store key as an int, so it comes back boxed as an Integer.
	            int key = (Integer)bundle.get("key");
	            PushNotification(context, title, message ,key);
	        }
	    }
	}

}
