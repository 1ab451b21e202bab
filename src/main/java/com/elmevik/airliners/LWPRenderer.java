/*
 * Renders the live-wallpaper scene and copies stored preferences into the shared Preferences
 * fields that the scene classes read. init pushes every preference through small setters, and some
 * of those setters also reset plane data. onSurfaceCreated loads the textures of every scene piece
 * when the GL context is new. onSurfaceChanged sets a pixel-for-pixel orthographic projection and
 * derives the background size and scroll range. onDrawFrame then advances time each frame and
 * draws either the side scene or the landing scene. Much of the state is static and read directly
 * by other classes; Horizon, for example, reads mOffset, maxOffset and bgSize.
 */
package com.elmevik.airliners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.os.SystemClock;
import android.util.Log;

import com.elmevik.lwplib.preferences.Prefs;
import com.elmevik.lwplib.util.Util;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import net.rbgrn.android.glwallpaperservice.GLWallpaperService;

public class LWPRenderer implements GLWallpaperService.Renderer {

	public static int mWidth;
	public static int mHeight;
	
	public static boolean isPortrait;

	private static Context mContext;
	
	/**
	 * Horizontal scroll fraction, set through setOffset from the engine's smoothed wallpaper
	 * offset.
	 */
	public static float mOffset = 0;
	/**
	 * -1 makes the next onSurfaceChanged call adjustHeight even if the height is the same as
	 * before.
	 */
	private static int lastHeightUsed = -1;
	/**
	 * Wall-clock time of the previous frame, used to compute dT. onSurfaceChanged resets it so the
	 * first frame after a resize does not get a large dT.
	 */
	public static long mLastFrame = 0;

	/**
	 * Number of pixels by which the background is wider than the screen, which is the pan range
	 * used with mOffset.
	 */
	public static float maxOffset;
	/**
	 * Side in pixels of the square background; onSurfaceChanged sets it to the larger screen
	 * dimension.
	 */
	public static float bgSize = 1.0f;
	/**
	 * Ratio of bgSize to the background image's pixel size.
	 */
	public static float bgScale = 1.0f;

	public static boolean justConnected = false;
	public static boolean connected = false;

	public static int lastSec = 0;
	private GL10 mGL = null;

	static float xshakeshift = 0;
	static float yshakeshift = 0;
	private long dT = 0;
	private long lastSceneChange = 0;
	String msg = new String();
	
	enum Scene {
		SIDE,		// default scene
		LANDING,	// landing scene
	}
	
	/**
	 * Starts as LANDING. The field initializer runs before the constructor, so if
	 * setSceneLanding(false) runs during init it still switches the scene to SIDE.
	 */
	Scene scene = Scene.LANDING;
	
	private static PlanesSide mPlanesSide;
	private static PlanesFront mPlanesFront;
	
	/**
	 * init runs before the plane objects are built. On the first construction the static plane
	 * fields are still null, so setTraffic and setSceneLanding skip initData.
	 */
	public LWPRenderer(Context context) {
		mContext = context;
		init();
		
		mPlanesSide = new PlanesSide(mContext);
		mPlanesFront = new PlanesFront(mContext);
		
		lastBGchange = System.currentTimeMillis();
	}
	
