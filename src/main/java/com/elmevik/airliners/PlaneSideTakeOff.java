/*
 * Animates a plane that rolls along the runway, speeds up, pitches its nose up and climbs.
 * initData resets the motion state, then setObjTypeOverriden replaces speed, the accelerations and
 * liftPoint for the chosen type t. It must therefore run after setObjType and after startingPoint
 * is set. compute advances ix toward PI like the flying plane and respawns with initData(true).
 */
package com.elmevik.airliners;

import com.elmevik.lwplib.util.Util;

public class PlaneSideTakeOff extends PlaneSide {

	public float iy;
	
	private float accel, accelLift, speedLift, speedAngle;
	private float startingPoint, liftPoint;

	public PlaneSideTakeOff(boolean goingRight) {
		super(goingRight);
		
		prefScale = 0.2f;		
		defSpeed = 0.0001f;
		defSpeedVar = 0.00001f;
		smokeSpeed = 0.1f;
	}

	@Override
	public void initData(boolean outOfScreen) {
		setObjType();
		
		z = -8;
		y = 0;
		// Always heads right, whatever the constructor argument.
		goingRight = true;
		
		iy = 0;
		ix = -Util.rnd.nextFloat() * Preferences.mPrefTraffic * 2 - 1.0f*Preferences.mPrefTraffic;
		if (!outOfScreen) ix += (float) Math.PI; 

		accel  = 0.0000001f;
		accelLift = 0.00007f;
		speedLift = 0.0f;
		angle = 0.0f;
		speedAngle = 0.0f;
		
		initDataLights();
		startingPoint = 0.6f;
		// These are defaults; setObjTypeOverriden overwrites liftPoint for known types, e.g. 0.25
		// for the 787 and 0.2 for the Concorde.
		liftPoint = startingPoint - 0.3f;
		
		setObjTypeOverriden();
	}

	protected void setObjTypeOverriden() {
		switch (t) {
		case 0: // 787
		case 1: // 747
			speed = 0.00016f;
			accel = 0.00000001f;
			accelLift = 0.000006f;
			liftPoint = startingPoint - 0.35f;
		break;
		case 2: // CJ
			speed = 0.00008f;
			accel = 0.00000001f;
			accelLift = 0.000007f;
			liftPoint = startingPoint - 0.3f;
		break;
		case 3: // CONCORDE
			speed = 0.0002f;
			accel = 0.00000001f;
			accelLift = 0.000007f;
			liftPoint = startingPoint - 0.4f;
		break;
		case 4: // TU154
		case 5: // A320
		case 6: // A380
			speed = 0.00016f;
			accel = 0.00000001f;
			accelLift = 0.000006f;
			liftPoint = startingPoint - 0.35f;
		break;
		default: // type wasn't set
			// Speed is set only in this method, so an unknown t falls back to 10 * defSpeed =
			// 0.001 and keeps the default accelerations.
			speed = 10.0f * defSpeed;
		}
	}
	
	@Override
	public void compute(long dT) {
        ix += dT * speed * Preferences.mPrefSpeed;
        if (ix >= Math.PI) {
        	initData(true); // get a new plane to fly
        	return;
        }
        if (ix < 0.0f) return;

        speed += dT * accel;
        
        // Past liftPoint the nose rotates up, its angular speed growing until angle reaches 8 and
        // then shrinking. Once that speed drops below zero, accelLift is cleared, which freezes
        // angle and keeps speedLift constant, so the climb continues at a steady rate.
        if (ix >= liftPoint) {
        	if (angle < 8.0f) {
        		speedAngle += dT * accelLift * 0.5f;
        	} else { // going down
        		speedAngle -= dT * accelLift * 0.5f;
        		if (speedAngle < 0.0f) {
        			speedAngle = 0.0f;
        			accelLift = 0.0f;
        		}
        	}
        	angle += dT * speedAngle;
        	
            // Climbing starts later, at startingPoint 0.6; for the 787 the nose begins rotating at
            // ix 0.25.
            if (ix >= startingPoint) {
                speedLift += dT * accelLift * 1.1f;
                iy += dT * speedLift;
            }	
        }
        
        computeLight(dT);
        
        float scale = LWPRenderer.bgScale * 0.5f * prefScale; 
        size = imgSize * scale;
		
        yshift = -1.0f*scale + iy;
        
        float xpos = ix / 1.5707964f;
        xshift = -prefScale*PlaneSide.imgSize +
        		 (PlaneSide.imgSize*2*prefScale + LWPRenderer.bgSize) * xpos;
	}
}
