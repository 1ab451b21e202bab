/*
 * Holds the single landing plane drawn in front of the scene, with one plane texture and one flare
 * texture. init loads them on the GL thread and starts the plane. compute and drawInFront pass
 * through to it, and drawInFront wraps the draw in the GL state it needs.
 */
package com.elmevik.airliners;

import android.content.Context;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

public class PlanesFront extends DrawableObject {

    // textures
	public static final int texCount = 1;
    public static final int smokeTexCount = 3;
    public static final int flaresTexCount = 1;
    
    // indexes in array of texures
    public static final int TEX_PLANE = 0;
    public static final int TEX_FLARE = 1;
    
    public static final int PLANE_LANDING = 0;
    public static final int PLANE_787 = 0;

    public static int mCount = 1;
    private static final int 	texTypesCount = texCount + flaresTexCount;
    
	/**
	 * Static, so constructing another PlanesFront replaces the shared plane.
	 */
	public static PlaneLanding mObjs[] = new PlaneLanding[mCount];

	private boolean initialized; 

	PlanesFront(Context context) {
		super(context, texTypesCount);
		initTex(TEX_PLANE, texCount);
		initTex(TEX_FLARE, flaresTexCount);
        generate();
	}
	
	public void generate() {
		mObjs[0] = new PlaneLanding(PLANE_LANDING);
	}
	
	@Override
	public void init(GL10 gl) {
		// A repeat call only logs a warning and reloads.
		if (initialized) Log.w("LWP", "Loading PlanesFront textures again(?)");
		initialized = true;
		
		loadTex(gl, TEX_PLANE, 0, R.drawable.landing);
		loadTex(gl, TEX_FLARE, 0, R.drawable.flare0);
		
		PlaneLanding.init(gl, mContext, this);

		for (int i=0; i<mCount; i++) {
			mObjs[i].initData(false);
		}
	}

	/**
	 * Before init the textures are not loaded, so nothing is reset.
	 */
	public void initData() {
		if (initialized) {
    		for (int i=0; i<mCount; i++) {
    			mObjs[i].initData(false);
    		}
		}
	}

	public boolean compute(long dT) {
		return mObjs[PLANE_LANDING].compute(dT);
	}

	@Override
	public void draw(GL10 gl, float bgOffset, long dT) {
		// NOTE: drawObj() from the object overriden
	}
	
	/**
	 * n must be 0, since mCount is 1. The vertex and color arrays are disabled after the draw,
	 * leaving them off for later drawing.
	 */
	public void drawInFront(GL10 gl, float bgOffset, long dT, float zoom, int n) {
        gl.glEnable(GL10.GL_COLOR_MATERIAL);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        
        gl.glFrontFace(GL10.GL_CCW);

        mObjs[n].draw(gl);

        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);

        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisable(GL10.GL_BLEND);

	}
	
}
