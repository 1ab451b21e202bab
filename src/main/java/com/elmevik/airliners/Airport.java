package com.elmevik.airliners;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Airport {
	private static FloatBuffer		vertexBuffer;
	private static FloatBuffer		texBuffer;

	/**
	 * A strip one unit wide and a quarter unit tall. It uses the same bgSize scale as the
	 * background, so it covers a quarter of its height.
	 */
	private static float vertices[] = { 
		0.0f, 0.0f, 0.0f, 
		1.0f, 0.0f, 0.0f, 
		0.0f, 0.25f, 0.0f, 
		1.0f, 0.25f, 0.0f };

	// image vertices go from top to bottom, whereas the gl texture origin is
	// the bottom left
	// thus we need to flip the image by reversing the row order
	private static float tex[] = { 
		0.0f, 1.0f, 
		1.0f, 1.0f, 
		0.0f, 0.0f, 
		1.0f, 0.0f};
	public static final int texCount = 1;
	private static int textures[] = new int[texCount];
	// square image, hence width = height
	public static int imgSize;

	public static boolean initialized = false;

	public static void init(GL10 gl, Context context) {
		initialized = true;

		// Buffers to be passed to gl*Pointer() functions
		// must be direct, i.e., they must be placed on the
		// native heap where the garbage collector cannot
		// move them.
		// Buffers with multi-byte datatypes (e.g., short, int, float)
		// must have their byte order set to native order
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		// Native byte order is required here; otherwise GL reads the floats byte-swapped on some
		// devices.
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vertices);
		// put() leaves the position at the end. Rewinding makes GL read from the first float.
		vertexBuffer.position(0);

		byteBuf = ByteBuffer.allocateDirect(tex.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		texBuffer = byteBuf.asFloatBuffer();
		texBuffer.put(tex);
		texBuffer.position(0);

		int t = 0;
		gl.glGenTextures(texCount, textures, 0);

		// The bitmap is uploaded to the texture bound just below.
		Bitmap bitmap = LWPRenderer.loadBitmap(R.drawable.airport);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[t++]);
		// Use linear filtering
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// Uses the texture's edge color instead of repeats
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);


		// imgSize is taken from the width only; the image is assumed square, as the assert checks.
		imgSize = bitmap.getWidth();
		assert (imgSize == bitmap.getHeight());

		bitmap.recycle();
	}


	public static void draw(GL10 gl, long dT) {
		drawBG(gl);
	}

	/**
	 * The argument is ignored. This only rewrites the fixed coordinates and rewinds the buffer.
	 */
	public static void setBg(int i) {
		texBuffer.put(tex);
		texBuffer.position(0);
	}

	private static void drawBG(GL10 gl) {
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glEnable(GL10.GL_BLEND);

		// The strip scrolls with the wallpaper offset like the background. It sits at
		// Track.trackHeight - 1 so it lines up with the track.
		gl.glTranslatef(-LWPRenderer.mOffset * LWPRenderer.maxOffset, Track.trackHeight - 1.0f, -10.0f);
		gl.glScalef(LWPRenderer.bgSize, LWPRenderer.bgSize, 1.0f); // scale to the size required
		// Only one background

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);

		gl.glFrontFace(GL10.GL_CCW);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// 12 floats / 3 = 4 vertices, two triangles in the strip.
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_BLEND);
		gl.glPopMatrix();
	}

}
