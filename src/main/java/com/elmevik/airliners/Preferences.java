/*
 * Android settings screen for the wallpaper, built from four preference fragments whose XML
 * resources are looked up by class name in a static map. onCreate registers those class names as
 * valid fragments, then installs a shared-preference listener that enables or disables the
 * sunrise, sunset and duration entries of the background fragment whenever the day-simulation key
 * changes. The background fragment stores itself in a static field so the listener can reach it,
 * and onDestroy unregisters the listener. Flags in About decide which items each fragment unlocks.
 */
package com.elmevik.airliners;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.util.Log;

import com.elmevik.lwplib.preferences.BasePreferenceFragment;
import com.elmevik.lwplib.preferences.BasePreferences;
import com.elmevik.lwplib.preferences.Prefs;

import java.util.HashMap;
import java.util.List;

public class Preferences extends BasePreferences {

	public static final String DEBUG = "debug";

	/**
	 * Kept in a field so onDestroy can unregister the same listener instance that onCreate
	 * registered.
	 */
	private static SharedPreferences.OnSharedPreferenceChangeListener changeListener;

	// with fragments, the preferences are needed to un/lock upsell items
	private static PreferenceFragment preferencesBG = null;

	public static boolean mPrefMoveSensitive = true;
	public static int mPrefHorizonNo = 3;
	public static int mPrefAirportNo = 0;
	public static int mPrefBGNo = 0;
	public static int mPrefBGCycle = 0;
	public static boolean mPrefDaySimulation = false;
	public static int mPrefSunriseTime = 0;
	public static int mPrefSunsetTime = 0;
	public static int mPrefSunriseSunsetDuration = 0;
	public static boolean mPrefBGDynamic = false;
	/**
	 * Fixed length, so only indices 0 to 5 are valid.
	 */
	public static boolean[] mPrefBg = new boolean[6];
	/**
	 * Fixed length, so only indices 0 to 6 are valid.
	 */
	public static boolean[] mPrefPlane = new boolean[7];
	public static boolean mPrefDebug = false;
	public static float mPrefGroundHeightPortrait = 0;
	public static float mPrefGroundHeightHorizontal = 0;
	public static boolean mPrefTaxiNearEnabled = true;
	public static boolean mPrefTaxiFarEnabled = true;
	public static boolean mPrefTakeOffEnabled = true;
	public static boolean mPrefFlyingEnabled = true;
	public static boolean mPrefNavLights = true;
	public static boolean mPrefSmoke = true;
	public static float mPrefSpeed = 1f;
	public static float mPrefSize = 1f;
	public static float mPrefTraffic = 4f;
	public static boolean mPrefSceneLanding = false;
	public static int mPrefSceneInterval = 0;
	public static int mPrefSceneIntervalCurrent = 0;

	/** Maps each preference fragment class name to its XML resource */
	public static HashMap<String, Integer> preferencesClasses = new HashMap<String, Integer>();

