package com.igexin.download;

/**
 * Stand-in for the push SDK class of this name: what the service's getDownloadTask hands back.
 * NotificationCleanTask uses no member of it.
 */
public class a {
}
