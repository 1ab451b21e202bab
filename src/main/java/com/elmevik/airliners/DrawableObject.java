/*
 * Base class for scenery drawn as screen-space rectangles with glDrawTexfOES, with one Textures
 * set per object state, chosen by the tex argument. Subclasses implement init, which fills the
 * slots through initTex and loadTex, and draw, which calls drawBitmap. setScale(width, height)
 * reads the first image of state 0 and fills the static layerOffset, layerAdj and mShift. Every
 * instance shares these, so all drawing after a call uses the latest screen size.
 */
package com.elmevik.airliners;

import android.content.Context;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public abstract class DrawableObject {
	protected Context mContext;

	static final int gravityMargin = 40; // Horizontal margin added when centering layers
	
	static final int layerCount = 7; // 7 layers per drawable object

	/**
	 * Pixels each layer slides per unit of offset; layer 0 moves the most and higher layers move
	 * less, which gives parallax.
	 */
	static final float[] layerOffset = new float[layerCount]; // Offsets for various
														// background components

	static final float[] layerAdj = new float[layerCount]; // Adjustments for various
													// background components
	
	protected static float mShift = 0; // Background vertical offset
	protected float mScale = 1.0f; // Background scale coefficient

	protected static final Random mRnd = new Random();

	protected int stateCount; // Number of object states that can be different
	public Textures[] textures;

	abstract public void init(GL10 gl); // Init textures in all states

	public void initTex(int tex, int texCount) {
		textures[tex] = new Textures(texCount);

	}

	public void loadTex(GL10 gl, int texType, int idx, int resID) {
		LWPRenderer.loadTexture(gl, mContext, textures, texType, idx, resID);
		return;
	}

	/**
	 * The array has one slot per state, and each slot stays null until initTex fills it.
	 */
	DrawableObject(Context ctx, int states) {
		mContext = ctx;
		stateCount = states;
		textures = new Textures[states];
	}

	abstract public void draw(GL10 gl, float offset, long dT);

	public void drawLandscape(GL10 gl, int idx, int layer, float offset) {
		drawBitmap(gl, idx, layer, offset, 0, 0);
	}

	public void drawBitmap(GL10 gl, int idx, int layer, float offset, float x,
			float y) {
		drawBitmap(gl, idx, layer, offset, x, y, mScale, 0);
	}
	public void drawBitmap(GL10 gl, int idx, int layer, float offset, float x,
			float y, float scale) {
		drawBitmap(gl, idx, layer, offset, x, y, scale, 0);
	}

	public void drawBitmap(GL10 gl, int idx, int layer, float offset, float x,
			float y, int tex) {
		drawBitmap(gl, idx, layer, offset, x, y, mScale, tex);
	}

	/**
	 * Screen x is x - layerOffset[layer] * offset - layerAdj[layer], and y is lowered by mShift.
	 * The drawn size is the crop's element 2 by element 1, times scale, matching getW and getH.
	 */
	public void drawBitmap(GL10 gl, int idx, int layer, float offset, float x,
			float y, float scale, int tex) {
		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[tex].mTextureName[idx]);

		((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
				GL11Ext.GL_TEXTURE_CROP_RECT_OES, textures[tex].mCrop[idx], 0);
		((GL11Ext) gl).glDrawTexfOES(x - layerOffset[layer] * offset
				- layerAdj[layer], y - mShift, 0.0f,
				textures[tex].mCrop[idx][2] * scale, textures[tex].mCrop[idx][1]
						* scale);

		gl.glDisable(GL10.GL_TEXTURE_2D);
	}



	public void setScale(float scale) {
		mScale = scale;
	}

	public int getW() {
		return textures[0].mCrop[0][2];
	}

	public int getH() {
		return textures[0].mCrop[0][1];
	}

	/**
	 * Example: a 1080x800 image gives textureWidth 1000. On a 720x1280 screen the image is wider
	 * in ratio (1.25 vs 0.5625), so mScale = 1280 / 800 = 1.6 and mShift is 0. Then layerOffset[0]
	 * = 1000 * 1.6 - 720 = 880, layerOffset[1] = 528 and layerAdj[1] = (880 - 528) * 0.5 + 40 =
	 * 216.
	 */
	public float setScale(int width, int height) {
		final int img = 0;

		int textureWidth = textures[0].mCrop[img][2] - 80;
		int textureHeight = textures[0].mCrop[img][1];

		float textureRatio = (float) textureWidth / textureHeight;
		float screenRatio = (float) width / height;

		if (textureRatio >= screenRatio) {
			mScale = (float) height / textureHeight;
		} else {
			mScale = (float) width / textureWidth;
		}

		// Images are never drawn smaller than their pixel size.
		if (mScale < 1.0f)
			mScale = 1.0f;

		if (height < textureHeight) {
			mShift = 125.0f * mScale;
		} else {
			mShift = 0;
		}

		// Setup layer offsets (including the fixed part)
		layerOffset[0] = textureWidth * mScale - width;
		layerOffset[1] = layerOffset[0] * 0.6f;
		layerOffset[2] = layerOffset[0] * 0.4f;
		layerOffset[3] = layerOffset[0] * 0.3f;
		layerOffset[4] = layerOffset[0] * 0.2f;
		layerOffset[5] = layerOffset[0] * 0.1f;
		layerOffset[6] = layerOffset[0] * 0.05f;

		// Centering
		for (int i = 0; i < layerCount; ++i) {
			// Layer 0 gets only the margin; each slower layer is shifted right by half of how much
			// less it travels than layer 0.
			layerAdj[i] = (layerOffset[0] - layerOffset[i]) * 0.5f
					+ gravityMargin;
		}

		return mShift;
	}

}
