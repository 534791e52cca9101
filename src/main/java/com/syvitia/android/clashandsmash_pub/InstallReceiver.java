/*
 * Passes every broadcast it receives first to a new AppsFlyer MultipleInstallBroadcastReceiver and
 * then to a new Google conversion-tracking InstallReceiver. Each call sits in its own try block,
 * so an exception in one is printed and the other still runs.
 */
package com.syvitia.android.clashandsmash_pub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appsflyer.MultipleInstallBroadcastReceiver;

public class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            MultipleInstallBroadcastReceiver appsFlyer = new MultipleInstallBroadcastReceiver();
            appsFlyer.onReceive(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            com.google.ads.conversiontracking.InstallReceiver normal = new com.google.ads.conversiontracking.InstallReceiver();
            normal.onReceive(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
