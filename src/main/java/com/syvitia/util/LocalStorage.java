/*
 * Wraps one private SharedPreferences file, named at construction, with typed read and write
 * helpers. Reads return fixed defaults for absent keys (0, false or an empty string), so keyExists
 * is the way to tell a stored default from a missing key. Each write and Clear uses its own edit
 * and commits synchronously.
 */
package com.syvitia.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class LocalStorage {
	private static final String TAG = "LocalStorage";
	
	private final Context context;
	private final String fileBaseName;
	private final SharedPreferences preferences;

	/**
	 * 构造函数, 数据保存在名为filebaseName的SharedPreferences中
	 * */
	public LocalStorage(Context c, String filebaseName) {
		context = c;
		fileBaseName = filebaseName;
		preferences = context.getSharedPreferences(fileBaseName, Context.MODE_PRIVATE);
	}
	
	/**
	 * 此处先判断key是否在preferences中存在
	 * */
	public boolean keyExists(String key) {
		return preferences.contains(key);
	}

	/**
	 * 获取对象map
	 * */
	public Map<String, ?> getAll() {
		return preferences.getAll();
	}

	/**
	 * 获得int数据,用key值取得缓存中对应的数据
	 * */
	public Integer readInt(String key) {
		// A missing key reads as 0. A key stored with another type makes getInt throw
		// ClassCastException.
		return preferences.getInt(key, 0);
	}

	/**
	 * 向缓存中写入int类型数据
	 * */
	public void writeInt(String key, Integer value) {
		// commit() writes to disk on the calling thread and waits for it. A null value throws
		// NullPointerException when unboxed.
		preferences.edit().putInt(key, value).commit();
	}

	/**
	 * 向缓存中写入long类型数据
	 * */
	public void writeLong(String key, Long value) {
		preferences.edit().putLong(key, value).commit();
	}

	/**
	 * 从缓存中获取long类型数据
	 * */
	public Long readLong(String key) {

		return preferences.getLong(key, 0);
	}

	/**
	 * 从缓存中获得boolean类型数据
	 * */
	public boolean readBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	/**
	 * 向缓存中写入boolean类型数据
	 */
	public void writeBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();

	}

	/**
	 * 向缓存中写入String类型数据
	 */
	public void writeString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}
	

	/**
	 * 从缓存中获得String类型数据
	 */
	public String readString(String key) {
		return preferences.getString(key, "");
	}
	
	/**
	 * 清除缓存中的所有数据
	 * */
	public void Clear() {
		// Removes every key in this preferences file, including ones not written through this
		// class.
		preferences.edit().clear().commit();
	}

}
