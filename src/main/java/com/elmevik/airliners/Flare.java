package com.elmevik.airliners;

import com.elmevik.lwplib.util.Util;

public class Flare {
	int blinkCur; // Current state of blinking flare
	int blinkCount;
	int[] blinkT;
	long startTime;
	long lastTime;
	int blinkType; // Short or long blink type
	int type;
	public boolean ON; // Current state of the flare
	boolean initial; // True if the flare is on at the start of the period
	boolean rotate; // true if flare rotates during blinking
	float r; // Current rotation angle
	float x, y, s;
	boolean always;
	
	Flare(boolean rot, boolean alw) {
		initial = true;
		blinkCur = 0;
		startTime = 0;
		ON = true;
		r = 0.0f;
		s = 1.0f;
		rotate = rot;
		always = alw;
	}
	
	/**
	 * The last entry of blinkT is the period; the entries before it start the states. Other blink
	 * types leave blinkT unset.
	 */
	public void initBlink(int blinkType, long startTime) {
		
		this.startTime = startTime;
		this.blinkType = blinkType;
		
		switch(blinkType) {
		case 0: // Short
			blinkCount = 6; // Number of different states is 6
			blinkT = new int[blinkCount];
			// With initial false, the odd states are on: 150-250 and 350-450 of each 1000. The
			// rest is off.
			initial = false;
			blinkT[0] = 0;	// ON
			blinkT[1] = 150;// OFF
			blinkT[2] = 250;// ON
			blinkT[3] = 350;// OFF
			blinkT[4] = 450;// ON
			blinkT[5] = 1000;// OFF
			break;
		case 1: // Long
			blinkCount = 7;
			blinkT = new int[blinkCount];				
			// With initial true, the even states are on: 0-50, 100-150 and 200-300 of each 1000.
			// The last state, from 1000, is never reached because sec stays below the period.
			initial = true;
			blinkT[0] = 0;	// ON
			blinkT[1] = 50;	// OFF
			blinkT[2] = 100;// ON
			blinkT[3] = 150;// OFF
			blinkT[4] = 200;// ON
			blinkT[5] = 300;// OFF
			blinkT[6] = 1000;
			break;
		}
	}
	
	public void computeBlink(long dT) {
		switch(blinkType) {
		case 0: // Short blink
		case 1: // Long blink
			// startTime accumulates elapsed time. Its starting value sets this flare's phase, so
			// flares given different start times blink out of step.
			startTime+=dT;			
			long sec = startTime % blinkT[blinkT.length-1];
			// The search starts from the current state, so it usually advances at most one step.
			// It always stops because sec lies in [0, period) and so inside exactly one state
			// interval.
			while(blinkT[blinkCur] > sec || blinkT[(blinkCur+1)%blinkCount] <= sec) {
				blinkCur = (blinkCur+1)%blinkCount;
			}
			if(initial) {
				ON = (blinkCur%2 == 0)?true:false;
			} else {
				ON = (blinkCur%2 == 1)?true:false;			}
			break;
		case 2: // Strobe blink
			// Strobe: after more than 2000 units off it is forced on. It stays on for under 30
			// units after lastTime. Otherwise each call has a 1% chance to light it.
			if(!ON && (LWPRenderer.mLastFrame-lastTime > 2000)) {
				ON = true;
				lastTime = LWPRenderer.mLastFrame;
			} else {
				if(ON && (LWPRenderer.mLastFrame-lastTime < 30)) {
					ON = true;
				} else {
					ON = (Util.rnd.nextFloat()<0.01f)?true:false;
					if(ON) lastTime = LWPRenderer.mLastFrame;
				}
			}
			break;
		}
	}
	
}