	/**
	 * The service calls this again on every preference change. Background flags are set before
	 * Background.updateBg and plane flags before PlanesSide.updateObjs, because each update reads
	 * the flags that precede it.
	 */
	public void init() {
		setDaySimulation(Prefs.getBoolean(R.string.PREF_DAY_SIMULATION));
		setSunriseTime(Prefs.getInt(R.string.PREF_SUNRISE_TIME));
		setSunsetTime(Prefs.getInt(R.string.PREF_SUNSET_TIME));
		setSunriseSunsetDuration(Prefs.getInt(R.string.PREF_SUNRISESUNSET_DURATION));
		setBGCycle(Prefs.getInt(R.string.PREF_BG_CYCLE));
		setBGDynamic(Prefs.getBoolean(R.string.PREF_BG_DYNAMIC));
		setBgI(Prefs.getBoolean(R.string.PREF_BG0), 0);
		setBgI(Prefs.getBoolean(R.string.PREF_BG1), 1);
		setBgI(Prefs.getBoolean(R.string.PREF_BG2), 2);
		setBgI(Prefs.getBoolean(R.string.PREF_BG3), 3);
		setBgI(Prefs.getBoolean(R.string.PREF_BG4), 4);
		setBgI(Prefs.getBoolean(R.string.PREF_BG5), 5);
		Background.updateBg();

		setGroundHeightPortrait(Prefs.getInt(R.string.PREF_GROUND_HEIGHT_PORTRAIT));
		setGroundHeightHorizontal(Prefs.getInt(R.string.PREF_GROUND_HEIGHT_HORIZONTAL));
		setHorizonNo(Prefs.getInt(R.string.PREF_HORIZON));
		setTaxiNear(Prefs.getBoolean(R.string.PREF_TAXI_NEAR_ENABLED));
		setTaxiFar(Prefs.getBoolean(R.string.PREF_TAXI_FAR_ENABLED));
		setTakeOff(Prefs.getBoolean(R.string.PREF_TAKEOFF_ENABLED));
		setFlying(Prefs.getBoolean(R.string.PREF_FLYING_ENABLED));
		setNavLights(Prefs.getBoolean(R.string.PREF_NAV_LIGHTS));
		setSmoke(Prefs.getBoolean(R.string.PREF_SMOKE));

		setSize(Prefs.getInt(R.string.PREF_SIZE));
		setSpeed(Prefs.getInt(R.string.PREF_SPEED));
		setTraffic(Prefs.getInt(R.string.PREF_TRAFFIC));

		setPlaneI(Prefs.getBoolean(R.string.PREF_PLANE_787), 0);
		setPlaneI(Prefs.getBoolean(R.string.PREF_PLANE_747), 1);
		setPlaneI(Prefs.getBoolean(R.string.PREF_PLANE_CJ), 2);
		setPlaneI(Prefs.getBoolean(R.string.PREF_PLANE_CONCORDE), 3);
		setPlaneI(Prefs.getBoolean(R.string.PREF_PLANE_TU154), 4);
		setPlaneI(Prefs.getBoolean(R.string.PREF_PLANE_A320), 5);
		setPlaneI(Prefs.getBoolean(R.string.PREF_PLANE_A380), 6);
		PlanesSide.updateObjs();
		setSceneInterval(Prefs.getInt(R.string.PREF_SCENE_INTERVAL));
		setSceneLanding(Prefs.getBoolean(R.string.PREF_SCENE_LANDING));
		setDebug(Prefs.getBoolean(R.string.PREF_DEBUG));
	}

	/**
	 * The value is in seconds and is stored in milliseconds. The Current field holds the interval
	 * actually in use; onDrawFrame re-randomizes it when the setting is 0.
	 */
	private void setSceneInterval(int value) {
		Preferences.mPrefSceneInterval = value * 1000;
		Preferences.mPrefSceneIntervalCurrent = value * 1000;
	}

	/**
	 * Turning landing scenes off drops to the side scene at once and resets the front-view planes.
	 */
	private void setSceneLanding(boolean value) {
		Preferences.mPrefSceneLanding = value;
		if(!value) {
			scene = Scene.SIDE;
			if(mPlanesFront != null)
				mPlanesFront.initData();
		}
	}
	
	private void setTaxiNear(boolean value) {
		Preferences.mPrefTaxiNearEnabled = value;
	}
	
	private void setTaxiFar(boolean value) {
		Preferences.mPrefTaxiFarEnabled = value;
	}
	
	private void setTakeOff(boolean value) {
		Preferences.mPrefTakeOffEnabled = value;
	}
	
	private void setFlying(boolean value) {
		Preferences.mPrefFlyingEnabled = value;
	}

	private void setNavLights(boolean value) {
		Preferences.mPrefNavLights = value;
	}

	private void setSmoke(boolean value) {
		Preferences.mPrefSmoke = value;
	}

