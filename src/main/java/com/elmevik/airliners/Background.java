/*
 * Draws the full-screen backdrop as one textured unit quad, showing either a single texture or a
 * cross-fade between two. init uploads six bitmaps into GL texture names. updateBg builds availBg,
 * the list of texture indices to use, and must run before drawing, because draw, drawBG and
 * drawChange index availBg and take values modulo availBgCount. In cycling mode, change() starts a
 * fade that draw advances by dT; in day simulation, animateDay sets curTex, newTex and alpha from
 * a time value and drawDay renders them. All state is static, so there is one shared background.
 */
package com.elmevik.airliners;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.elmevik.lwplib.util.Util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Background {
	
	private static FloatBuffer		vertexBuffer;
	private static FloatBuffer		texBuffer;
	private static FloatBuffer		texBufferMirror;
	private static FloatBuffer		texBufferCur;

	/**
	 * A unit quad drawn as a four-vertex triangle strip (bottom-left, bottom-right, top-left,
	 * top-right); drawBG and drawChange scale it by LWPRenderer.bgSize.
	 */
	private static float vertices[] = { 
		0.0f, 0.0f, 0.0f, 
		1.0f, 0.0f, 0.0f, 
		0.0f, 1.0f, 0.0f, 
		1.0f, 1.0f, 0.0f };

	// image vertices go from top to bottom, whereas the gl texture origin is
	// the bottom left
	// thus we need to flip the image by reversing the row order
	private static float tex[] = { 
		0.0f, 1.0f, 
		1.0f, 1.0f, 
		0.0f, 0.0f, 
		1.0f, 0.0f};

	/**
	 * The same corners as tex with u swapped, so the image is flipped left to right when a draw
	 * method is called with mirror set.
	 */
	private static float tex_mirror[] = { 
			1.0f, 1.0f, 
			0.0f, 1.0f, 
			1.0f, 0.0f, 
			0.0f, 0.0f};

	/**
	 * Must equal the number of bitmaps init uploads; updateBg also reads
	 * Preferences.mPrefBg[0..texCount-1].
	 */
	public static final int texCount = 6;
	private static int textures[] = new int[texCount];
	// square image, hence width = height
	public static int imgSize;

	public static boolean initialized = false;

	/**
	 * True while curTex is being faded into newTex.
	 */
	private static boolean change = false; // Change to a different background
	/**
	 * Weight of newTex in the blend, from 0 (only curTex) to 1 (only newTex).
	 */
	private static float alpha = 0.0f;
	/**
	 * Added once per unit of dT in draw; at 0.0002, a fade from 0 to 1 takes 5000 units of dT.
	 */
	private static float alphaV = 0.0002f;
	/**
	 * A position in availBg, not a texture index; drawBG and drawChange look up
	 * textures[availBg[curTex]].
	 */
	public static int curTex = 0;
	private static int newTex = 1;

	/**
	 * Only the first availBgCount entries are valid, and each holds an index into textures.
	 */
	public static int[] availBg = new int[texCount];
	public static int availBgCount;

	/**
	 * Day-simulation texture indices in init's load order: 1 is the second bitmap loaded, 2 the
	 * third, 4 the fifth and 5 the sixth. animateDay writes them straight into curTex and newTex.
	 * This works because updateBg fills availBg with 0..5 in order when day simulation is on.
	 */
	private static int sunriseTex = 1;
	private static int sunsetTex = 2;
	private static int nightTex = 4;
	private static int dayTex = 5;

	public static void init(GL10 gl, Context context) {
		initialized = true;

		// Buffers to be passed to gl*Pointer() functions
		// must be direct, i.e., they must be placed on the
		// native heap where the garbage collector cannot
		// move them.
		// Buffers with multi-byte datatypes (e.g., short, int, float)
		// must have their byte order set to native order
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);

		byteBuf = ByteBuffer.allocateDirect(tex.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		texBuffer = byteBuf.asFloatBuffer();
		texBuffer.put(tex);
		texBuffer.position(0);

		// Sized from tex.length, which equals tex_mirror.length (eight floats).
		byteBuf = ByteBuffer.allocateDirect(tex.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		texBufferMirror = byteBuf.asFloatBuffer();
		texBufferMirror.put(tex_mirror);
		texBufferMirror.position(0);
		
		int t = 0;
		// Generates six texture names; each bitmap below is bound to the next name through t, so
		// the load order fixes each image's index in textures.
		gl.glGenTextures(texCount, textures, 0);

		
		Bitmap bitmap = LWPRenderer.loadBitmap(R.drawable.background_small);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[t++]);
		// Use linear filtering
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// texImage2D copies the pixels into GL, so the Java bitmap can be recycled straight after
		// the upload.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
		
		bitmap = LWPRenderer.loadBitmap(R.drawable.background2_small);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[t++]);
		// Use linear filtering
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();

		
		bitmap = LWPRenderer.loadBitmap(R.drawable.background5_small);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[t++]);
		// Use linear filtering
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();

		
		bitmap = LWPRenderer.loadBitmap(R.drawable.background6_small);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[t++]);
		// Use linear filtering
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();

		
		
		bitmap = LWPRenderer.loadBitmap(R.drawable.background_blue);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[t++]);
		// Use linear filtering
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();

	 	
		bitmap = LWPRenderer.loadBitmap(R.drawable.background7_small);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[t++]);
		// Use linear filtering
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		
		// imgSize is read from the last bitmap only, before that bitmap is recycled.
		imgSize = bitmap.getWidth();
		assert (imgSize == bitmap.getHeight());
		bitmap.recycle();
	}

	/**
	 * Example: mPrefBg = {true,false,true,false,false,false} without day simulation gives availBg
	 * = {0,2}, availBgCount 2, curTex 0 and newTex 1.
	 */
	public static void updateBg() {
		availBgCount = 0;
		int i;
		if(!Preferences.mPrefDaySimulation) {
			for(i=0; i<texCount; ++i) {
				if(Preferences.mPrefBg[i])
					availBg[availBgCount++] = i;
			}
		}
		// With day simulation the user's selection is ignored and availBg becomes {0,1,2,3,4,5},
		// so availBg[i] == i for the indices animateDay uses.
		if(availBgCount == 0) { // Day simulation or no picture selected
			// All on
			for(i=0; i<texCount; ++i) {
				availBg[availBgCount++] = i;
			}
		}
		curTex = 0;
		// With a single selected image, 1 % 1 gives newTex 0, so a fade blends that image with
		// itself.
		newTex = 1 % availBgCount;
	}
	
	/**
	 * During a fade, alpha is clamped at 1 and that frame is drawn before the swap, so the last
	 * faded frame shows only newTex. Then newTex becomes curTex and newTex moves on to the next
	 * entry, wrapping around. Example with three entries: 0 into 1, then 1 into 2, then 2 into 0.
	 */
	public static void draw(GL10 gl, long dT, boolean mirror) {
		if(change) {
			alpha += alphaV * dT;
			if (alpha > 1.0f) alpha = 1.0f;
			drawChange(gl, mirror);
			if (alpha >= 1.0f) {
				alpha = 0.0f;
				change = false;
				curTex = newTex;
				newTex = (newTex + 1) % availBgCount;
			}
		} else {
			drawBG(gl, mirror);
		}
	}

	/**
	 * Unlike draw, this neither advances alpha nor swaps textures; it shows whatever animateDay
	 * last set.
	 */
	public static void drawDay(GL10 gl, boolean mirror) {
		if (change) {
			drawChange(gl, mirror);
		} else {
			drawBG(gl, mirror);
		}
	}

	/**
	 * Calling this during a fade leaves the running fade and its alpha untouched.
	 */
	public static void change() {
		if (!change) {
			change = true;
		}
	}

	/**
	 * Gives the linear fraction of the way from begin to end; for example, sec 330, begin 300 and
	 * end 360 give 0.5.
	 */
	private static void computeAlpha(int sec, int begin, int end) {
		alpha = ((float) sec - begin) / ((float) end - begin);
	}

	/**
	 * Maps a time value to one of seven windows and picks the textures and alpha for it; the first
	 * matching branch wins. Example with sunrise 360 and duration 60: 300 shows night alone, 330
	 * fades night into sunrise at alpha 0.5, 390 fades sunrise into day at 0.5, and from 421 up to
	 * sunset minus 60 day shows alone. If sunrise plus duration is later than sunset minus
	 * duration, the windows overlap and the earlier branches take precedence.
	 */
	public static void animateDay(int sec) {
		int sunrise = Preferences.mPrefSunriseTime;
		int sunset = Preferences.mPrefSunsetTime;
		int changeDuration = Preferences.mPrefSunriseSunsetDuration;

		if (sec <= Preferences.mPrefSunriseTime - changeDuration) {
			change = false;
			curTex = nightTex;
		} else if ((sunrise - changeDuration < sec) && (sec <= sunrise)) {
			change = true;
			curTex = nightTex;
			newTex = sunriseTex;
			computeAlpha(sec, sunrise - changeDuration, sunrise);
		} else if ((sunrise < sec) && (sec <= sunrise + changeDuration)) {
			change = true;
			curTex = sunriseTex;
			newTex = dayTex;
			computeAlpha(sec, sunrise, sunrise + changeDuration);
		} else if (sunrise + changeDuration < sec
				&& sec <= sunset - changeDuration) {
			change = false;
			curTex = dayTex;
		} else if ((sunset - changeDuration < sec) && (sec <= sunset)) {
			change = true;
			computeAlpha(sec, sunset - changeDuration, sunset);
			curTex = dayTex;
			newTex = sunsetTex;
		} else if ((sunset < sec) && (sec <= sunset + changeDuration)) {
			change = true;
			curTex = sunsetTex;
			newTex = nightTex;
			computeAlpha(sec, sunset,
					sunset + changeDuration);
		} else if (sunset + changeDuration < sec) {
			change = false;
			curTex = nightTex;
		}
	}

	/**
	 * Constant texture-environment colour for unit 1; only its alpha component is used, and it is
	 * set to alpha before each fade draw.
	 */
	static float color[] = new float[] { 0.0f, 0.0f, 0.0f, 0.0f };
	
	/**
	 * Blends two textures in one pass. Unit 0 outputs curTex's texel unchanged; unit 1 uses
	 * GL_INTERPOLATE, which gives newTex * a + curTex * (1 - a), where a is the constant colour's
	 * alpha. Example: alpha 0.25 gives 25% newTex and 75% curTex.
	 */
	private static void drawChange(GL10 gl, boolean mirror) {
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// Shifts the quad left by the scroll offset times maxOffset and pushes it to z -10; drawBG
		// uses the same transform, so both paths line up.
		gl.glTranslatef(-LWPRenderer.mOffset * LWPRenderer.maxOffset, 0, -10.0f);


		if(mirror) texBufferCur = texBufferMirror; else texBufferCur = texBuffer;

		gl.glScalef(LWPRenderer.bgSize, LWPRenderer.bgSize, 1.0f); // scale to the size required

		// Blend two pictures
		
		// First
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Texture 0 operations
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL11.GL_COMBINE);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_COMBINE_RGB, GL10.GL_REPLACE);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_SRC0_RGB, GL10.GL_TEXTURE);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_OPERAND0_RGB, GL10.GL_SRC_COLOR);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV,GL11.GL_COMBINE_ALPHA, GL10.GL_REPLACE);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_SRC0_ALPHA,GL10.GL_TEXTURE);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_OPERAND0_ALPHA,GL10.GL_SRC_ALPHA);

		// Texture coordinate arrays belong to each texture unit, so the client unit must be
		// selected before setting that unit's pointer.
		gl.glClientActiveTexture(GL10.GL_TEXTURE0);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferCur);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[availBg[curTex]]);

		// Second
		gl.glActiveTexture(GL10.GL_TEXTURE1);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Texture 1 operations: interpolate with the previous unit by the constant color's alpha
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL11.GL_COMBINE);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV,GL11.GL_COMBINE_RGB, GL11.GL_INTERPOLATE);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_SRC0_RGB, GL10.GL_TEXTURE);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_SRC1_RGB, GL11.GL_PREVIOUS);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_SRC2_RGB, GL11.GL_CONSTANT);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV,GL11.GL_OPERAND0_RGB, GL10.GL_SRC_COLOR);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_OPERAND1_RGB, GL10.GL_SRC_COLOR);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_OPERAND2_RGB, GL10.GL_SRC_ALPHA);

		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_COMBINE_ALPHA, GL11.GL_INTERPOLATE);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_SRC0_ALPHA, GL10.GL_TEXTURE);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_SRC1_ALPHA, GL11.GL_PREVIOUS);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_SRC2_ALPHA, GL11.GL_CONSTANT);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_OPERAND0_ALPHA, GL10.GL_SRC_ALPHA);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_OPERAND1_ALPHA, GL10.GL_SRC_ALPHA);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_OPERAND2_ALPHA, GL10.GL_SRC_ALPHA);
		gl.glClientActiveTexture(GL10.GL_TEXTURE1);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferCur);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		
		// Bound on unit 1 so that it becomes Arg0 of the interpolation, while PREVIOUS carries
		// curTex from unit 0.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[availBg[newTex]]);
		// Written on every draw because alpha changes between frames.
		color[3] = alpha;
		gl.glTexEnvfv(GL10.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_COLOR, color, 0);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);

		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		// Clear temporary texture changes
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glClientActiveTexture(GL10.GL_TEXTURE0);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_BLEND);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		Util.setDefaultGLValues(gl);
		gl.glPopMatrix();
	}

	/**
	 * Single-texture path without blending, used when no fade is running.
	 */
	private static void drawBG(GL10 gl, boolean mirror) {
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glTranslatef(-LWPRenderer.mOffset * LWPRenderer.maxOffset, 0, -10.0f);

		if(mirror) texBufferCur = texBufferMirror; else texBufferCur = texBuffer;

		
		gl.glScalef(LWPRenderer.bgSize, LWPRenderer.bgSize, 1.0f); // scale to the size required
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[availBg[curTex]]);

		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBufferCur);

		gl.glFrontFace(GL10.GL_CCW);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glPopMatrix();
	}
}
