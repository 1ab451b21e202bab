/*
 * Owns the four side-view planes (two taxiing, one taking off, one flying) and their shared plane,
 * smoke and flare textures. updatePlanes builds the list of types enabled in
 * Preferences.mPrefPlane, which the planes' setObjType picks from. init loads the textures and
 * starts each plane; compute then advances only the planes enabled by preference. drawInFront
 * draws one chosen plane between GL state changes. While no type is enabled, computing and drawing
 * are skipped.
 */
package com.elmevik.airliners;

import android.content.Context;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

public class PlanesSide extends DrawableObject {
	
    // textures
    public static final int 	texCount = 7;
    public static final int 	smokeTexCount = 3;
    public static final int		flaresTexCount = 1;
    
    // PlaneSide type
    public static final int 	PLANE_TAXI_RIGHT	= 0;
    public static final int 	PLANE_TAXI_LEFT		= 1;
    public static final int 	PLANE_TAKE_OFF		= 2;
    public static final int 	PLANE_FLYING		= 3;
    
    /**
     * Type codes, which are also the column within a texture row.
     */
    public static final int 	PLANE_787 			= 0;
    public static final int 	PLANE_747 			= 1;
    public static final int 	PLANE_CJ 			= 2;
    public static final int 	PLANE_CONCORDE 		= 3;
    public static final int 	PLANE_TU154 		= 4;
    public static final int 	PLANE_A320 			= 5;
    public static final int 	PLANE_A380 			= 6;
    
    // indexes in array of texures
    public static final int 	TEX_PLANE		= 0;
    public static final int 	TEX_SMOKE		= 1;
    public static final int 	TEX_FLARE		= 2;
    
    public static int mCount = 4; 
	/**
	 * One each for the plane, smoke and flare groups.
	 */
	private static final int 	texTypesCount = 3;
	
	public static PlaneSide mObjs[] = new PlaneSide[mCount];

	public static int availPlanesCount = 0;
	/**
	 * The first availPlanesCount entries are the enabled type indexes; with only the 747 and A380
	 * enabled it starts 1, 6 and the count is 2.
	 */
	public static int availPlanes[] = new int[texCount];

	private boolean initialized; 
	
	public static void updateObjs() {
		updatePlanes();
	}
	
	public static void updatePlanes() {
    	availPlanesCount = 0;
		// texCount must match the length of mPrefPlane.
		for (int i=0; i<texCount; i++) {
    		if (Preferences.mPrefPlane[i]) {
    			availPlanes[availPlanesCount++] = i;
    		}
    	}
		if (availPlanesCount == 0) return; // nothing we can do :)
		
    	// Only objects using plane textures get a new type from the refreshed list; null slots are
    	// skipped so this can run before generate.
    	for (int i=0; i<mCount; i++) {
			if (mObjs[i] == null) continue;
			if (mObjs[i].texType == TEX_PLANE) {
				mObjs[i].setObjType();
			}
		}
	}

	PlanesSide(Context context) {
		super(context, texTypesCount);
		// 14 slots: two rows of 7 types, the ground images and then the _fly images.
		initTex(TEX_PLANE, 14);
		initTex(TEX_SMOKE, smokeTexCount);
		initTex(TEX_FLARE, flaresTexCount);
        generate();
	}
	
	public void generate() {
		// The order must match PLANE_TAXI_RIGHT, PLANE_TAXI_LEFT, PLANE_TAKE_OFF and PLANE_FLYING,
		// which compute and drawInFront use as indexes.
		mObjs[0] = new PlaneSide(true);  // taxirway plane near right
		mObjs[1] = new PlaneSide(false); // taxirway plane far left
		mObjs[2] = new PlaneSideTakeOff(false); // taking off plane
		mObjs[3] = new PlaneSideFly(false); // flying plane
	}
	
