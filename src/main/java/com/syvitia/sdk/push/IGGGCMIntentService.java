/*
 * Turns Google Cloud Messaging intents into status-bar notifications on the IntentService worker
 * thread. onHandleIntent reads the message type: send-error and deleted-message events are only
 * logged. An ordinary message waits through four timed pauses, then goes to
 * IGGGCMPushNotification.onMessage and then to messageHandler, which posts a notification that
 * shows the "msg" extra and opens the package's launcher activity. The title, icon and launcher
 * lookup are protected methods that a subclass can replace. After the type checks, the intent goes
 * to IGGGcmBroadcastReceiver.completeWakefulIntent, whichever branch ran.
 */
package com.syvitia.sdk.push;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

/** GCM中负责处理消息的core class */
public class IGGGCMIntentService extends IntentService {
    protected static final String TAG = "GCMIntentService";

    public IGGGCMIntentService(String name) {
        super(name);
    }

    /**
     * IntentService runs this on its single worker thread, one queued intent at a time, so the
     * waits below also delay any intents queued after this one.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Log.e("IGGGCMIntentService", "--------onHandleIntent------");
        Context context = getApplicationContext();
        // 获取传递的Extra数据
        Bundle extras = intent.getExtras();
        // 实例化GCM
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // 获取接收到的消息类型
        String messageType = gcm.getMessageType(intent);

        // Empty extras skip every branch, and a message type that matches none of the three
        // constants is ignored without logging.
        if (!extras.isEmpty()) {
                if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                    Log.e("onHandleIntent","Send error: " + extras.toString());
                } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                    Log.e("onHandleIntent","Deleted messages on server: " + extras.toString());
                    // 如果是正常的消息
                } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                    // 处理消息前分4次、每次等待4秒
                    for (int i=0; i<4; i++) {
                        Log.i(TAG, "Working... " + (i+1)
                                + "/4 @ " + SystemClock.elapsedRealtime());
                        // An interrupt only ends the current 4000 ms wait early; it is logged and
                        // the loop goes on, so a full run takes about 16 seconds.
                        try {
                            Thread.sleep(4000);
                        } catch (InterruptedException e) {
                            Log.e("onHandleIntent", e.getMessage());
                        }
                    }
                    // Both handlers get the same intent, and onMessage runs before this service
                    // posts its own notification.
                    IGGGCMPushNotification.onMessage(context, intent);
                    messageHandler(context,intent);
            }
        }
        // 接收消息后，通知广播接收者释放唤醒锁
        IGGGcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Uses the "msg" extra as the notification text. If the launcher class cannot be loaded, the
     * ClassNotFoundException is printed and no notification is posted.
     */
    protected  void messageHandler(Context context,Intent intent){
        String deviceMessage ;
        try {
            deviceMessage = intent.getExtras().getString("msg");
            generateNotification(context,deviceMessage,getLaunchActivity(context));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取通知的title
     * @param context
     * @return Notification Title
     */
    protected String notificationTitle(Context context) {
        return  "Clash and Smash";
    }

    /**
     * 获取通知的Icon
     * @param context
     * @return Notification Icon
     */
    protected int notificationIcon(Context context) {
        // The icon is the application's own icon resource id, read from the ApplicationInfo of
        // this package.
        PackageManager pm = context. getPackageManager();
        ApplicationInfo ai = null ;
        try {
            ai = pm.getApplicationInfo(context. getPackageName(), PackageManager. GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ai.icon;
    }

    // 当GCM应用服务器发送消息过来时，在通知栏提示
    private void generateNotification(Context context, String message,Class<?> launchActivity) {
        // This icon value is used only by the pre-Jelly Bean branch; the Builder branch calls
        // notificationIcon again.
        int icon = notificationIcon(context);
        String title = notificationTitle(context);
        // 点击通知时打开应用的启动Activity
        Intent notificationIntent = new Intent (context,launchActivity);
        // SINGLE_TOP with CLEAR_TOP reuses a running instance of the launcher activity and clears
        // the activities above it, rather than starting another copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                notificationIntent, 0);
        Notification notification;
        // On API 16 and later the Builder is used, with the large icon decoded from the same
        // resource id through this service's resources. Older versions use the Notification
        // constructor, which also shows the message as ticker text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Resources res = getResources();
            Bitmap bt = BitmapFactory.decodeResource(res,notificationIcon(context));
            notification = new Notification.Builder(context)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(notificationIcon(context))
                    .setLargeIcon(bt)
                    .setContentIntent(intent)
                    .build();
        }
        else {
            notification = new Notification(icon, message,
                    System.currentTimeMillis());
            notification.setLatestEventInfo(context, title, message, intent);
        }
        // 设定通知在单击后自动删除
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // 以闪光灯方式提醒通知
        notification.defaults = Notification.DEFAULT_LIGHTS;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the id is always 0, each new message replaces the notification already shown
        // instead of adding another.
        notificationManager.notify(0, notification);
    }

    /**
     * Takes the component of the package's launch intent and loads that class by name with
     * Class.forName.
     */
    protected Class<?> getLaunchActivity(Context context) throws ClassNotFoundException {
        String packageName = context.getApplicationContext().getPackageName();
        String classname = context.getPackageManager()
                .getLaunchIntentForPackage(packageName).getComponent()
                .getClassName();
        return Class.forName(classname);
    }
}
