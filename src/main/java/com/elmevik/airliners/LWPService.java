/*
 * Runs the wallpaper: its engine loads preferences, creates an LWPRenderer and renders
 * continuously. Scroll offsets are smoothed before being passed to the renderer, and any
 * preference change reloads every setting into the renderer. Short taps are forwarded to the
 * renderer, and onDestroy drops the renderer and unregisters the preference listener.
 */
package com.elmevik.airliners;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.elmevik.lwplib.preferences.Prefs;

import net.rbgrn.android.glwallpaperservice.GLWallpaperService;

public class LWPService extends GLWallpaperService {

	public static boolean rnd = false;

	public Context mContext = this;

	@Override
	public WallpaperService.Engine onCreateEngine() {
	    return new MyEngine(this);
	}
	
	class MyEngine extends GLWallpaperService.GLEngine implements SharedPreferences.OnSharedPreferenceChangeListener {
	
		private SharedPreferences mPrefs;
		LWPRenderer renderer;
		private Context mContext;
		private static final float touchTolerance = 10;
		/**
		 * Ring buffer of the seven most recent raw offsets; mOffset holds their average.
		 */
		private float[] mOffsetTab = new float[7];
		private int mOffsetI = 0;
		private float mOffset = 0;
		private float mOffsetNew = 0;
		/**
		 * -100 stands until the first ACTION_DOWN records a real position.
		 */
		private float mLastX = -100;
		private float mLastY = -100;

		private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
	
		public MyEngine(Context context) {
			super();

			mContext = context;
			// Preferences.init runs before the renderer is built, because the renderer's
			// constructor immediately reads every preference.
			Preferences.init(mContext);
			
		    mPrefs = Prefs.get();
		    mPrefs.registerOnSharedPreferenceChangeListener(this);
		
		    renderer = new LWPRenderer(mContext);
		    setRenderer(renderer);
		    setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		}
	
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}
	
		@Override
		public void onDestroy() {
		    renderer = null;
		    
		    if(mPrefs != null)
		    	mPrefs.unregisterOnSharedPreferenceChangeListener(this);
		    
		    super.onDestroy();
		}
	
		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
		}
	
		@Override
		public void onOffsetsChanged(final float xOffset, final float yOffset, final float xOffsetStep, final float yOffsetStep, final int xPixelOffset, final int yPixelOffset) {
			mOffsetNew = xOffset;
			computeOffset();
		}
		
		/**
		 * Each new offset overwrites the next ring slot. The average of all seven slots is
		 * recomputed and sent only when the new value differs from the current average by more
		 * than 0.001. A jump from 0 to 0.5 first yields about 0.071 and reaches 0.5 after seven
		 * such events.
		 */
		private void computeOffset() {
			
			mOffsetI = (mOffsetI + 1) % mOffsetTab.length; 
			mOffsetTab[mOffsetI] = mOffsetNew;
			
			if( Math.abs(mOffsetTab[mOffsetI] - mOffset) > 0.001f) {	// movement detection
				float v = 0;
				for(int i = 0; i < mOffsetTab.length; i++)
					v += mOffsetTab[i];

				mOffset = v / mOffsetTab.length;
				renderer.setOffset(mOffset);
			}
		}
		
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			int orientation;
			// A square surface counts as portrait here, whereas the renderer treats it as
			// landscape.
			if (width <= height) {
				orientation = Configuration.ORIENTATION_PORTRAIT;
			} else {
				orientation = Configuration.ORIENTATION_LANDSCAPE;
			}
			
			if (orientation != mOrientation) {
				mOrientation = orientation;
			}
		}
	
		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			
			// Whatever the key, every setting is reloaded and re-applied through renderer.init.
			Preferences.mPrefMoveSensitive = false;
			if(renderer != null) {
				Preferences.init(mContext);
				renderer.init();
			} else
				Log.e("LWP", "LWPService: onSharedPreferenceChanged: null renderer");
		}
	
		@Override
		public void onTouchEvent(MotionEvent event) {
			
			float x = event.getX();
			float y = event.getY();
	
			float dx, dy;
			
	        // A touch counts as a tap when the finger lifts within 10 pixels of where it went down
	        // on both axes. Only taps reach the renderer.
	        if(event.getAction() == MotionEvent.ACTION_DOWN) {
	        	mLastX = x;
	        	mLastY = y;
	        }
	        
	        if(event.getAction() == MotionEvent.ACTION_UP) {
	        	dx = Math.abs(mLastX - x);
	        	dy = Math.abs(mLastY - y);
	 
	        	if(dx < touchTolerance && dy < touchTolerance) {
					renderer.setTouchPoint(x, y);
	        	}
	        }
	        
			// The event is passed on to the base engine after the tap check.
			super.onTouchEvent(event);
		}
	}
}