	@Override
	public void init(GL10 gl) {
		if (initialized) Log.w("LWP", "Loading PlanesSide textures again(?)");
		initialized = true;

		// Slot is row * texCount + type, e.g. the CJ ground image at 0*7+2 = 2.
		loadTex(gl, TEX_PLANE, PLANE_TAXI_RIGHT * texCount + PLANE_787, R.drawable.boeing_787);
		loadTex(gl, TEX_PLANE, PLANE_TAXI_RIGHT * texCount + PLANE_747, R.drawable.boeing_747);
		loadTex(gl, TEX_PLANE, PLANE_TAXI_RIGHT * texCount + PLANE_CJ, R.drawable.cessna_cj);
		loadTex(gl, TEX_PLANE, PLANE_TAXI_RIGHT * texCount + PLANE_CONCORDE, R.drawable.concorde);
		loadTex(gl, TEX_PLANE, PLANE_TAXI_RIGHT * texCount + PLANE_TU154, R.drawable.tu_154);
		loadTex(gl, TEX_PLANE, PLANE_TAXI_RIGHT * texCount + PLANE_A320, R.drawable.airbus_a320);
		loadTex(gl, TEX_PLANE, PLANE_TAXI_RIGHT * texCount + PLANE_A380, R.drawable.airbus_a380);
		
		// Row 1 fills slots 7 to 13, which PlaneSideFly reaches through its tShift.
		loadTex(gl, TEX_PLANE, PLANE_TAXI_LEFT  * texCount + PLANE_787, R.drawable.boeing_787_fly);
		loadTex(gl, TEX_PLANE, PLANE_TAXI_LEFT  * texCount + PLANE_747, R.drawable.boeing_747_fly);
		loadTex(gl, TEX_PLANE, PLANE_TAXI_LEFT  * texCount + PLANE_CJ, R.drawable.cessna_cj_fly);
		loadTex(gl, TEX_PLANE, PLANE_TAXI_LEFT  * texCount + PLANE_CONCORDE, R.drawable.concorde_fly);
		loadTex(gl, TEX_PLANE, PLANE_TAXI_LEFT  * texCount + PLANE_TU154, R.drawable.tu_154_fly);
		loadTex(gl, TEX_PLANE, PLANE_TAXI_LEFT  * texCount + PLANE_A320, R.drawable.airbus_a320_fly);
		loadTex(gl, TEX_PLANE, PLANE_TAXI_LEFT  * texCount + PLANE_A380, R.drawable.airbus_a380_fly);

		loadTex(gl, TEX_FLARE, 0, R.drawable.flare0);
		
		loadTex(gl, TEX_SMOKE, 0, R.drawable.smoke);
		loadTex(gl, TEX_SMOKE, 1, R.drawable.f18_smoke_alpha);
		loadTex(gl, TEX_SMOKE, 2, R.drawable.f18_afterburn_alpha);
		
		PlaneSide.init(gl, mContext, this);

    	// initData(false) lets a plane start partway through its pass, as the subclasses shown do.
    	for (int i=0; i<mCount; i++) {
    		mObjs[i].initData(false);
    	}
	}

	public void initData() {
		if (initialized) {
    		for (int i=0; i<mCount; i++) {
    			mObjs[i].initData(false);
    		}
		}
	}
	
	/**
	 * Calls every slot without a null check, so generate must have run.
	 */
	public void adjustHeight() {
    	for (int i=0; i<mCount; i++) {
    		mObjs[i].adjustHeight();
    	}
	}

	public void compute(long dT) {
		// The flying plane is computed first and the near taxiing plane last.
		if (availPlanesCount != 0 && Preferences.mPrefFlyingEnabled) 	mObjs[PLANE_FLYING].compute(dT);
		if (availPlanesCount != 0 && Preferences.mPrefTakeOffEnabled) 	mObjs[PLANE_TAKE_OFF].compute(dT);
		if (availPlanesCount != 0 && Preferences.mPrefTaxiFarEnabled) mObjs[PLANE_TAXI_LEFT].compute(dT);
		if (availPlanesCount != 0 && Preferences.mPrefTaxiNearEnabled) mObjs[PLANE_TAXI_RIGHT].compute(dT);
	}
	
	@Override
	public void draw(GL10 gl, float bgOffset, long dT) {
		// NOTE: drawObj() from the object overriden
	}
	
	public void drawInFront(GL10 gl, float bgOffset, long dT, float zoom, int n) {
        gl.glEnable(GL10.GL_COLOR_MATERIAL);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        
        gl.glFrontFace(GL10.GL_CCW);
        
        // n is one of the PLANE_* slot indexes.
        if (availPlanesCount != 0) mObjs[n].draw(gl);

        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);

        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisable(GL10.GL_BLEND);
	}
	
}
