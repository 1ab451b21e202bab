/*
 * Opens the settings activity under Robolectric, each time on one fragment named by
 * EXTRA_SHOW_FRAGMENT, and checks three things. The four headers together must hold every key of
 * AboutTest.RENDERER_KEYS with a title. The free build must disable the paid items and offer the
 * upgrade entry. Turning on the day simulation must leave the sun-time items disabled.
 */
package com.elmevik.airliners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Builds a new activity on each call; the fragment named in the extra is the first one in the
	 * fragment manager, and isValidFragment must accept its name.
	 */
	private PreferenceFragment open(String fragment) {
		Intent intent = new Intent(app, Preferences.class).putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, fragment);
		Preferences activity = Robolectric.buildActivity(Preferences.class, intent).setup().get();
		return (PreferenceFragment) activity.getFragmentManager().getFragments().get(0);
	}

	private Preference find(PreferenceFragment fragment, int key) {
		return fragment.findPreference(app.getString(key));
	}

	@Test
	public void headersOpenTheFourScreensHoldingEveryRendererSetting() {
		Preferences activity = Robolectric.buildActivity(Preferences.class).setup().get();
		List<PreferenceActivity.Header> headers = new ArrayList<PreferenceActivity.Header>();
		activity.onBuildHeaders(headers);
		assertEquals(4, headers.size());

		Set<Integer> found = new HashSet<Integer>();
		for (PreferenceActivity.Header header : headers) {
			PreferenceFragment fragment = open(header.fragment);
			assertEquals(header.fragment, fragment.getClass().getName());
			// A key counts only if it is present and has a non-empty title; the set ignores a key
			// that is found on more than one screen.
			for (int key : AboutTest.RENDERER_KEYS)
				if (find(fragment, key) != null && find(fragment, key).getTitle().length() > 0)
					found.add(key);
		}
		assertEquals(AboutTest.RENDERER_KEYS.length, found.size());
	}

	@Test
	public void freeBuildKeepsProItemsLockedAndOffersTheUpgrade() {
		// The rest of the test assumes the free build, in which BaseAbout.mIsUpgrade starts false.
		assertFalse(About.mIsUpgrade);
		PreferenceFragment planes = open(Preferences.PreferencesPlanes.class.getName());
		assertTrue(find(planes, R.string.PREF_PLANE_787).isEnabled());
		for (int key : new int[] { R.string.PREF_PLANE_747, R.string.PREF_PLANE_CJ, R.string.PREF_PLANE_CONCORDE,
				R.string.PREF_PLANE_TU154, R.string.PREF_PLANE_A320, R.string.PREF_PLANE_A380 })
			assertFalse(app.getString(key), find(planes, key).isEnabled());
		// The upgrade entry comes from preferences_unlock, which addUnlockHeader adds when the
		// build is not upgraded.
		Intent upgrade = planes.findPreference("upgrade").getIntent();
		assertEquals(Intent.ACTION_VIEW, upgrade.getAction());
		assertEquals("market://details?id=com.elmevik.airlinerspro", upgrade.getDataString());

		PreferenceFragment bg = open(Preferences.PreferencesBG.class.getName());
		for (int key : new int[] { R.string.PREF_CATEGORY_HORIZON, R.string.PREF_CATEGORY_SKY,
				R.string.PREF_CATEGORY_SKY2, R.string.PREF_BG_HINT })
			assertFalse(app.getString(key), find(bg, key).isEnabled());
		assertNotNull(bg.findPreference("upgrade"));
	}

	@Test
	public void daySimulationSwitchLeavesSunTimesAsTheXmlGaveThemInTheFreeBuild() throws Exception {
		PreferenceFragment bg = open(Preferences.PreferencesBG.class.getName());
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean(app.getString(R.string.PREF_DAY_SIMULATION), true).commit();
		// isEnabled also depends on the parent and on dependencies, so the private mEnabled field
		// is read to get the flag that the preference itself holds.
		Field enabled = Preference.class.getDeclaredField("mEnabled");
		enabled.setAccessible(true);
		for (int key : new int[] { R.string.PREF_SUNRISE_TIME, R.string.PREF_SUNSET_TIME,
				R.string.PREF_SUNRISESUNSET_DURATION })
			assertFalse(app.getString(key), (Boolean) enabled.get(find(bg, key)));
	}
}