	/**
	 * Percent becomes a factor, so 150 becomes 1.5f. setSpeed applies the same conversion.
	 */
	private void setSize(int value) {
		Preferences.mPrefSize = value / 100.0f;
	}
	
	private void setSpeed(int value) {
		Preferences.mPrefSpeed = value / 100.0f;
	}
	
	/**
	 * Plane data is rebuilt only when the traffic value really changes. Because init re-runs on
	 * any preference change, planes are not reset by unrelated edits.
	 */
	private void setTraffic(int value) {
		boolean init = (Preferences.mPrefTraffic != value);
		Preferences.mPrefTraffic = value;
		if(init && mPlanesSide != null)
			mPlanesSide.initData();
	}
	
	private void setGroundHeightPortrait(int value) {
		Preferences.mPrefGroundHeightPortrait = value;
	}
	
	private void setGroundHeightHorizontal(int value) {
		Preferences.mPrefGroundHeightHorizontal = value;
	}
	
	private void setHorizonNo(int value) {
		Preferences.mPrefHorizonNo = value;
	}

	private void setDebug(boolean value) {
		Preferences.mPrefDebug = value;
	}

	private void setPlaneI(boolean value, int i) {
		Preferences.mPrefPlane[i] = value;
	}
	
	private void setBgI(boolean value, int i) {
		Preferences.mPrefBg[i] = value;
	}

	// Day simulation user settings
	private void setDaySimulation(boolean value) {
		Preferences.mPrefDaySimulation = value;
	}

	private void setSunriseTime(int value) {
		Preferences.mPrefSunriseTime = value;
	}

	private void setSunsetTime(int value) {
		Preferences.mPrefSunsetTime = value;
	}

	private void setSunriseSunsetDuration(int value) {
		Preferences.mPrefSunriseSunsetDuration = value;
	}
	
	/**
	 * Seconds to milliseconds; onDrawFrame uses the result as the background cycling period.
	 */
	private void setBGCycle(int value) {
		durationBG = value * 1000;
	}

	private void setBGDynamic(boolean value) {
		Preferences.mPrefBGDynamic = value;
	}

	/**
	 * Decodes a raw resource using the static context set in the constructor. The stream is closed
	 * in finally even if decoding throws. BitmapFactory returns null for undecodable data, and
	 * that null is returned to the caller.
	 */
	public static Bitmap loadBitmap(int id) {
        
        InputStream is = mContext.getResources().openRawResource(id); 
        Bitmap bitmap;
        
    	try {
            bitmap = BitmapFactory.decodeStream(is);        
        } finally {
            try {
                is.close();
            }
            catch(IOException e) {
                e.printStackTrace();
            }
        }

    	return bitmap;
	}

	/**
	 * Overload that takes the name and crop arrays from texs[index1] and stores the texture at
	 * slot index2.
	 */
	public static void loadTexture(GL10 gl, Context context, Textures[] texs, int index1, int index2, int id) {
        loadTexture(gl, context, texs[index1].mTextureName, texs[index1].mCrop, index2, id);
	}

	/**
	 * Generates one texture name at mTextureName[index], binds it with linear filtering and
	 * uploads the bitmap. The crop starts at v equal to the height and uses a negative height, so
	 * a 256 by 128 bitmap gives {0, 128, 256, -128}. If decoding fails, throwException throws only
	 * in debug mode; otherwise the bound texture is left without an image.
	 */
	public static void loadTexture(GL10 gl, Context context, int[] mTextureName, int[][] mCrop, int index, int id) {
		gl.glGenTextures(1, mTextureName, index);
		assert gl.glGetError() == GL10.GL_NO_ERROR;
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureName[index]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		Bitmap bitmap = loadBitmap(id);
		
		if(bitmap == null) {
			Log.e("LWP", "Loading bitmap failed");
			LWPRenderer.throwException("loadBitmap");
		} else {
			mCrop[index][0] = 0;						// u
			mCrop[index][1] = bitmap.getHeight();		// v
			mCrop[index][2] = bitmap.getWidth();		// u_width
			mCrop[index][3] = -bitmap.getHeight();		// v_height
			
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			checkGLErr(gl, "loadTexture");
			
			bitmap.recycle();
		}
	}
	
