/*
 * Checks the About screen under Robolectric: the promo text, the chooser intent naming LWPService,
 * the settings intent naming Preferences, the hidden chooser button on AboutSettings, the defaults
 * written on first opening, and the toast shown when no chooser exists. PreferencesTest uses
 * RENDERER_KEYS as well.
 */
package com.elmevik.airliners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	/** Every key that LWPRenderer.init reads. */
	static final int[] RENDERER_KEYS = { R.string.PREF_DAY_SIMULATION, R.string.PREF_SUNRISE_TIME,
			R.string.PREF_SUNSET_TIME, R.string.PREF_SUNRISESUNSET_DURATION, R.string.PREF_BG_CYCLE,
			R.string.PREF_BG_DYNAMIC, R.string.PREF_BG0, R.string.PREF_BG1, R.string.PREF_BG2, R.string.PREF_BG3,
			R.string.PREF_BG4, R.string.PREF_BG5, R.string.PREF_GROUND_HEIGHT_PORTRAIT,
			R.string.PREF_GROUND_HEIGHT_HORIZONTAL, R.string.PREF_HORIZON, R.string.PREF_TAXI_NEAR_ENABLED,
			R.string.PREF_TAXI_FAR_ENABLED, R.string.PREF_TAKEOFF_ENABLED, R.string.PREF_FLYING_ENABLED,
			R.string.PREF_NAV_LIGHTS, R.string.PREF_SMOKE, R.string.PREF_SIZE, R.string.PREF_SPEED,
			R.string.PREF_TRAFFIC, R.string.PREF_PLANE_787, R.string.PREF_PLANE_747, R.string.PREF_PLANE_CJ,
			R.string.PREF_PLANE_CONCORDE, R.string.PREF_PLANE_TU154, R.string.PREF_PLANE_A320,
			R.string.PREF_PLANE_A380, R.string.PREF_SCENE_INTERVAL, R.string.PREF_SCENE_LANDING, R.string.PREF_DEBUG };

	/**
	 * Used to turn key ids into strings and to open the default shared preferences.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void buttonsOpenTheWallpaperChooserAndTheSettings() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		assertEquals(app.getString(R.string.promo_airliners),
				((TextView) about.findViewById(R.id.text_promo)).getText().toString());

		about.findViewById(R.id.buttonPicker).performClick();
		// getNextStartedActivity takes the oldest started intent off the queue, so the chooser
		// intent has to be read before the settings button is clicked.
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
		assertEquals(new ComponentName(app, LWPService.class),
				chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

		about.findViewById(R.id.buttonSettings).performClick();
		assertEquals(Preferences.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wallpaperSettingsScreenHasNoChooserButton() {
		AboutSettings settings = Robolectric.buildActivity(AboutSettings.class).setup().get();
		// AboutSettings hides only the chooser button; the settings button stays visible.
		assertEquals(View.GONE, settings.findViewById(R.id.buttonPicker).getVisibility());
		assertEquals(View.VISIBLE, settings.findViewById(R.id.buttonSettings).getVisibility());
	}

	@Test
	public void openingAboutWritesTheSettingsDefaults() {
		Robolectric.buildActivity(About.class).setup();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// Each key must exist right after About is created, because BaseAbout.onCreate calls
		// setDefaultPreferences; the assertion message names any missing key.
		for (int key : RENDERER_KEYS)
			assertTrue(app.getString(key), prefs.contains(app.getString(key)));
		// List values are stored as strings, which Prefs.getInt later parses.
		assertEquals("100", prefs.getString(app.getString(R.string.PREF_SIZE), null));
		assertEquals("3", prefs.getString(app.getString(R.string.PREF_HORIZON), null));
		// The A380 check falls back to true, so a missing key fails the test instead of passing as
		// false.
		assertTrue(prefs.getBoolean(app.getString(R.string.PREF_PLANE_787), false));
		assertTrue(!prefs.getBoolean(app.getString(R.string.PREF_PLANE_A380), true));
	}

	@Test
	public void chooserThatCannotBeOpenedShowsAToast() {
		// With checkActivities on, startActivity throws ActivityNotFoundException for an intent
		// that no activity resolves, which sends the click into the toast branch of BaseAbout.
		shadowOf(app).checkActivities(true);
		About about = Robolectric.buildActivity(About.class).setup().get();
		about.findViewById(R.id.buttonPicker).performClick();
		assertEquals(app.getString(R.string.button_picker_error), ShadowToast.getTextOfLatestToast());
	}
}
