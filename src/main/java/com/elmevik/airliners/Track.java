package com.elmevik.airliners;

import android.content.Context;
import android.graphics.Color;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The ground below the airport strip: a flat quad in the grass colour from the bottom of the
 * screen up to trackHeight, scrolled like the airport.
 */
public class Track {
	private static FloatBuffer vertexBuffer;

	private static float vertices[] = { 
		0.0f, 0.0f, 0.0f, 
		1.0f, 0.0f, 0.0f, 
		0.0f, 1.0f, 0.0f, 
		1.0f, 1.0f, 0.0f };

	private static float color[] = new float[4];

	// Height of the ground in pixels, set in draw from the ground height setting.
	public static float trackHeight = 0;

	public static void init(GL10 gl, Context context) {
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);

		int grass = context.getResources().getColor(R.color.grass);
		color[0] = Color.red(grass) / 255.0f;
		color[1] = Color.green(grass) / 255.0f;
		color[2] = Color.blue(grass) / 255.0f;
		color[3] = Color.alpha(grass) / 255.0f;
	}

	public static void draw(GL10 gl) {
		// The setting is a percentage of the screen height, one for each orientation.
		float percent = LWPRenderer.isPortrait ? Preferences.mPrefGroundHeightPortrait
				: Preferences.mPrefGroundHeightHorizontal;
		trackHeight = LWPRenderer.mHeight * percent / 100.0f;
		if (trackHeight <= 0)
			return;

		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glTranslatef(-LWPRenderer.mOffset * LWPRenderer.maxOffset, 0, -10.0f);
		gl.glScalef(LWPRenderer.bgSize, trackHeight, 1.0f);

		gl.glColor4f(color[0], color[1], color[2], color[3]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		gl.glPopMatrix();
	}
}
