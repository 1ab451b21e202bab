/*
 * Prints a trace instead of asserting. run follows the launcher intent into About and takes the
 * service name from the chooser intent. It builds that service by reflection and feeds its engine
 * the surface callbacks in the order the system uses. It then advances the main looper one second
 * at a time and prints the line that describe returns.
 */
package com.elmevik.airliners;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a phone does, with Robolectric as the host (left out of the plain test run):
 * the launcher opens About, its chooser button names the wallpaper service, which is created and
 * its engine shown on a 1080x1920 surface. Runs -Dseconds=N seconds (10 if none), printing the
 * scene, the background and each drawn plane once a second.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Indexed by PlaneSide.t, the plane type number.
	 */
	static final String[] PLANES = { "787", "747", "CJ", "Concorde", "Tu-154", "A320", "A380" };
	/**
	 * Indexed like PlanesSide.mObjs, one name per lane, in the same order as the enabled flags in
	 * describe.
	 */
	static final String[] LANES = { "taxi near", "taxi far", "take-off", "flying" };

	@Test
	public void run() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		About about = Robolectric.buildActivity(About.class, launcher).setup().get();
		about.findViewById(R.id.buttonPicker).performClick();
		Intent chooser = shadowOf(about).getNextStartedActivity();
		ComponentName service = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		System.out.println("chooser: " + chooser.getAction() + " -> " + service.getClassName());

		WallpaperService wallpaper = (WallpaperService) Robolectric
				.buildService(Class.forName(service.getClassName()).asSubclass(WallpaperService.class)).create().get();
		WallpaperService.Engine engine = wallpaper.onCreateEngine();
		// Each callback gets a null holder; no real surface is created.
		SurfaceHolder holder = null;
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
		engine.onVisibilityChanged(true);

		LWPRenderer renderer = ((LWPService.MyEngine) engine).renderer;
		int seconds = Integer.parseInt(System.getProperty("seconds", "10"));
		for (int s = 1; s <= seconds; s++) {
			// Each idle runs the frames posted on the main looper during that second, about 60 of
			// them at 16 ms apart.
			shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
			System.out.println(describe(s, renderer));
		}
	}

	static String describe(int second, LWPRenderer renderer) {
		StringBuilder b = new StringBuilder();
		b.append(String.format("%3d s  scene %-7s  background %d", second, renderer.scene,
				Background.availBg[Background.curTex]));
		if (renderer.scene == LWPRenderer.Scene.LANDING) {
			PlaneLanding p = PlanesFront.mObjs[0];
			b.append(String.format("  | landing at (%.0f, %.0f)", p.x, p.y));
		} else if (PlanesSide.availPlanesCount > 0) {
			boolean[] on = { Preferences.mPrefTaxiNearEnabled, Preferences.mPrefTaxiFarEnabled,
					Preferences.mPrefTakeOffEnabled, Preferences.mPrefFlyingEnabled };
			for (int i = 0; i < PlanesSide.mCount; i++) {
				PlaneSide p = PlanesSide.mObjs[i];
				// Skips planes on disabled lanes and planes whose ix is negative.
				if (on[i] && p.ix >= 0)
					b.append(String.format("  | %s %s at (%.0f, %.0f)", LANES[i], PLANES[p.t],
							p.goingRight ? p.xshift : LWPRenderer.bgSize - p.xshift,
							p.y + p.yshift + Track.trackHeight));
			}
		}
		return b.toString();
	}
}
