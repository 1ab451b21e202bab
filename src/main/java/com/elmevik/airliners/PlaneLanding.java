/*
 * Moves a plane sprite along a curved, shrinking path with three blinking light flares. The static
 * `init` must run first: it fills the shared direct buffers for the plane quad and the flare quad,
 * and keeps the `DrawableObject` whose textures supply both images. Each instance is reset by
 * `initData`, advanced every frame by `compute`, which derives position, tilt and size from the
 * progress `ix`, and then rendered by `draw`.
 */
package com.elmevik.airliners;

import android.content.Context;

import com.elmevik.lwplib.util.Util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public  class PlaneLanding {

	// buffers
	protected static FloatBuffer vertexBuffer; // buffer holding the vertices
	/**
	 * The quad's origin sits at its bottom centre, so translating, rotating and scaling all pivot
	 * there. The vertex order (bottom-left, bottom-right, top-left, top-right) forms a
	 * two-triangle strip.
	 */
	protected static float vertices[] = { 
			-0.5f, 0.0f, 0.0f, 
			0.5f, 0.0f, 0.0f,
			-0.5f, 0.5f, 0.0f,
			0.5f, 0.5f, 0.0f,
	};	

	protected static FloatBuffer vertexFlareBuffer; // buffer holding the vertices
	/**
	 * Centred on the origin, so each flare scales and rotates about its light's position.
	 */
	protected static float vertices_flare[] = { 
			-0.5f, -0.5f, 0.0f, 
			0.5f, -0.5f, 0.0f, 
			-0.5f, 0.5f, 0.0f,
			0.5f, 0.5f, 0.0f,
	};
	protected static FloatBuffer texBuffer;
	protected static FloatBuffer texFlareBuffer;
	/**
	 * The v coordinate is flipped so that the bitmap's top row lands on the top edge of the quad.
	 */
	protected static float tex[] = {
		0.0f, 1.0f,  // A. left-bottom
		1f, 1.0f,  // B. right-bottom
		0.0f, 0.0f,  // C. left-top
		1.0f, 0.0f   // D. right-top

	}; 
	protected static float texFlare[] = {
		0.f, 1.0f,  // A. left-bottom
		1f, 1.0f,  // B. right-bottom
		0.0f, 0.f,  // C. left-top
		1.0f, 0.f   // D. right-top

	}; 

	protected static int imgSize;
	/**
	 * Scaled into `yshift` by `compute` to lower the plane.
	 */
	protected static float yTexShift;

	protected float x;
	protected float y;
	protected float yshift;
	protected float z;
	/**
	 * Path progress, running from 0 to 1. Reaching 1 triggers a reset.
	 */
	protected float ix;	// for identifying position during computations

	protected float size;
	protected float speed;
	/**
	 * Multiplies the plane size and the wobble amplitudes, and divides the wobble frequencies.
	 */
	float prefScale = 2;
	
	protected static DrawableObject mDrawable;

	protected float tiltRange = 0.2f;
	protected float tiltScale = 0.05f;

	protected float angle;
	protected float swingShift;

	protected int texType = 0;

	protected Light[] lights;

	protected final static int maxLightCount = 3;
	protected int lightCount; 
	
	/**
	 * Progress added per unit of dT. With preference speed 1, the range is 0.00006 to 0.00007, so
	 * a pass takes about 14,300 to 16,700 dT units.
	 */
	protected float defSpeed = 0.00006f;
	protected float defSpeedVar = 0.00001f;

	public PlaneLanding(int index) {
		initLights();
	}


	protected void initLights() {
		lights = new Light[maxLightCount];

		for (int i = 0; i < maxLightCount; i++) {
			lights[i] = new Light();
		}
	}


	public static void init(GL10 gl, Context context, DrawableObject drawable) {

		mDrawable = drawable;
				
		// a float has 4 bytes so we allocate for each coordinate 4 bytes
		ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
		vertexByteBuffer.order(ByteOrder.nativeOrder());

		// allocates the memory from the byte buffer
		vertexBuffer = vertexByteBuffer.asFloatBuffer();

		// fill the vertexBuffer with the vertices
		vertexBuffer.put(vertices);

		// set the cursor position to the beginning of the buffer
		vertexBuffer.position(0);
		
		// a float has 4 bytes so we allocate for each coordinate 4 bytes
		vertexByteBuffer = ByteBuffer.allocateDirect(vertices_flare.length * 4);
		vertexByteBuffer.order(ByteOrder.nativeOrder());

		// allocates the memory from the byte buffer
		vertexFlareBuffer = vertexByteBuffer.asFloatBuffer();

		// fill the vertexBuffer with the vertices
		vertexFlareBuffer.put(vertices_flare);

		// set the cursor position to the beginning of the buffer
		vertexFlareBuffer.position(0);


		// TEXTURE
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(tex.length*4);
		byteBuf.order(ByteOrder.nativeOrder());
		texBuffer = byteBuf.asFloatBuffer();
		texBuffer.put(tex);
		texBuffer.position(0);	
		
		ByteBuffer  tbytebuf = ByteBuffer.allocateDirect(texFlare.length*4);
		tbytebuf.order(ByteOrder.nativeOrder());
		texFlareBuffer = tbytebuf.asFloatBuffer();
		texFlareBuffer.put(texFlare);
		texFlareBuffer.position(0);
		
		
		imgSize = 512;
		yTexShift = 5;
	}


	// call EVERY time plane generated
	public void initData(boolean outOfScreen) {

		// Must come before `initDataLights`, because that call draws each light's phase from
		// `interval`.
		setObjType();

		z = -8;

		y = LWPRenderer.mHeight;
		ix = 0;

		speed = defSpeed+ Util.rnd.nextFloat()*defSpeedVar; 
		initDataLights();
		

	}

	protected void initDataLights() {

		for (int i = 0; i < lightCount; i++) {
			// A random phase in [0, interval) keeps different planes from blinking in step.
			lights[i].time = Util.rnd.nextInt((int)lights[i].interval);
			lights[i].timeLast = LWPRenderer.mLastFrame;

		} 
	}


	public void setObjType() {


		// Offsets are in plane-quad units. The red light sits near the left wingtip and the green
		// near the right. The white centre strobe has `minBr` 0, so it goes dark between pulses.
		lightCount = 3;

		lights[0].type = Light.Type.BLINK;
		lights[0].x = -0.48828125f;
		lights[0].y = 0.228515625f;
		lights[0].scaleX = 0.15f;
		lights[0].scaleY = 0.15f;
		lights[0].setColorToRed(); 
		lights[0].interval = 800; 
		lights[0].duration = 200; 
		lights[0].ON = false;
		lights[0].br = 1; 
		lights[0].minBr = 0.3f;

		lights[1].type = Light.Type.BLINK;
		lights[1].x = 0.49023438f; 
		lights[1].y = 0.212890625f;
		lights[1].scaleX = 0.15f;
		lights[1].scaleY = 0.15f;
		lights[1].setColorToGreen(); 
		lights[1].interval = 800; 
		lights[1].duration = 200; 
		lights[1].ON = false;
		lights[1].minBr = 0.3f;
		lights[1].br = 1; 


		lights[2].type = Light.Type.BLINK;
		lights[2].x = -0.015625f; 	
		lights[2].y = 0.216796875f;
		lights[2].scaleX = 0.25f;
		lights[2].scaleY = 0.25f;
		lights[2].setColorToWhite(); 
		lights[2].interval = 950; 
		lights[2].duration = 100; 
		lights[2].minBr = 0.0f;
		lights[2].br = 1; 
		lights[2].ON = false;

	}


	/**
	 * Returns false on the frame the pass completes and the plane is re-initialised. For example,
	 * at ix 0.25, x3 = sin(0.5) ≈ 0.479, so x ≈ 0.375·bgSize. Likewise x0 ≈ 0.707, so y ≈
	 * 0.503·bgSize, and the size factor is 3·(2.2−0.767) ≈ 4.3. Over a pass the plane moves right,
	 * drops and shrinks from 6.6 to about 2.56 times its base size.
	 */
	public boolean compute(long dT) {

		ix += dT * speed * Preferences.mPrefSpeed;

		if (ix >= 1) {
			initData(true);
			return false;
		} else { 

			computeLight(dT);

			float scale = LWPRenderer.bgScale * 0.5f * prefScale;

			size = 100 * scale;
			yshift = - yTexShift * scale;

			float x0 = (float)Math.sin(Math.sqrt(ix * 2.47f));
			
			float x3 = (float) Math.sin(Math.sqrt( ix));
			// Small wobbles, 8 units in amplitude at the default `prefScale`, added after the base
			// path.
			float wave4 = (float) (Math.sin(90.f*x3/prefScale)*4f*prefScale); 
			float wave5 = (float) (Math.sin(60.f*x3/prefScale)*4f*prefScale);
			float x4 = (float)Math.sin(Math.sqrt( 1-ix)); // ix from 0 --> 1 
			
			// The sway fades out, since x4 = sin(√(1−ix)) falls to 0 as ix reaches 1.
			angle = (float) (Math.sin(ix*80f/prefScale)*0.3f*prefScale)*x4; 
			y =  (1 - 0.94f * x0) * LWPRenderer.bgSize * 1.5f;
			x =  LWPRenderer.bgSize * x3 * 1.2f  - 0.2f * LWPRenderer.bgSize; 

			size *= 3  * (2.2f - 1.6f*x3) ;

			x += wave4;
			y += wave5;					

			return true;

		}			
	}

	protected void computeLight(long dT) {

		for (int i = 0; i < lightCount; i++) {

			lights[i].compute(dT);

		}

	}


	public void draw(GL10 gl) {

		if(ix < 0 ) return;

		float off = 0.0f;
		// With `off` 0, both blur factors are 0 and `noTimes` is 0, so the plane draws once
		// without offset.
		drawObj(gl, 0, off, ((int)(off+0.5f))); 


	}


	protected void drawObj(GL10 gl, float blurFactX, float blurFactY, int noTimes)  {

		gl.glPushMatrix();
		gl.glLoadIdentity();

		// Subtracts the same parallax offset as the background so the plane scrolls with it.
		float newx = x + blurFactX - LWPRenderer.mOffset* LWPRenderer.maxOffset;
		float newy = y + blurFactY + yshift;

		gl.glTranslatef(newx, newy, z);

		gl.glRotatef(angle,  0f, 0f,  1f);

		gl.glScalef(size*Preferences.mPrefSize, size*Preferences.mPrefSize, 1.0f); // note no depth


// PLANE ______________________________________________________________________________________

		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);

		// don't forget to enable the client state
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		// point to our buffers
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);	

		// Under GL_MODULATE, white leaves the plane texture untinted.
		gl.glColor4f(1.f, 1.f, 1.f, 1.f);

		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);		
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);
		
		// Picks the plane image by `texType`. Index 1 holds the flare image.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mDrawable.textures[texType].mTextureName[0]);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);


