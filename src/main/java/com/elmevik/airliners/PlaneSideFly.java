/*
 * Animates the airliner that crosses the sky at a fixed random tilt. initData picks a plane type,
 * size, speed, tilt and a start value for the progress ix, and setObjType places that type's
 * lights. compute turns ix into xshift and yshift each frame, and draw uses them. ix runs toward
 * PI: while it is negative the plane is waiting and nothing is computed or drawn, and on reaching
 * PI initData(true) respawns it. The smoke swing arrays are static, so all instances share them,
 * and with subObjCount at 1 only the plane itself (index 0) is drawn.
 */
package com.elmevik.airliners;

import com.elmevik.lwplib.util.Util;

import javax.microedition.khronos.opengles.GL10;

public class PlaneSideFly extends PlaneSide {

	/**
	 * Vertical offset added into yshift; initData resets it to 0 and nothing in this class changes
	 * it.
	 */
	public float iy;
	/**
	 * Climb per unit of ix, set to angle * 8 so the tilted plane rises as it crosses; an angle of
	 * 3 gives 24.
	 */
	private float yraise;
	
	// here will be shift values for shaking engines smoke
	private static float swing_shift_x[] = new float[1];		// initial value for movement -> 0 - 2*M_PI
	private static float swing_shift_y[] = new float[1];
	// here will be current shift values for drawing smoke
	private static float shake_x[] = new float[1];
	private static float shake_y[] = new float[1];
	// here will be shift values for smoke drawing
	private static float shift_x_inc[] = new float[1];
	private static float shift_y_inc[] = new float[1];
	

	public PlaneSideFly(boolean goingRight) {
		super(goingRight);
		defSpeed = 0.0002f;
		defSpeedVar = 0.00001f;
		smokeSpeed = 0.1f;
		// The _fly images sit one row of plane types after the ground images.
		tShift = PlanesSide.texCount; // texture shift
		smoke = false;
	}

	@Override
	public void initData(boolean outOfScreen) {
		// Must be set before setObjType, whose light loop runs once per sub-object.
		subObjCount = 1; // 0 for main obj
		setObjType();
		
		z = -8;
		// scale lies in [0.5, 1), so prefScale lies in [0.05, 0.1), and the same factor slows
		// smaller planes below.
		float scale = Util.rnd.nextFloat() * 0.5f + 0.5f;
		prefScale = 0.1f * scale;
		
		goingRight = (Util.rnd.nextInt(2) == 1);
		
		iy = 0;
		// The start is negative so the plane first waits: with mPrefTraffic 1, ix lies in (-3.5,
		// -1.5], and more traffic means longer gaps. At startup (outOfScreen false) adding PI
		// moves it to about (-0.36, 1.64], so the plane may already be partway across.
		ix = -Util.rnd.nextFloat() * Preferences.mPrefTraffic * 2 - 1.5f*Preferences.mPrefTraffic;
		if (!outOfScreen) ix += (float) Math.PI; 

		speed  = defSpeed + Util.rnd.nextFloat() * defSpeedVar;
		speed *= scale;
		
		initDataLights();
		
		angle = Util.rnd.nextFloat() * 6.0f;
		yraise = angle * 8.0f; // compensation
		
		for (int i=0; i<subObjCount; i++) {
			// Random smoke phases and steps, the steps in 20 to 39 before scaling, all scaled by
			// mPrefSize and the plane scale.
			swing_shift_x[i] = Util.rnd.nextFloat() * (float) Math.PI;
			swing_shift_x[i] *= Preferences.mPrefSize * scale;
			swing_shift_y[i] = Util.rnd.nextFloat() * (float) Math.PI;
			swing_shift_y[i] *= Preferences.mPrefSize * scale;
			shift_x_inc[i]	 = Util.rnd.nextInt(20) + 20;
			shift_x_inc[i]	*= Preferences.mPrefSize * scale;
			shift_y_inc[i]	 = Util.rnd.nextInt(20) + 20;
			shift_y_inc[i]	*= Preferences.mPrefSize * scale;
		}
	}

