package com.elmevik.lwplib.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The application's default shared preferences, read by key resource id. List preferences store
 * their values as strings; a missing key reads false or 0.
 */
public class Prefs {
	private static Context mContext;
	private static SharedPreferences mPrefs;

	public static void init(Context ctx) {
		mContext = ctx;
		mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	public static SharedPreferences get() {
		return mPrefs;
	}

	public static boolean getBoolean(int keyResId) {
		return mPrefs.getBoolean(mContext.getString(keyResId), false);
	}

	public static int getInt(int keyResId) {
		return Integer.parseInt(mPrefs.getString(mContext.getString(keyResId), "0"));
	}
}