	static {
		// Keys are fully qualified class names. Each fragment fetches its XML with
		// getClass().getName(), so a fragment missing from this map would get null and fail with a
		// NullPointerException when it is unboxed.
		preferencesClasses.put(PreferencesPlanes.class.getName(), R.xml.preferences_planes);
		preferencesClasses.put(PreferencesScenes.class.getName(), R.xml.preferences_scenes);
		preferencesClasses.put(PreferencesBG.class.getName(), R.xml.preferences_bg);
		preferencesClasses.put(PreferencesGeneral.class.getName(), R.xml.preferences_general);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so every mapped fragment name is already registered when the
		// base class runs.
		for (String fragment : preferencesClasses.keySet()) {
			addToValidFragmentNames(fragment);
		}

		super.onCreate(savedInstanceState);
				
		changeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
			@TargetApi(11)
			@Override
			public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
				
				// The key is read from resources through the static ctx on each change, and the
				// comparison ignores case.
				String PREF_DAY_SIMULATION = Preferences.ctx.getString(R.string.PREF_DAY_SIMULATION);
				if (key.equalsIgnoreCase(PREF_DAY_SIMULATION)) {
					boolean value = prefs.getBoolean(PREF_DAY_SIMULATION, false);
					
					// The field stays null until the background fragment has been created; until
					// then a change is only logged.
					if (preferencesBG != null) {
						setEnabledDaySimulation(About.mIsUpgrade, preferencesBG, value);
					} else {
						Log.e("LWP", "null preferencesBG?");
					}

				} 
			}
		};
		// The listener is only installed while this activity is alive, between onCreate and
		// onDestroy.
		Prefs.get().registerOnSharedPreferenceChangeListener(changeListener);
	}
    
    @Override
	protected void onDestroy() {
    	Prefs.get().unregisterOnSharedPreferenceChangeListener(changeListener);
		super.onDestroy();
	}

	public static void init(Context ctx) {
		Prefs.init(ctx);
	}

	/**
	 * Does nothing unless upgrade is true. Each of the three entries is looked up separately, so a
	 * missing one is logged and the others are still set. For example, value true enables all
	 * three, and false greys them out.
	 */
	private static void setEnabledDaySimulation(boolean upgrade, PreferenceFragment preferencesBGFrag, boolean value) {
		if (upgrade) {
			Preference p = preferencesBGFrag.findPreference(ctx.getResources().getString(R.string.PREF_SUNRISE_TIME));
			if (p != null) {
				p.setEnabled(value);
			} else {
				Log.e("LWP", "null SUNRISE_TIME");
			}
			p = preferencesBGFrag.findPreference(ctx.getResources().getString(R.string.PREF_SUNSET_TIME));
			if (p != null) {
				p.setEnabled(value);
			} else {
				Log.e("LWP", "null SUNSET_TIME");
			}
			p = preferencesBGFrag.findPreference(ctx.getResources().getString(R.string.PREF_SUNRISESUNSET_DURATION));
			if (p != null) {
				p.setEnabled(value);
			} else {
				Log.e("LWP", "null SUNRISESUNSET_DURATION");
			}
		} 
	}


	@Override
	public void onBuildHeaders(List<PreferenceActivity.Header> target) {
		// The top-level header list comes from preferences_headers rather than from the class map.
		loadHeadersFromResource(R.xml.preferences_headers, target); 
	}

	public static class PreferencesBG extends BasePreferenceFragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The static reference lets the change listener update this fragment's entries later.
			preferencesBG = this;

			addUnlockHeader(About.mIsUpgrade);
			// Must precede setEnabledDaySimulation, because findPreference only finds entries that
			// have already been loaded.
			addPreferencesFromResource(preferencesClasses.get(getClass().getName()));
			unlockSkuKey(About.mIsUpgrade, R.string.PREF_CATEGORY_HORIZON);
			unlockSkuKey(About.mIsUpgrade, R.string.PREF_CATEGORY_SKY);
			unlockSkuKey(About.mIsUpgrade, R.string.PREF_CATEGORY_SKY2);
			lockSkuKey(R.string.PREF_BG_HINT);
			// Sets the initial enabled state from the stored value, since the listener only reacts
			// to later changes.
			setEnabledDaySimulation(About.mIsUpgrade, preferencesBG, Prefs.getBoolean(R.string.PREF_DAY_SIMULATION));
		}
	}
	
	public static class PreferencesScenes extends BasePreferenceFragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			addPreferencesFromResource(preferencesClasses.get(getClass().getName()));
		}
	}

	public static class PreferencesPlanes extends BasePreferenceFragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			addUnlockHeader(About.mIsUpgrade);
			// Load the plane preferences from an XML resource
			addPreferencesFromResource(preferencesClasses.get(getClass().getName()));
			unlockSkuKey(About.mIsUpgrade, R.string.PREF_PLANE_747);
			unlockSkuKey(About.mIsUpgrade, R.string.PREF_PLANE_CJ);
			// Concorde is the one entry that either the upgrade flag or the share flag can unlock.
			unlockSkuKey(About.mIsUpgrade || About.mIsUpgradeViaShare, R.string.PREF_PLANE_CONCORDE);
			unlockSkuKey(About.mIsUpgrade, R.string.PREF_PLANE_TU154);
			unlockSkuKey(About.mIsUpgrade, R.string.PREF_PLANE_A320);
			unlockSkuKey(About.mIsUpgrade, R.string.PREF_PLANE_A380); 
		}
	}
	
	public static class PreferencesGeneral extends BasePreferenceFragment {
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Only loads its XML, with no unlock header and no item unlocking.
			addPreferencesFromResource(preferencesClasses.get(getClass().getName()));
		}
	}

} // preference class
