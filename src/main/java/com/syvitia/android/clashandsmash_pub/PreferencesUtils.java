/*
 * Provides static typed reads and writes for a single private SharedPreferences file. Each call
 * looks the file up again by name. Each setter opens an editor, writes one key and commits. The
 * class also defines key names and account-type codes.
 */
package com.syvitia.android.clashandsmash_pub;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {

	/**
	 * Every method uses this one file, so renaming it would leave previously stored values unread.
	 */
	private static final String	FILE_NAME	= "Config";
	public static final String	LAST_START	= "last_start";
	public static final String ACCOUNT_TYPE = "account_type";
	public static final String FACEBOOK_ACCESS_EXPIRES = "fb_access_expires";
	public static final String FACEBOOK_ACCESS_TOKEN = "fb_access_token";
	/**
	 * Codes 1 and 2; getInt's default of 0 matches neither, so an unset value is distinguishable.
	 */
	public static final int ACCOUNT_GUEST = 1;
	public static final int ACCOUNT_FACEBOOK = 2;

	/**
	 * Public constructor, although every member is static.
	 */
	public PreferencesUtils() {
		// Do nothing
	}

	/**
	 * A missing key returns an empty string, not null. A key stored under another type throws
	 * ClassCastException here, as in the other getters.
	 */
	public static String getString(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}

	public static String getString(Context context, String key, String defValue) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.getString(key, defValue);
	}

	/**
	 * A missing key gives 0, as getLong gives 0L and getBoolean gives false; the overloads below
	 * take a caller-chosen default instead.
	 */
	public static int getInt(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.getInt(key, 0);
	}

	public static int getInt(Context context, String key, int defValue) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.getInt(key, defValue);
	}

	public static long getLong(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.getLong(key, 0L);
	}

	public static long getLong(Context context, String key, long defValue) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.getLong(key, defValue);
	}

	public static boolean getBoolean(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(key, false);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putString(key, value);
		// commit writes synchronously on the calling thread, and its boolean success result is
		// discarded.
		ed.commit();
	}

	public static void putInt(Context context, String key, int value) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt(key, value);
		ed.commit();
	}

	public static void putLong(Context context, String key, long value) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putLong(key, value);
		ed.commit();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putBoolean(key, value);
		ed.commit();
	}

}