// LIGHT FLARES

		if (Preferences.mPrefNavLights) {
			// additive blending for the flares
			gl.glBlendFunc( GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_COLOR);  

			gl.glBindTexture(GL10.GL_TEXTURE_2D, mDrawable.textures[1].mTextureName[0]);

			// keep flares visible when the plane is drawn small
			float scaleLight = 1;
			
			// E.g. a drawn size of 50 gives scaleLight 2, so a flare never looks smaller than on a
			// plane of size 100.
			if(size* Preferences.mPrefSize < 100) {
				scaleLight = 100/(size* Preferences.mPrefSize);
			}

			for(int i = 0; i < lightCount; i++) {
			gl.glPushMatrix();
			}
			
			for(int i = 0; i < lightCount; i++) {

				gl.glPopMatrix();
				
				if(lights[i].ON) {
				gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexFlareBuffer);
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texFlareBuffer);
				// Runs after the plane's scale, so light offsets are in quad units.
				gl.glTranslatef(lights[i].x, lights[i].y, 0);
				gl.glScalef(lights[i].scaleX*scaleLight, lights[i].scaleY*scaleLight, 1.0f);
				// The spin follows screen position: -90° at x 0 and -180° at x equal to `mWidth`.
				gl.glRotatef(-(newx/LWPRenderer.mWidth)*90 - 90, 0f, 0f,  1f); 
				gl.glColor4f(lights[i].colR[0]* lights[i].br, lights[i].colR[1]* lights[i].br, lights[i].colR[2]* lights[i].br, 1.f);
				gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);	
				}
			}

			// Restores alpha blending for whatever draws next.
			gl.glBlendFunc( GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		}


		// Resets the colour so later draws are not tinted by the last flare.
		gl.glColor4f(1.f, 1.f, 1.f, 1.f);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_BLEND);

		gl.glPopMatrix();
	}
}
