/*
 * Models one navigation light: its offset, scale, left and right colours, and a brightness `br`
 * that `compute` advances with elapsed time. A STILL light keeps whatever `br` it was given, while
 * a BLINK light pulses once per cycle.
 */
package com.elmevik.airliners;

public class Light {
	
	public static enum Type {STILL, BLINK};
	public Type type;
	
    public float x;
    public float y;
    public float[] colL = new float[3];
    public float[] colR = new float[3];
    
    public long time;
    public long timeLast;
	/**
	 * Defaults to 1 so that a random phase drawn below `interval` is valid even before a type is
	 * set.
	 */
	protected long interval = 1; // set in setObjType()
	protected long duration; // set in setObjType()
    public float scaleX;
    public float scaleY;

    public float br;
    public float minBr; // minimal brightness to use
    public boolean ON;
    
    Light() {
    }
    
    public void setColorToRedGreen() {
        colL[0] = 0.9f;
        colL[1] = 0.3f;
        colL[2] = 0.3f;
        
        colR[0] = 0.4f;
        colR[1] = 0.9f;
        colR[2] = 0.7f;  	
    }
    
    public void setColorToWhite() {
        colL[0] = 1.f;
        colL[1] = 1.f;
        colL[2] = 1.f;
        
        colR[0] = 1.f;
        colR[1] = 1.f;
        colR[2] = 1.f;    	
    }

    public void setColorToRed() {
        colL[0] = +0.9f;
        colL[1] = 0.3f;
        colL[2] = 0.3f;
        
        colR[0] = +0.9f;
        colR[1] = 0.3f;
        colR[2] = 0.3f;  	
    }

    public void setColorToGreen() {
        colL[0] = 0.4f;
        colL[1] = 0.9f;
        colL[2] = 0.7f;  
        
        colR[0] = 0.4f;
        colR[1] = 0.9f;
        colR[2] = 0.7f;    	
    }
    
	/**
	 * A BLINK light waits until `time` passes `interval`, then ramps `br` along half a sine over
	 * `duration`, then falls back to `minBr` and restarts. With interval 800, duration 200 and
	 * minBr 0.3, time 900 gives sin(π/2)·0.7+0.3 = 1. `ON` stays true only when `minBr` is
	 * nonzero.
	 */
	public void compute(long dT) {
		
		switch(type) {

			case BLINK:
				time += dT;
				if (time > interval) {
					if (time < interval + duration) {
						ON = true;
						br = (float) Math.sin(((float)(time - interval)/duration)*(float) Math.PI)*(1.f-minBr)+minBr;
					} else {
						br = minBr;
						ON = (br == 0.f)?false:true;	
						time = 0;				
					}
				}
				break;
				
			case STILL:
				break;
		
		}	
	}
}
