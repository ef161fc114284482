/*
 * Keeps one SharedPreferences file, named after the package and private to the app, behind static
 * string and boolean getters and setters. init must run first, because every accessor reads the
 * static field it sets.
 */
package com.ralreza.huawei.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's SharedPreferences; HuaweiApplication hands it the context.
 */
public class AppSettingMain {

	private static SharedPreferences preferences;

	public static void init(Context context) {
		preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	protected static String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	protected static void setString(String key, String value) {
		// apply saves to disk in the background, but a read right after it already sees the new
		// value.
		preferences.edit().putString(key, value).apply();
	}

	protected static boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	protected static void setBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

}
