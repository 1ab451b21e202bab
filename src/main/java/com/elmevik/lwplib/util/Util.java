package com.elmevik.lwplib.util;

import java.util.Random;
import java.util.TimeZone;

import javax.microedition.khronos.opengles.GL10;

public class Util {
	public static final Random rnd = new Random();

	/**
	 * Seconds since local midnight, 0..86399.
	 */
	public static int getNowInSec() {
		long now = System.currentTimeMillis();
		return (int) (((now + TimeZone.getDefault().getOffset(now)) / 1000) % (24 * 60 * 60));
	}

	/**
	 * Puts back the texture environment that the blended draws switch to COMBINE: MODULATE on
	 * units 1 and 0, with unit 0 active.
	 */
	public static void setDefaultGLValues(GL10 gl) {
		gl.glActiveTexture(GL10.GL_TEXTURE1);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
	}
}
