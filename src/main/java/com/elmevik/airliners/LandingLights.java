package com.elmevik.airliners;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Full-screen textured quad drawn from the lamps drawable. All state is static, so init must run
 * on the GL thread before draw, and the texture name is only valid in the GL context it was made
 * in.
 */
public class LandingLights {

	// buffers
	private static FloatBuffer vertexBuffer; // buffer holding the vertices
	/**
	 * Unit square with its origin at the bottom-left corner, in triangle-strip order: 4 vertices
	 * give 2 triangles.
	 */
	private static float vertices[] = { 0.0f, 0.0f, 0.0f, 
			1.0f, 0.0f, 0.0f,
			0.0f, 1.0f, 0.0f,
			1.0f, 1.0f, 0.0f};    
	private static FloatBuffer texBuffer;
	/**
	 * v runs from 1 down to 0 going up the quad, so the bitmap's top row lands at the top of the
	 * quad.
	 */
	private static float tex[] = {
			0.0f, 1.0f,  // A. left-bottom
			1.0f, 1.0f,  // B. right-bottom
			0.0f, 0.0f,  // C. left-top
			1.0f, 0.0f   // D. right-top
	}; 
	
	private static int[] textures = new int[1];
	public static final int texCount = textures.length;
	
	public static boolean initialized = false;
	
	public static int imgSize;

	public static void init(GL10 gl, Context context) {

		initialized = true;

		// a float has 4 bytes so we allocate for each coordinate 4 bytes
		ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
		// Native byte order lets GL read the floats directly from the direct buffer.
		vertexByteBuffer.order(ByteOrder.nativeOrder());

		// allocates the memory from the byte buffer
		vertexBuffer = vertexByteBuffer.asFloatBuffer();

		// fill the vertexBuffer with the vertices
		vertexBuffer.put(vertices);

		// set the cursor position to the beginning of the buffer
		vertexBuffer.position(0);


		// TEXTURE
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(tex.length*4);
		byteBuf.order(ByteOrder.nativeOrder());
		texBuffer = byteBuf.asFloatBuffer();
		texBuffer.put(tex);
		texBuffer.position(0);

		int textureInd = 0;

		// Generate one texture pointer...

		gl.glGenTextures(1, textures, 0);

		Bitmap bmp = LWPRenderer.loadBitmap(R.drawable.lamps);

		// ...and bind it to our array
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[textureInd++]);		

		// Create Linear Filtered Texture
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		// Clamp the texture coordinates to the edge
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE );
		// Stops linear filtering from blending in texels from the opposite edge at the quad's
		// borders.
		gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE );

		// Use the Android GLUtils to specify a two-dimensional texture image from our bitmap
		GLUtils.texImage2D( GL10.GL_TEXTURE_2D, 0, bmp, 0);


		imgSize = bmp.getWidth();
		assert(imgSize == bmp.getHeight());
		
		// Clean up
		bmp.recycle();	

	}

	public static void draw(GL10 gl, long dT) {

		drawBG(gl);

	}

	public static void setBg(int index) {

		texBuffer.put(tex);
		texBuffer.position(0);
	}

	private static void drawBG(GL10 gl) {
		
        gl.glPushMatrix();
        gl.glLoadIdentity();
        gl.glEnable(GL10.GL_TEXTURE_2D);
         
        // transparency
        gl.glEnable(GL10.GL_BLEND);
        

        // Placed at z -10, farther along -z than the planes' z of -8, and shifted left as mOffset
        // grows; e.g. mOffset 0.5 with maxOffset 2 moves it by -1.
        gl.glTranslatef(-LWPRenderer.mOffset* LWPRenderer.maxOffset,  0, -10.0f);
          
        // Because the quad starts at its corner, it covers (0,0) to (bgSize,bgSize) before the
        // translation.
        gl.glScalef(LWPRenderer.bgSize, LWPRenderer.bgSize, 1.0f);

   		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);		
         
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);

        // Set the face rotation
        gl.glFrontFace(GL10.GL_CW);

        // Point to our vertex buffer
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
         gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
         
        // Draw the vertices as triangle strip
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
         
        //Disable the client state before leaving
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
         
        // Disable texture for other objects if any 
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        // Texture and blending are switched off again so the next drawer starts with both
        // disabled.
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisable(GL10.GL_BLEND);
        
        gl.glPopMatrix();
		
	}	

}
