/*
 * Runs on a timer, scanning the service's map of notification id to last update time. Each id
 * whose age exceeds service.timeout is dropped from tracking, and if the service still has a
 * download task for it, its notification is rebuilt and reposted. Once the map is empty, the task
 * cancels the service's timer and clears the reference to it.
 */
package com.igexin.increment.service;

import android.app.Notification;
import android.app.NotificationManager;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;

/**
 * Re-posts the notifications whose last update is older than the service timeout,
 * and stops the timer once nothing is tracked any more.
 */
final class NotificationCleanTask extends TimerTask {
    /**
     * Owner whose notifyTimes, expiredIds, timeout and cleanTimer this task reads and changes.
     */
    final a service;
    final NotificationManager notificationManager;

    NotificationCleanTask(a service, NotificationManager notificationManager) {
        this.service = service;
        this.notificationManager = notificationManager;
    }

    public void run() {
        if (service.notifyTimes.size() == 0) {
            // A cancelled Timer cannot be rescheduled, so the field is nulled rather than kept.
            service.cleanTimer.cancel();
            service.cleanTimer = null;
            return;
        }
        Set<Map.Entry<Integer, Long>> set = service.notifyTimes.entrySet();
        Iterator<Map.Entry<Integer, Long>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Long> entry = iterator.next();
            int id = entry.getKey();
            long lastTime = entry.getValue();
            // Example: lastTime 1000, now 7000, timeout 5000 gives 6000 > 5000, so the id expires;
            // an age of exactly 5000 does not.
            long now = System.currentTimeMillis();
            if (now - lastTime > service.timeout) {
                // Ids are only collected here so that notifyTimes is not changed while its entry
                // set is being iterated.
                service.expiredIds.add(id);
            }
        }
        if (service.expiredIds.size() > 0) {
            Iterator<Integer> expiredIterator = service.expiredIds.iterator();
            while (expiredIterator.hasNext()) {
                Integer expiredId = expiredIterator.next();
                service.notifyTimes.remove(expiredId);
                com.igexin.download.a task = service.getDownloadTask(expiredId);
                // An expired id with no download task is still removed, but nothing is reposted.
                if (task != null) {
                    Notification notification = service.buildNotification(notificationManager, task);
                    notificationManager.notify(com.igexin.download.e.a(expiredId), notification);
                }
            }
            // Cleared so the next run does not process these ids again.
            service.expiredIds.clear();
        }
    }
}
