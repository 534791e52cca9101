package com.igexin.download;

/**
 * Stand-in for the push SDK class of this name, with the one member NotificationCleanTask calls:
 * a(id) gives the id to notify under, here the id itself.
 */
public class e {
	public static int a(int id) {
		return id;
	}
}
