/*
 * Draws a textured band that shows one horizontal strip of a square image behind the airport
 * scene. init builds direct float buffers for a quad one unit wide and a quarter unit tall,
 * generates texture names and uploads the bitmap into the first one. setBg rewrites the texture
 * coordinates to pick a strip, and draw renders the quad through drawBG. init has to run on the GL
 * thread before setBg or draw, because both use the buffers and the texture it creates.
 */
package com.elmevik.airliners;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Horizon {
    /**
     * Corners are ordered for a triangle strip: bottom-left, bottom-right, top-left, top-right.
     * The quad is 1 wide and 0.25 tall, which matches one quarter-height strip of a square image.
     */
    private static float vertices[] = {
	     0.0f,  0.0f,  0.0f,
		 1.0f,  0.0f,  0.0f,
		 0.0f, 0.25f,  0.0f,
		 1.0f, 0.25f,  0.0f
    };

    /**
     * V runs opposite to Y, so the bitmap's top row lands at the top of the quad. setBg overwrites
     * entries 1, 3, 5 and 7.
     */
    private static float texCoords[] = {
	    0.0f, 1.0f,
	    1.0f, 1.0f,
	    0.0f, 0.0f,
	    1.0f, 0.0f
    };
    
    private static FloatBuffer vertexBuffer;
    private static FloatBuffer texBuffer;
    
    public final static int texCount = 5;
    /**
     * Width in pixels of the uploaded bitmap, which is asserted to equal its height.
     */
    public static int imgSize;
    private static int[] textures = new int[texCount];
    public static boolean initialized = false;
    
    public static void init(GL10 gl, Context context) {
		initialized = true;

		// Each float takes 4 bytes. Native byte order is needed for GL to read the floats
		// correctly, and position(0) rewinds the buffer so GL reads from the start.
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		vertexBuffer = vbb.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);
	
		ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords.length * 4);
		tbb.order(ByteOrder.nativeOrder());
		texBuffer = tbb.asFloatBuffer();
		texBuffer.put(texCoords);
		texBuffer.position(0);
		
    	int n = 0;
    	
        gl.glGenTextures(texCount, textures, 0);
        
        Bitmap b = LWPRenderer.loadBitmap(R.drawable.horizon);
	    
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[n++]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
  
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, b, 0);
        imgSize = b.getWidth();
        assert(imgSize == b.getHeight());
        b.recycle();
    }

    public static void draw(GL10 gl, long dT) {
	    drawBG(gl);
    }

    /**
     * Strip n covers V from n*0.25 to (n+1)*0.25, inset by 0.001 so linear filtering does not pick
     * up texels from a neighbouring strip. For example, n=2 gives a bottom V of 0.749 and a top V
     * of 0.501. Values 0 to 3 keep V inside the texture.
     */
    public static void setBg(int n) {
    	// select one of the horizontal strips of the texture
    	Horizon.texCoords[1] = Horizon.texCoords[3] = ((n + 1) * 0.25f) - 0.001f;
    	Horizon.texCoords[5] = Horizon.texCoords[7] = (n * 0.25f) + 0.001f;
    	// GL reads from texBuffer, not from the array, so the whole array is copied back and the
    	// buffer is rewound.
    	texBuffer.put(texCoords);
    	texBuffer.position(0);
    }
    
    private static void drawBG(GL10 gl) {
        gl.glPushMatrix();			// Push The Matrix
        gl.glLoadIdentity();		// Reset The Matrix

        gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);

		// Under the renderer's pixel-for-pixel ortho projection, x pans left by the scroll
		// fraction times maxOffset. y sits at Track.trackHeight minus 1, and z -10 falls inside
		// the 0 to 100 depth range.
		gl.glTranslatef(-LWPRenderer.mOffset * LWPRenderer.maxOffset, Track.trackHeight - 1.0f, -10.0f);
		// Scaling makes the quad bgSize pixels wide and a quarter of that tall. For example,
		// bgSize 1920 gives a 1920 by 480 band.
		gl.glScalef(LWPRenderer.bgSize, LWPRenderer.bgSize, 1.0f);
				
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

		//Point to our buffers
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		// Set-up the texture coordinates
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);
		
		gl.glFrontFace(GL10.GL_CCW);
		
		//Point to our vertex buffer
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);	//setup position as vertex

        //Enable vertex buffer
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        // The four vertices form two triangles.
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
        
        // Client arrays, texturing and blending are switched off again so that later drawers start
        // from a known GL state.
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);	//Disable vertex array
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);	//Disable texture coordinates

        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisable(GL10.GL_BLEND);

        gl.glPopMatrix();
    }
}