	public void release() {
	}

	public void setOffset(float offset) {
		mOffset = offset;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {		
		// Forces the next onSurfaceChanged to readjust plane heights.
		lastHeightUsed = -1;

		// Textures are reloaded only for a different GL context, or when Background has not been
		// initialized yet.
		if(mGL != gl || !Background.initialized) {
			mGL = gl;
			
			gl.glClearColor(0, 0, 0, 1);
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

			Background.init(gl, mContext);
			Smoke.init(gl, mContext);
			Horizon.init(gl, mContext);
			Airport.init(gl, mContext);
			LandingLights.init(gl, mContext);
			Track.init(gl, mContext);

			mPlanesSide.init(gl);
			mPlanesFront.init(gl);
			
            // Source colour is taken at full weight and the destination is scaled by one minus
            // source alpha, which is premultiplied-alpha blending.
            gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
            
			LWPRenderer.checkGLErr(gl, "onSurfaceCreated");
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		
		// Restarting the frame clock keeps dT small on the first frame after a surface change.
		mLastFrame = System.currentTimeMillis();
		
		if (height == 0){ 	//Prevent A Divide By Zero By
			height = 1;		//Making Height Equal One
		}
		
		// setup viewport/projection
		gl.glViewport(0, 0, width, height);

		mWidth = width;
		mHeight = height;

		// A ratio above 1 means portrait, so a square surface counts as landscape here.
		isPortrait = ((float)mHeight/(float)mWidth) > 1.0f?true:false;

		if(isPortrait)	
			bgSize = mHeight;
		else
			bgSize = mWidth;
		
		// A portrait 1080 by 1920 surface gives bgSize 1920 and maxOffset 840. A landscape 1920 by
		// 1080 surface gives bgSize 1920 and maxOffset 0, so there is no panning.
		maxOffset = Math.max(0, bgSize - mWidth);
		bgScale = ((float)bgSize) / Background.imgSize;

		gl.glShadeModel(GL10.GL_SMOOTH);		//Enable Smooth Shading
		gl.glMatrixMode(GL10.GL_PROJECTION);	//Select The Projection Matrix
		gl.glLoadIdentity();					//Reset The Projection Matrix

		// setup 1:1 projection
		gl.glOrthof(0, mWidth, 0, mHeight, 0, 100);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		LWPRenderer.checkGLErr(gl, "onSurfaceChanged");

		// Plane heights are recomputed only when the height actually changes, for example on
		// rotation.
		if(lastHeightUsed != mHeight) {
			mPlanesSide.adjustHeight();
			lastHeightUsed = mHeight;
		}

		// -1 means no horizon or airport is shown. Strip selection happens here, after the init
		// calls in onSurfaceCreated have created their buffers.
		if(Preferences.mPrefHorizonNo != -1)
			Horizon.setBg(Preferences.mPrefHorizonNo);
		
		if(Preferences.mPrefAirportNo != -1)
			Airport.setBg(Preferences.mPrefAirportNo);
		
		LandingLights.setBg(-1);
	}

	private long durationBG = 15000;
	private long lastBGchange = 0;
	
	@Override
	public void onDrawFrame(GL10 gl) {

		long now = System.currentTimeMillis();
		dT = now - mLastFrame;
		mLastFrame = now;
		
		//slides to next scene
		if(Preferences.mPrefSceneLanding && (now - lastSceneChange) > Preferences.mPrefSceneIntervalCurrent) {
			if(Preferences.mPrefSceneInterval == 0)
				Preferences.mPrefSceneIntervalCurrent = (Util.rnd.nextInt(90) + 30) * 1000;
			
			lastSceneChange = now;
			scene = Scene.LANDING;
		}
		
		// Day simulation advances the sky at most once per second. Otherwise backgrounds rotate
		// every durationBG ms, but only when more than one is available.
		if(Preferences.mPrefDaySimulation) {
			int curSec = Util.getNowInSec();
			if(lastSec != curSec) {			// update once a second
				lastSec = curSec;
				Background.animateDay(curSec);
			}
			Background.drawDay(gl, (scene != Scene.SIDE));
		} else {
	    	if(Background.availBgCount > 1) {
		    	if(now - lastBGchange > durationBG) {
					lastBGchange = now;
					Background.change();
				}
	    	}
	    	Background.draw(gl, dT, scene != Scene.SIDE);
		}
	
		if(Preferences.mPrefBGDynamic) {
			Smoke.compute(dT);
		}
		
		// Pieces are drawn in call order. Flying planes (layer 3) come first, then smoke, horizon,
		// airport and track, and finally layers 2, 1 and 0, so the near taxiing planes come last.
		switch(scene) {
			case SIDE:
				mPlanesSide.compute(dT);
				
				if(Preferences.mPrefFlyingEnabled)
					mPlanesSide.drawInFront(gl, mOffset, dT, -5.0f, 3);

				if(Preferences.mPrefBGDynamic) {
					Smoke.draw(gl, dT);
				}
				
				if(Preferences.mPrefHorizonNo != -1)
					Horizon.draw(gl, dT);
				
				if(Preferences.mPrefAirportNo != -1)
					Airport.draw(gl, dT);
				
				Track.draw(gl);
		
				if(Preferences.mPrefTakeOffEnabled)
					mPlanesSide.drawInFront(gl, mOffset, dT, -5.0f, 2);
				
				if(Preferences.mPrefTaxiFarEnabled)
					mPlanesSide.drawInFront(gl, mOffset, dT, -5.0f, 1);
				
				if(Preferences.mPrefTaxiNearEnabled)
					mPlanesSide.drawInFront(gl, mOffset, dT, -5.0f, 0);
				
				break;
			case LANDING:
				// compute returns false once the landing has finished. The scene then goes back to
				// SIDE and the timer restarts, so the next landing waits a full interval.
				boolean landing = mPlanesFront.compute(dT);
				if(!landing) {
					lastSceneChange = now;
					scene = Scene.SIDE;
				}
				
				mPlanesFront.drawInFront(gl, mOffset, dT, -5.0f, 0);
				
				if(Preferences.mPrefBGDynamic) {
					Smoke.draw(gl, dT);
				}
				
				LandingLights.draw(gl, dT);
			
				break;
		}
		
		checkGLErr(gl, "onDrawFrame");
		justConnected = false;
	}

	/**
	 * Queries the GL error only in debug mode. A nonzero code is logged with its GLU description
	 * and thrown as a RuntimeException.
	 */
	public static void checkGLErr(GL10 gl, String tag){
		if(Preferences.mPrefDebug) {
			int error = gl.glGetError();
			if(error != 0) {
				String desc = GLU.gluErrorString(error);
				Log.e("GL", "GL ERR: " + tag + " - " + desc);
				throw new RuntimeException("Open GL Error (" + tag + ") " + desc);
			}
		}			
	}

	public void setTouchPoint(float x, float y) {
	}

	/**
	 * Throws only in debug mode; otherwise the call does nothing and the caller carries on.
	 */
	public static void throwException(String tag) {
		if(Preferences.mPrefDebug) {
			throw new RuntimeException("Error (" + tag + ")");
		}
	}

	/**
	 * The first inc call starts the timer, and every 50th call after that logs the average rate.
	 * For example, 50 frames in 2500 ms logs 20 FPS.
	 */
	class FPS {
		private final static int interval = 50;
		private long mTime;
		private int counter = -1;
		public void inc() {
			if(counter >= 0) {
				counter++;
				if(counter == interval) {
					long duration = SystemClock.elapsedRealtime() - mTime;
					long fps = (counter * 1000)/duration;
					Log.d("Timer", "FPS: " + fps);
					counter = 0;
					mTime = SystemClock.elapsedRealtime();
				}
			} else if(counter == -1) {
				counter++;
				mTime = SystemClock.elapsedRealtime();
			}
		}
	}
}
