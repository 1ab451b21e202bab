/*
 * Runs LWPService's engine under Robolectric with the main looper as the frame clock, and checks
 * what the renderer does with each setting. setUp pins the time zone to UTC, so the local seconds
 * of the day equal UTC seconds. It seeds Util.rnd so random choices repeat, and creates About so
 * the default settings exist. Each test writes settings through set, calls start, and advances
 * time with idle. Several tests change settings after start and expect the running renderer to
 * pick them up without a restart.
 */
package com.elmevik.airliners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.elmevik.lwplib.util.Util;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallpaper as the system drives it: LWPService, its engine and LWPRenderer. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	/**
	 * Kept so that tearDown can restore the JVM default zone that setUp replaces.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private SharedPreferences prefs;
	private LWPService.MyEngine engine;

	@Before
	public void setUp() {
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		// Seeding the shared Random makes plane types, intervals and background choices the same
		// on every run.
		Util.rnd.setSeed(7);
		// Opening About writes the settings' defaults, as on a phone.
		Robolectric.buildActivity(About.class).create();
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	/**
	 * Booleans are stored as booleans and everything else as strings, the way list preferences
	 * keep their values and Prefs.getInt reads them.
	 */
	private void set(int key, Object value) {
		String k = RuntimeEnvironment.getApplication().getString(key);
		if (value instanceof Boolean)
			prefs.edit().putBoolean(k, (Boolean) value).commit();
		else
			prefs.edit().putString(k, (String) value).commit();
	}

	/**
	 * Calls the engine callbacks in the order the system uses; the final 16 ms idle lets the first
	 * frame draw, so the renderer's state is set before the test reads it.
	 */
	private LWPRenderer start(int width, int height) {
		LWPService service = Robolectric.buildService(LWPService.class).create().get();
		engine = (LWPService.MyEngine) service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
		idle(16);
		return engine.renderer;
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
	}

	private static int shownBackground() {
		return Background.availBg[Background.curTex];
	}

	/**
	 * Reads a private static field by reflection, for values the classes do not expose.
	 */
	private static Object privateStatic(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	@Test
	public void sideScenePlanesOfEnabledTypesMoveOnEnabledLanes() {
		set(R.string.PREF_PLANE_A380, true);
		set(R.string.PREF_TRAFFIC, "1");
		set(R.string.PREF_FLYING_ENABLED, false);
		LWPRenderer renderer = start(1080, 1920);
		// The flying lane is off, so its ix must be unchanged after 60 s.
		float flying = PlanesSide.mObjs[PlanesSide.PLANE_FLYING].ix;

		Set<Integer> types = new HashSet<Integer>();
		boolean[] moved = new boolean[3];
		boolean tookOff = false;
		for (int s = 0; s < 60; s++) {
			float[] before = new float[3];
			for (int i = 0; i < 3; i++)
				before[i] = PlanesSide.mObjs[i].ix;
			idle(1000);
			for (int i = 0; i < 3; i++) {
				types.add(PlanesSide.mObjs[i].t);
				// A lane counts as moved only if its ix was not negative before the second and
				// grew during it.
				moved[i] |= before[i] >= 0 && PlanesSide.mObjs[i].ix > before[i];
			}
			tookOff |= ((PlaneSideTakeOff) PlanesSide.mObjs[PlanesSide.PLANE_TAKE_OFF]).iy > 0;
		}
		assertEquals(LWPRenderer.Scene.SIDE, renderer.scene);
		// With the A380 added to the default 787, only types 0 and 6 may show up.
		assertTrue(types.toString(), types.size() > 0 && types.stream().allMatch(t -> t == 0 || t == 6));
		assertTrue(moved[0] && moved[1] && moved[2]);
		assertTrue(tookOff);
		assertEquals(flying, PlanesSide.mObjs[PlanesSide.PLANE_FLYING].ix, 0f);
	}

	@Test
	public void navLightsBlinkAndSmokeScrollsOnlyWhenOn() {
		set(R.string.PREF_TRAFFIC, "1");
		set(R.string.PREF_SMOKE, false);
		start(1080, 1920);
		PlaneSide near = PlanesSide.mObjs[PlanesSide.PLANE_TAXI_RIGHT];
		assertTrue(near.ix >= 0);

		Set<Boolean> tail = new HashSet<Boolean>();
		for (int i = 0; i < 150; i++) {
			idle(16);
			// Over 150 frames of 16 ms, about 2.4 s, the tail light must be seen both on and off.
			tail.add(near.lights[0][1].ON);
		}
		assertEquals(2, tail.size());
		// With smoke off, x stays 0; after smoke is turned on, it must change within 100 ms.
		assertEquals(0f, near.x, 0f);

		set(R.string.PREF_SMOKE, true);
		idle(100);
		assertNotEquals(0f, near.x, 0f);
	}

	@Test
	public void noPlaneTypeEnabledLeavesThePlanesStill() {
		set(R.string.PREF_PLANE_787, false);
		start(1080, 1920);
		// With no type enabled, no plane is available, and the near plane's ix stays the same for
		// 5 s.
		assertEquals(0, PlanesSide.availPlanesCount);
		float near = PlanesSide.mObjs[PlanesSide.PLANE_TAXI_RIGHT].ix;
		idle(5000);
		assertEquals(near, PlanesSide.mObjs[PlanesSide.PLANE_TAXI_RIGHT].ix, 0f);
	}

	@Test
	public void landingSceneComesEveryIntervalAndGivesWayToTheSideScene() {
		set(R.string.PREF_SCENE_LANDING, true);
		set(R.string.PREF_SCENE_INTERVAL, "30");
		LWPRenderer renderer = start(1080, 1920);
		idle(1000);
		assertEquals(LWPRenderer.Scene.LANDING, renderer.scene);
		PlaneLanding plane = PlanesFront.mObjs[0];
		float y = plane.y;
		idle(1000);
		// The landing plane's y falls from one second to the next.
		assertTrue(plane.y < y);

		// The landing takes 14 to 17 s; the next one comes 30 s after it ended.
		idle(18000);
		assertEquals(LWPRenderer.Scene.SIDE, renderer.scene);
		idle(30000);
		assertEquals(LWPRenderer.Scene.LANDING, renderer.scene);
	}

	@Test
	public void sceneIntervalZeroPicksARandomIntervalOf30To119Seconds() {
		set(R.string.PREF_SCENE_LANDING, true);
		for (int i = 0; i < 20; i++) {
			Util.rnd.setSeed(i);
			LWPRenderer renderer = start(1080, 1920);
			assertEquals(LWPRenderer.Scene.LANDING, renderer.scene);
			int interval = Preferences.mPrefSceneIntervalCurrent;
			assertTrue(String.valueOf(interval), interval >= 30000 && interval <= 119000 && interval % 1000 == 0);
		}
	}

	@Test
	public void enabledBackgroundsCrossFadeEveryCycle() {
		// Relies on PREF_BG0 to PREF_BG5 being consecutive resource ids.
		for (int i = 0; i < 6; i++)
			set(R.string.PREF_BG0 + i, i == 1 || i == 3);
		set(R.string.PREF_BG_CYCLE, "5");
		start(1080, 1920);
		assertEquals(2, Background.availBgCount);

		// A change waits the 5 s cycle, then fades for 5 s.
		long first = -1;
		int shown = shownBackground();
		for (long t = 0; t < 25000; t += 100) {
			idle(100);
			int now = shownBackground();
			assertTrue(now == 1 || now == 3);
			if (now != shown) {
				if (first >= 0) {
					// The gap between two changes is the 5 s wait plus the 5 s fade; the 300 ms
					// tolerance covers the 100 ms polling steps and frame timing.
					assertEquals(10000, t - first, 300);
					return;
				}
				first = t;
				shown = now;
			}
		}
		// Reached only if fewer than two changes are seen in 25 s.
		throw new AssertionError("no second change");
	}

	@Test
	public void backgroundChoiceRules() {
		// None chosen: all six take turns.
		for (int i = 0; i < 6; i++)
			set(R.string.PREF_BG0 + i, false);
		start(1080, 1920);
		assertEquals(6, Background.availBgCount);

		// One chosen: it stays.
		set(R.string.PREF_BG4, true);
		// The count drops as soon as the setting is written, before any idle, so the change
		// reaches the renderer when it is made.
		assertEquals(1, Background.availBgCount);
		idle(40000);
		assertEquals(4, shownBackground());
	}

	/** Sunrise 6:00, sunset 20:00, each taking an hour. */
	private void startDaySimulation() {
		set(R.string.PREF_DAY_SIMULATION, true);
		set(R.string.PREF_SUNRISE_TIME, "21600");
		set(R.string.PREF_SUNSET_TIME, "72000");
		set(R.string.PREF_SUNRISESUNSET_DURATION, "3600");
		start(1080, 1920);
	}

	@Test
	public void daySimulationFollowsTheClock() {
		// The settings are seconds since midnight: 21600 is 6:00 and 72000 is 20:00, and each
		// change takes 3600 s.
		startDaySimulation();
		// Night 4, sunrise 1, day 5, sunset 2.
		int[][] expected = { { 3 * 3600, 4 }, { 6 * 3600 + 1800, 1 }, { 12 * 3600, 5 }, { 20 * 3600 + 1800, 2 },
				{ 23 * 3600, 4 } };
		for (int[] e : expected) {
			// With the zone set to UTC, these millis give Util.getNowInSec the same seconds; e.g.
			// 6 * 3600 + 1800 is 6:30, half-way into the sunrise hour.
			SystemClock.setCurrentTimeMillis(e[0] * 1000L);
			idle(100);
			assertEquals("at " + e[0], e[1], shownBackground());
		}
	}

	@Test
	public void dayPhaseEdgesBelongToTheEarlierPhase() {
		startDaySimulation();
		// Each edge second belongs to the phase before it: 21600 (6:00) is still night and 21601
		// is sunrise; 25200, sunrise plus 3600, is still sunrise.
		int[][] expected = { { 21600, 4 }, { 21601, 1 }, { 25200, 1 }, { 25201, 5 }, { 72000, 5 }, { 72001, 2 },
				{ 75600, 2 }, { 75601, 4 } };
		for (int[] e : expected) {
			SystemClock.setCurrentTimeMillis(e[0] * 1000L);
			// idle() runs only the tasks due now and does not move the clock, so the time just set
			// stays exact.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("at " + e[0], e[1], shownBackground());
		}
	}

	@Test
	public void cloudsMoveOnlyWithDynamicBackground() throws Exception {
		start(1080, 1920);
		// Smoke's private shift must not change while the dynamic background is off.
		float still = (Float) privateStatic(Smoke.class, "shift");
		idle(2000);
		assertEquals(still, (Float) privateStatic(Smoke.class, "shift"), 0f);

		set(R.string.PREF_BG_DYNAMIC, true);
		idle(2000);
		assertNotEquals(still, (Float) privateStatic(Smoke.class, "shift"), 0f);
	}

	@Test
	public void horizonStripAndGroundHeightFollowTheSettings() throws Exception {
		set(R.string.PREF_HORIZON, "1");
		set(R.string.PREF_GROUND_HEIGHT_PORTRAIT, "10");
		start(1080, 1920);
		float[] strip = (float[]) privateStatic(Horizon.class, "texCoords");
		// Horizon 1 selects the texture rows from 0.251 to 0.499, and a 10% portrait ground on a
		// 1920-pixel-high surface gives 1920 * 10 / 100 = 192 px, as in Track.draw.
		assertEquals(0.499f, strip[1], 1e-6f);
		assertEquals(0.251f, strip[5], 1e-6f);
		assertEquals(192f, Track.trackHeight, 0.01f);

		set(R.string.PREF_GROUND_HEIGHT_PORTRAIT, "25");
		idle(16);
		// Written after start and picked up on the next frame: 1920 * 25 / 100 = 480.
		assertEquals(480f, Track.trackHeight, 0.01f);
	}

	@Test
	public void homeScreenScrollingIsSmoothed() {
		start(1080, 1920);
		// The first call with 0.5 gives 0.5 / 7, and six more identical calls reach 0.5, so
		// mOffset catches up with the input over seven calls.
		engine.onOffsetsChanged(0.5f, 0, 0.5f, 0, 420, 0);
		assertEquals(0.5f / 7, LWPRenderer.mOffset, 1e-4f);
		for (int i = 0; i < 6; i++)
			engine.onOffsetsChanged(0.5f, 0, 0.5f, 0, 420, 0);
		assertEquals(0.5f, LWPRenderer.mOffset, 1e-4f);

		// A move of under 0.001 is not passed on.
		engine.onOffsetsChanged(0.5005f, 0, 0.5f, 0, 420, 0);
		assertEquals(0.5f, LWPRenderer.mOffset, 1e-4f);
	}

	@Test
	public void changedSettingReachesTheRunningWallpaperAtOnce() {
		set(R.string.PREF_SCENE_LANDING, true);
		LWPRenderer renderer = start(1080, 1920);
		assertEquals(LWPRenderer.Scene.LANDING, renderer.scene);

		set(R.string.PREF_SCENE_LANDING, false);
		set(R.string.PREF_SPEED, "200");
		set(R.string.PREF_PLANE_A320, true);
		set(R.string.PREF_PLANE_787, false);
		// The scene goes back to SIDE without any idle, and a speed of "200" reads as 2f.
		assertEquals(LWPRenderer.Scene.SIDE, renderer.scene);
		assertEquals(2f, Preferences.mPrefSpeed, 0f);
		// Every lane now holds the A320, the only type left on.
		for (PlaneSide p : PlanesSide.mObjs)
			assertEquals(PlanesSide.PLANE_A320, p.t);
	}

	@Test
	public void surfaceChangesReLayTheScene() {
		set(R.string.PREF_GROUND_HEIGHT_PORTRAIT, "10");
		set(R.string.PREF_GROUND_HEIGHT_HORIZONTAL, "20");
		start(1080, 1920);
		assertTrue(LWPRenderer.isPortrait);
		// Portrait 1080x1920 gives bgSize 1920 and maxOffset 840 (1920 - 1080); a 10% ground of
		// 1920 is 192.
		assertEquals(1920f, LWPRenderer.bgSize, 0f);
		assertEquals(840f, LWPRenderer.maxOffset, 0f);
		assertEquals(192f, Track.trackHeight, 0.01f);

		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 1920, 1080);
		idle(16);
		assertFalse(LWPRenderer.isPortrait);
		// Landscape 1920x1080 leaves no scroll room, the background is scaled by 1920 / 1024, and
		// the 20% ground gives 216.
		assertEquals(0f, LWPRenderer.maxOffset, 0f);
		assertEquals(1920f / 1024, LWPRenderer.bgScale, 1e-6f);
		assertEquals(216f, Track.trackHeight, 0.01f);
		float y = PlanesSide.mObjs[PlanesSide.PLANE_FLYING].y;
		// The flying lane is laid out again for the new surface, so its y must fall between 432
		// and 834.
		assertTrue(String.valueOf(y), y >= 432 && y < 834);
	}
}