	@Override
	public void setObjType() {
		// With no type enabled, t and the lights keep their previous values.
		if (PlanesSide.availPlanesCount == 0) return;
		// availPlanes holds only the type indexes enabled in Preferences.mPrefPlane, as rebuilt by
		// PlanesSide.updatePlanes.
		t = PlanesSide.availPlanes[Util.rnd.nextInt(PlanesSide.availPlanesCount)];
		
		for (int i=0; i<subObjCount; i++) {
			// Each case sets lightCount and the light slots it uses. The Concorde uses one
			// blinking slot, and the A320 and A380 make slot 0 blink as well. An unknown type
			// leaves the lights unchanged.
			switch (t) {
			case 0: // 787
				lightCount = 2;
				lights[i][0].type = Light.Type.STILL;
				lights[i][0].x = -0.078125f;
				lights[i][0].y =  0.296875f;
				lights[i][0].scaleX = 0.15f;
				lights[i][0].scaleY = 0.1f;
				lights[i][0].setColorToRedGreen();
				lights[i][0].ON = true;
				lights[i][0].br = 0.9f;
				lights[i][1].type = Light.Type.BLINK;
				lights[i][1].x = 0.234375f;
				lights[i][1].y = 0.234375f;
				lights[i][1].scaleX = 0.2f;
				lights[i][1].scaleY = 0.2f;
				lights[i][1].setColorToRed();
				lights[i][1].interval = 950;
				lights[i][1].duration = 200;
				lights[i][1].minBr = 0.0f;
				lights[i][1].ON = false;
			break;
			case 1: // 747
				lightCount = 2;
				lights[i][0].type = Light.Type.STILL;
				lights[i][0].x = -0.15625f;
				lights[i][0].y =  0.296875f;
				lights[i][0].scaleX = 0.15f;
				lights[i][0].scaleY = 0.1f;
				lights[i][0].setColorToRedGreen();
				lights[i][0].ON = true;
				lights[i][0].br = 0.9f;
				lights[i][1].type = Light.Type.BLINK;
				lights[i][1].x = 0.2734375f;
				lights[i][1].y = 0.2578125f;
				lights[i][1].scaleX = 0.2f;
				lights[i][1].scaleY = 0.2f;
				lights[i][1].setColorToRed();
				lights[i][1].interval = 950;
				lights[i][1].duration = 200;
				lights[i][1].minBr = 0.0f;
				lights[i][1].ON = false;
			break;
			case 2: // CJ
				lightCount = 2;
				lights[i][0].type = Light.Type.STILL;
				lights[i][0].x = -0.078125f;
				lights[i][0].y =  0.125f;
				lights[i][0].scaleX = 0.1f;
				lights[i][0].scaleY = 0.07f;
				lights[i][0].setColorToRedGreen();
				lights[i][0].br = 0.6f;
				lights[i][0].ON = true;
				lights[i][1].type = Light.Type.BLINK;
				lights[i][1].x = -0.3984375f;
				lights[i][1].y = 0.28125f;
				lights[i][1].scaleX = 0.1f;
				lights[i][1].scaleY = 0.1f;
				lights[i][1].setColorToRed();
				lights[i][1].interval = 400;
				lights[i][1].duration = 400;
				lights[i][1].minBr = 0.3f;
				lights[i][1].ON = false;
			break;
			case 3: // CONCORDE
				lightCount = 1;
				lights[i][0].type = Light.Type.BLINK;
				lights[i][0].x = 0.203125f;
				lights[i][0].y =  0.16601562f;
				lights[i][0].scaleX = 0.15f;
				lights[i][0].scaleY = 0.15f;
				lights[i][0].setColorToRed();
				lights[i][0].interval = 950;
				lights[i][0].duration = 150;
				lights[i][0].minBr = 0.0f;
				lights[i][0].ON = false;
			break;
			case 4: // TU154
				lightCount = 2;
				lights[i][0].type = Light.Type.STILL;
				lights[i][0].x = -0.15625f;
				lights[i][0].y =  0.17578125f;
				lights[i][0].scaleX = 0.15f;
				lights[i][0].scaleY = 0.1f;
				lights[i][0].setColorToRedGreen();
				lights[i][0].ON = true;
				lights[i][0].br = 0.9f;
				lights[i][1].type = Light.Type.BLINK;
				lights[i][1].x = -0.33203125f;
				lights[i][1].y = 0.328125f;
				lights[i][1].scaleX = 0.15f;
				lights[i][1].scaleY = 0.15f;
				lights[i][1].setColorToRed();
				lights[i][1].interval = 950;
				lights[i][1].duration = 200;
				lights[i][1].minBr = 0.0f;
				lights[i][1].ON = false;
			break;
			case 5: // A320
				lightCount = 2;
				lights[i][0].type = Light.Type.BLINK;
				lights[i][0].x = -0.15625f;
				lights[i][0].y = 0.21875f;
				lights[i][0].scaleX = 0.15f;
				lights[i][0].scaleY = 0.1f;
				lights[i][0].setColorToRedGreen();
				lights[i][0].interval = 850;
				lights[i][0].duration = 150;
				lights[i][0].ON = false;
				lights[i][0].br = 0.9f;
				lights[i][1].type = Light.Type.BLINK;
				lights[i][1].x = 0.1875f;
				lights[i][1].y = 0.25f;
				lights[i][1].scaleX = 0.15f;
				lights[i][1].scaleY = 0.15f;
				lights[i][1].setColorToRed();
				lights[i][1].interval = 950;
				lights[i][1].duration = 200;
				lights[i][1].minBr = 0.0f;
				lights[i][1].ON = false;
			break;
			case 6: // A380
				lightCount = 2;
				lights[i][0].type = Light.Type.BLINK;
				lights[i][0].x = -0.15625f;
				lights[i][0].y = 0.21875f;
				lights[i][0].scaleX = 0.15f;
				lights[i][0].scaleY = 0.1f;
				lights[i][0].setColorToRedGreen();
				lights[i][0].interval = 850;
				lights[i][0].duration = 150;
				lights[i][0].ON = false;
				lights[i][0].br = 0.9f;
				lights[i][1].type = Light.Type.BLINK;
				lights[i][1].x = 0.1875f;
				lights[i][1].y = 0.25f;
				lights[i][1].scaleX = 0.15f;
				lights[i][1].scaleY = 0.15f;
				lights[i][1].setColorToRed();
				lights[i][1].interval = 950;
				lights[i][1].duration = 200;
				lights[i][1].minBr = 0.0f;
				lights[i][1].ON = false;
			break;
			default:
			break;
			}
		}
	}
	
