package com.igexin.increment.service;

// TEMPORARY SKELETON (replaced by issue 8)
public class a {
	public java.util.Map<Integer, Long> notifyTimes;
	public java.util.Timer cleanTimer;
	public long timeout;
	public java.util.List<Integer> expiredIds;
	public com.igexin.download.a getDownloadTask(Integer id) { throw new UnsupportedOperationException(); }
	public android.app.Notification buildNotification(android.app.NotificationManager m, com.igexin.download.a t) { throw new UnsupportedOperationException(); }
}
