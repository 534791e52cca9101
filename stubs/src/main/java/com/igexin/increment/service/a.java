package com.igexin.increment.service;

import android.app.Notification;
import android.app.NotificationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Stand-in for the push SDK's service of this name, with the members NotificationCleanTask uses:
 * the tracked ids with their last notify times, the timer, the timeout, the expired ids, and the
 * task and notification of an id.
 */
public class a {
	public Map<Integer, Long> notifyTimes = new HashMap<Integer, Long>();
	public Timer cleanTimer = new Timer(true);
	public long timeout;
	public List<Integer> expiredIds = new ArrayList<Integer>();
	/** what getDownloadTask hands back for each id */
	public final Map<Integer, com.igexin.download.a> downloadTasks = new HashMap<Integer, com.igexin.download.a>();

	public com.igexin.download.a getDownloadTask(Integer id) {
		return downloadTasks.get(id);
	}

	public Notification buildNotification(NotificationManager manager, com.igexin.download.a task) {
		return new Notification();
	}
}