	@Override
	public void adjustHeight() {
		// y is a random row from 40% to 80% of the screen height minus 30; a height of 1000 gives
		// 400 to 769. nextInt needs max > min, which holds only for heights above about 75.
		int min = (int)(LWPRenderer.mHeight * 0.4f);
		int max = (int)(LWPRenderer.mHeight * 0.8f - 30.0f);
		y = min + Util.rnd.nextInt(max - min) ; 
	}

	@Override
	public void compute(long dT) {
        // Progress grows with frame time dT and Preferences.mPrefSpeed.
        ix += dT * speed * Preferences.mPrefSpeed;
        if (ix >= Math.PI) {
        	initData(true); // get a new plane to fly
        	return;
        }
        // Negative ix is waiting time, so lights and position are left untouched.
        if (ix < 0.0f) return;

        computeLight(dT);
        
        // Drawn size follows the background scale and prefScale; bgScale 2 and prefScale 0.1 give
        // a scale of 0.1.
        float scale = LWPRenderer.bgScale * 0.5f * prefScale; 
        size = imgSize * scale; 

    	// adjust smoke shift for drawing
    	shake_x[0] = 0.0f;
    	shake_y[0] = 0.0f;
        // The loop starts at 1, so with subObjCount 1 no shake is computed; each puff would take
        // half the previous one's shake plus a sine sway.
        for (int i=1; i<subObjCount; i++) {
    		shake_x[i] = shake_x[i-1] * 0.5f + (float)(Math.sin(ix * 0.3f / prefScale + swing_shift_x[i]) * 30.0 * prefScale);
    		shake_y[i] = shake_y[i-1] * 0.5f + (float)(Math.sin(ix * 0.3f / prefScale + swing_shift_y[i]) * 30.0 * prefScale);
    	}
		
        // Lowers the plane by its scaled size, then climbs by ix*yraise; at ix PI/2 with angle 3
        // the rise is about 37.7.
        yshift = -1.0f*scale + iy + ix*yraise;
        
        // 1.5707964 is PI/2, so xpos runs from 0 to 2 while ix runs from 0 to PI. xshift starts at
        // -prefScale*imgSize and reaches bgSize + prefScale*imgSize at xpos 1, so the background
        // plus one image margin on each side is crossed in the first half. The rest of the range
        // lies beyond that until the respawn.
        float xpos = ix / 1.5707964f;
        xshift = -prefScale*PlaneSide.imgSize +
        		 (PlaneSide.imgSize*2*prefScale + LWPRenderer.bgSize) * xpos;
	}
	
	@Override
	public void draw(GL10 gl) {
        // Waiting planes are not drawn.
        if (ix < 0.0f) return;

        // drawing actual object
        float shift_x = 0.0f;
        float shift_y = 0.0f;
        drawObj(gl, shift_x, shift_y, 0);
        
        // drawing smoke
        for (int i=1; i<subObjCount; i++) {
        	shift_x -= (shift_x_inc[i] + shake_x[i]);
        	shift_y -= (shift_y_inc[i] + shake_y[i]);
        	drawObj(gl, shift_x, shift_y, i);
        }
	}

}
