/*
 * Moves and draws one plane sprite across the background, with an optional scrolling smoke trail,
 * an afterburner glow and navigation lights. The static init must run once on the GL thread before
 * any instance draws, because every instance reads the shared buffers and the drawable it stores.
 * initData picks a plane type through setObjType, which places the lights and the smoke, and then
 * resets position, speed and the stop behaviour. Each frame, compute advances the phase ix and
 * turns it into screen offset, size and tilt, and draw renders from those fields. Once ix passes
 * its end, compute calls initData(true), so the same object returns as a new plane that waits off
 * screen.
 */
package com.elmevik.airliners;

import android.content.Context;

import com.elmevik.lwplib.util.Util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class PlaneSide
{
	/**
	 * Phase of the flight rather than a screen coordinate: negative values mean the plane is
	 * waiting to enter, and 0 up to PI plus stoppingRange is the crossing that compute maps to
	 * xpos.
	 */
	protected float ix;			// x position
	protected float y;			// y position (in units of height of background texture)
	protected float z;			// z position
	protected float speed; 		// x speed
	protected float angle;
	protected float size; 		// size

	protected float xshift;
	protected float yshift;
	protected float defSpeed;
	protected float defSpeedVar;
	protected float swingShift;	

	/**
	 * Static buffers are shared by every instance and filled by init.
	 */
	protected static FloatBuffer texBuffer;
	protected static FloatBuffer texFlareBuffer;
	protected boolean smoke = true;
	protected boolean afterburns = false;

	/**
	 * Index of the chosen plane type, used for the texture column and for the light and smoke
	 * layout in setObjType.
	 */
	protected int t = 0;

	protected boolean goingRight = true;

	/**
	 * Indexed [sub-object][light]; only the first lightCount entries of a row are updated and
	 * drawn.
	 */
	protected Light[][] lights;
	protected int lightCount;
	protected static final int maxLightCount = 3;

	protected static int imgSize;
	protected static float yTexShift;

	protected static DrawableObject mDrawable;

	protected static FloatBuffer vertexBuffer;
	protected static FloatBuffer vertexSmokeBuffer;
	protected static FloatBuffer vertexFlareBuffer;
	protected static FloatBuffer texSmokeBuffer;

	/**
	 * Smoke texture scroll offset kept in [0,1); drawObj's parameter x shadows it.
	 */
	float x = 0.0f;

	/**
	 * Plane quad drawn as a triangle strip, 1 wide and 0.5 high before glScalef by size; x runs
	 * from -0.52 to 0.48, so the origin sits slightly off centre.
	 */
	protected static float[] vertices = 
	{
		-0.52f, 0, 0.0f,
		0.48f, 0, 0.0f,
		-0.52f, 0.5f, 0.0f,
		0.48f, 0.5f, 0.0f,
	};
	protected static float[] vertices_flare = 
	{
		-0.5f, -0.5f, 0.0f,
		0.5f, -0.5f, 0.0f,
		-0.5f, 0.5f, 0.0f,
		0.5f, 0.5f, 0.0f,
	};

	/**
	 * Smoke quad lies directly behind the plane quad and shares its edge at x = -0.52.
	 */
	protected static float[] vertices_smoke = 
	{
		-1.52f, 0, 0.0f,
		-0.52f, 0, 0.0f,
		-1.52f, 0.5f, 0.0f,
		-0.52f, 0.5f, 0.0f,
	};

	/**
	 * v is flipped so the bottom vertices sample v = 1.
	 */
	protected static float[] tex = 
	{
		0.0f, 1.0f,
		1.0f, 1.0f,
		0.0f, 0.0f,
		1.0f, 0.0f
	};

	protected static float[] texFlare = 
	{
		0.0f, 1.0f,
		1.0f, 1.0f,
		0.0f, 0.0f,
		1.0f, 0.0f
	};

	// smoke constants
	private static final float smokeShift = -1.52f;
	/**
	 * Set per type in setObjType; drawSmoke uses them as translation and scale inside the plane's
	 * scaled space.
	 */
	private float smokeShiftX;
	private float smokeShiftY;
	private float smokeShiftSX;
	private float smokeShiftSY;
	protected float smokeSpeed;


	protected boolean stopping = false;
	/**
	 * tiltRange is the span of ix over which the nose tilt runs before and after a stop, and
	 * tiltScale is its peak in degrees.
	 */
	protected float tiltRange = 0.2f;
	protected float tiltScale = 0.05f;
	/**
	 * Extra span of ix during which a stopping plane holds still; it is 0 for planes that do not
	 * stop.
	 */
	private float stoppingRange = 0.3f;

	/**
	 * Reused by each drawSmoke call, so no array is allocated per frame.
	 */
	private float[] texCoords = new float[8];
	protected int subObjCount = 1;
	protected static final int subObjMaxCount = 1;
	
	protected int texType = 0; // type of texture to use
	protected int tShift = 0; // shift for texture to use
	
	float prefScale;

	/**
	 * Planes going right get twice the scale and a higher base speed. Lights are allocated here,
	 * but no type is chosen until initData runs.
	 */
	public PlaneSide(boolean goingRight)
	{
		this.goingRight = goingRight;
		if (goingRight) {
			prefScale = 2.0f;
			defSpeed = 0.00006f;
			defSpeedVar = 0.00001f;
		} else {
			prefScale = 1.0f;
			defSpeed = 0.00004f;
			defSpeedVar = 0.00001f;
		}
		smokeSpeed = 0.06f;
		initLights();
		t=0;
	}

	protected void initLights()
	{
		// Allocates the full subObjMaxCount by maxLightCount grid once; later type changes only
		// reconfigure these objects.
		lights = new Light[subObjMaxCount][];
		for ( int j=0; j < subObjMaxCount; j++) {
			lights[j] = new Light[maxLightCount];
			for ( int i = 0; i <  maxLightCount ; i++ )
			{
				lights[j][i] = new Light();
			}
		}
	}

	/**
	 * Direct buffers in native byte order are needed for the GL pointer calls, and each one is
	 * rewound so GL reads from its start. texSmokeBuffer is left empty because drawSmoke fills it
	 * every frame.
	 */
	public static void init(GL10 gl, Context context, DrawableObject drw) {
		mDrawable = drw;
		
		//setting up buffers
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length*4);
		byteBuf.order(ByteOrder.nativeOrder());
        vertexBuffer = byteBuf.asFloatBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);
        
		byteBuf = ByteBuffer.allocateDirect(vertices_smoke.length*4);
		byteBuf.order(ByteOrder.nativeOrder());
        vertexSmokeBuffer = byteBuf.asFloatBuffer();
        vertexSmokeBuffer.put(vertices_smoke);
        vertexSmokeBuffer.position(0);
        
		byteBuf = ByteBuffer.allocateDirect(vertices_flare.length*4);
		byteBuf.order(ByteOrder.nativeOrder());
        vertexFlareBuffer = byteBuf.asFloatBuffer();
        vertexFlareBuffer.put(vertices_flare);
        vertexFlareBuffer.position(0);
        
		byteBuf = ByteBuffer.allocateDirect(tex.length*4);
		byteBuf.order(ByteOrder.nativeOrder());
        texBuffer = byteBuf.asFloatBuffer();
        texBuffer.put(tex);
        texBuffer.position(0);
        
		byteBuf = ByteBuffer.allocateDirect(texFlare.length*4);
		byteBuf.order(ByteOrder.nativeOrder());
        texFlareBuffer = byteBuf.asFloatBuffer();
        texFlareBuffer.put(texFlare);
        texFlareBuffer.position(0);
        
		// Sized like tex at 8 floats, which matches texCoords.
		byteBuf = ByteBuffer.allocateDirect(tex.length*4);
		byteBuf.order(ByteOrder.nativeOrder());
        texSmokeBuffer = byteBuf.asFloatBuffer();
		
		// img size:
		imgSize = 512;
		yTexShift = 5.0f;
	}

	/**
	 * With outOfScreen the plane starts at a negative ix and waits; otherwise PI/2 is added.
	 * Example: with mPrefTraffic 2 and a random value of 0.5, ix is -1, or about 0.57 when not out
	 * of screen.
	 */
	public void initData(boolean outOfScreen) {
		setObjType();

		z = -8.0f;
		y=0;

		// Half of the planes stop, with stoppingRange drawn from [0.2, 0.4).
		stopping = Util.rnd.nextInt(2)==1;
		if (stopping) {
			stoppingRange = (Util.rnd.nextFloat()*0.2f)+0.2f;
		} else {
			stoppingRange = 0.0f;
		}

		ix = -Util.rnd.nextFloat()*Preferences.mPrefTraffic - Preferences.mPrefTraffic * 0.0f;
		if ( !outOfScreen ) {
			ix += 1.5707964f;
		}
		// Speed falls in [defSpeed, defSpeed + defSpeedVar) per unit of dT.
		speed = defSpeed + Util.rnd.nextFloat()*defSpeedVar;
		// Runs after setObjType, so lightCount already belongs to the new type.
		initDataLights();
		// A random phase in [0, PI) keeps planes from swinging in step.
		swingShift=Util.rnd.nextFloat()*(float)Math.PI;
		
	}

	protected void initDataLights() {
		for ( int j=0; j<subObjCount; j++ ) {
			for ( int i = 0; i < lightCount; i++ ) {
				// init variables
				lights[j][i].time = Util.rnd.nextInt( (int) lights[j][i].interval );
				lights[j][i].timeLast = LWPRenderer.mLastFrame;
			}
		}
	}

	public void adjustHeight() {
	}

	public void setObjType() {
		// With no available types, the previous type and light setup stay in place.
		if (PlanesSide.availPlanesCount==0) return;
		t=PlanesSide.availPlanes[Util.rnd.nextInt(PlanesSide.availPlanesCount)];
		
		for ( int j=0; j<subObjCount; j++ ) {
			// Each case sets lightCount, the position, size, colour and blink timing of each light
			// in quad units, and the smoke placement. Lights beyond lightCount keep their old
			// values, but they are neither computed nor drawn.
			switch ( t ) {
				case 0:
					// lights
					lightCount = 2;
					lights[j][0].type = Light.Type.STILL;
					lights[j][0].x = -0.21484375f;
					lights[j][0].y = 0.12890625f;
					lights[j][0].scaleX = 0.15f;
					lights[j][0].scaleY = 0.1f;
					lights[j][0].setColorToRedGreen();
					lights[j][0].ON = true;
					lights[j][0].br = 0.9f;
					lights[j][1].type = Light.Type.BLINK;
					lights[j][1].x = 0.22265625f;
					lights[j][1].y = 0.11328125f;
					lights[j][1].scaleX = 0.15f;
					lights[j][1].scaleY = 0.15f;
					lights[j][1].setColorToRed();
					lights[j][1].interval = 950;
					lights[j][1].duration = 200;
					lights[j][1].minBr = 0.0f;
					lights[j][1].ON = false;
					// smoke
					smokeShiftX = 0.56640625f;
					smokeShiftY = -0.029296875f;
					smokeShiftSX = 1.0f;
					smokeShiftSY = 0.5f;
					break;
				case 1:
					// lights
					lightCount = 2;
					lights[j][0].type = Light.Type.STILL;
					lights[j][0].x = -0.3125f;
					lights[j][0].y = 0.119140625f;
					lights[j][0].scaleX = 0.15f;
					lights[j][0].scaleY = 0.1f;
					lights[j][0].setColorToRedGreen();
					lights[j][0].ON = true;
					lights[j][0].br = 0.9f;
					lights[j][1].type = Light.Type.BLINK;
					lights[j][1].x = 0.296875f;
					lights[j][1].y = 0.1484375f;
					lights[j][1].scaleX = 0.2f;
					lights[j][1].scaleY = 0.2f;
					lights[j][1].setColorToRed();
					lights[j][1].interval = 850;
					lights[j][1].duration = 100;
					lights[j][1].minBr = 0.0f;
					lights[j][1].ON = false;
					// smoke
					smokeShiftX = 0.56640625f;
					smokeShiftY = -0.029296875f;
					smokeShiftSX = 1.0f;
					smokeShiftSY = 0.5f;
					break;
				case 2:
					// lights
					lightCount = 2;
					lights[j][0].type = Light.Type.STILL;
					lights[j][0].x = 0.0f;
					lights[j][0].y = 0.021484375f;
					lights[j][0].scaleX = 0.1f;
					lights[j][0].scaleY = 0.07f;
					lights[j][0].setColorToRedGreen();
					lights[j][0].br = 0.6f;
					lights[j][0].ON = true;
					lights[j][1].type = Light.Type.BLINK;
					lights[j][1].x = -0.091796875f;
					lights[j][1].y = 0.0703125f;
					lights[j][1].scaleX = 0.1f;
					lights[j][1].scaleY = 0.1f;
					lights[j][1].setColorToRed();
					lights[j][1].interval = 400;
					lights[j][1].duration = 400;
					lights[j][1].minBr = 0.3f;
					lights[j][1].ON = false;
					// smoke
					smokeShiftX = 0.048828125f;
					smokeShiftY = 0.009765625f;
					smokeShiftSX = 0.2f;
					smokeShiftSY = 0.2f;
					break;
				case 3:
					// lights
					lightCount = 1;
					lights[j][0].type = Light.Type.BLINK;
					lights[j][0].x = 0.203125f;
					lights[j][0].y = 0.0703125f;
					lights[j][0].scaleX = 0.15f;
					lights[j][0].scaleY = 0.15f;
					lights[j][0].setColorToRed();
					lights[j][0].interval = 950;
					lights[j][0].duration = 150;
					lights[j][0].minBr = 0.0f;
					lights[j][0].ON = false;
					// smoke
					smokeShiftX = 0.296875f;
					smokeShiftY = -0.01171875f;
					smokeShiftSX = 1.0f;
					smokeShiftSY = 0.5f;
					break;
				case 4:
					// lights
					lightCount = 2;
					lights[j][0].type = Light.Type.STILL;
					lights[j][0].x = -0.13671875f;
					lights[j][0].y = 0.0390625f;
					lights[j][0].scaleX = 0.15f;
					lights[j][0].scaleY = 0.10f;
					lights[j][0].setColorToRedGreen();
					lights[j][0].ON = true;
					lights[j][0].br = 0.9f;
					lights[j][1].type = Light.Type.BLINK;
					lights[j][1].x = -0.234375f;
					lights[j][1].y = 0.16210938f;
					lights[j][1].scaleX = 0.15f;
					lights[j][1].scaleY = 0.15f;
					lights[j][1].setColorToRed();
					lights[j][1].interval = 950;
					lights[j][1].duration = 200;
					lights[j][1].minBr = 0.0f;
					lights[j][1].ON = false;
					// smoke
					smokeShiftX = 0.41015625f;
					smokeShiftY = 0.01171875f;
					smokeShiftSX = 1.0f;
					smokeShiftSY = 0.6f;
					break;
				case 5:
					// lights
					lightCount = 2;
					lights[j][0].type = Light.Type.BLINK;
					lights[j][0].x = -0.0390625f;
					lights[j][0].y = 0.07421875f;
					lights[j][0].scaleX = 0.15f;
					lights[j][0].scaleY = 0.10f;
					lights[j][0].setColorToRedGreen();
					lights[j][0].interval = 850;
					lights[j][0].duration = 150;
					lights[j][0].ON = false;
					lights[j][0].br = 0.9f;
					lights[j][1].type = Light.Type.BLINK;
					lights[j][1].x = 0.046875f;
					lights[j][1].y = 0.09765625f;
					lights[j][1].scaleX = 0.15f;
					lights[j][1].scaleY = 0.15f;
					lights[j][1].setColorToRed();
					lights[j][1].interval = 950;
					lights[j][1].duration = 200;
					lights[j][1].minBr = 0.0f;
					lights[j][1].ON = false;
					// smoke
					smokeShiftX = 0.390625f;
					smokeShiftY = -0.01953125f;
					smokeShiftSX = 0.6f;
					smokeShiftSY = 0.4f;
					break;
				case 6:
					// lights
					lightCount = 2;
					lights[j][0].type = Light.Type.BLINK;
					lights[j][0].x = -0.1953125f;
					lights[j][0].y = 0.1171875f;
					lights[j][0].scaleX = 0.2f;
					lights[j][0].scaleY = 0.15f;
					lights[j][0].setColorToRedGreen();
					lights[j][0].interval = 850;
					lights[j][0].duration = 150;
					lights[j][0].ON = false;
					lights[j][0].br = 0.9f;
					lights[j][1].type = Light.Type.BLINK;
					lights[j][1].x = 0.19726562f;
					lights[j][1].y = 0.14453125f;
					lights[j][1].scaleX = 0.19f;
					lights[j][1].scaleY = 0.19f;
					lights[j][1].setColorToRed();
					lights[j][1].interval = 950;
					lights[j][1].duration = 200;
					lights[j][1].minBr = 0.0f;
					lights[j][1].ON = false;
					// smoke
					smokeShiftX = 0.390625f;
					smokeShiftY = -0.01953125f;
					smokeShiftSX = 1.0f;
					smokeShiftSY = 0.6f;
					break;
				default:
					// An unknown type leaves the previous layout unchanged; the assert only fires
					// when assertions are enabled.
					assert false;
					break;
			}
		}
		
	}

	/**
	 * 0 turns afterburners off, 1 flips a coin and 2 turns them on; any other value leaves
	 * afterburns as it was.
	 */
	protected void setupAfterburners(int val) {
		switch ( val ) {
			case 0:
				afterburns = false;
				break;
			case 1:
				afterburns = Util.rnd.nextInt(2) == 1;
				break;
			case 2:
				afterburns = true;
				break;
		}
	}
	
	public void compute( long dT )
	{
		ix += speed*dT * Preferences.mPrefSpeed;

		// The flight ends at PI + stoppingRange, and the return keeps this frame's geometry
		// unchanged after the reset.
		if (ix >= Math.PI + stoppingRange )  {
			initData( true );
			return;
		}

		// Waiting planes skip the light and geometry updates, and draw skips them too.
		if ( ix < 0 ) return;
		computeLight( dT );
		
		// Example: with bgScale 1 and prefScale 2, dScale is 1, size is 512 and yshift is -5.
		float dScale = LWPRenderer.bgScale * 0.5f * prefScale;
		size = imgSize * dScale;
		yshift = -yTexShift * dScale;

		// vertical swing
		float swingy = (float)(Math.sin( (ix+swingShift)*180.0f/prefScale)*0.07f*prefScale);
		angle = 0.0f;

		float xpos = 0.0f;
		// xpos rises from 0 to 1 as sin(ix) up to PI/2, holds at 1 for stoppingRange, then runs
		// from 1 to 2 through sin(ix - PI - stoppingRange) + 2, and the halving gives 0, 0.5,
		// hold, 1. Example: at ix = PI/2 + stoppingRange the inner term is sin(-PI/2) + 2 = 1, so
		// the two pieces meet.
		if ( stopping ) {
			if ( ix < (float)Math.PI/2 ) {
				xpos = (float)(Math.sin(ix));
				if ( ix>((float)Math.PI/2-tiltRange)) {
					// Across the last tiltRange before the stop, the phase goes from 0 to 1 over
					// one full sine period, so the angle dips to -2 times tiltScale (-0.1 degrees)
					// and returns to 0.
					angle += -((float)(Math.sin(((ix-((float)Math.PI/2-tiltRange))/tiltRange*(float)Math.PI*2-(float)Math.PI/2))+1))*tiltScale;
				}
			} else if ( ix < (float)Math.PI/2+stoppingRange ) {
				xpos = (float)(Math.sin(Math.PI/2));
				swingy = 0.0f;
				angle = 0;

			} else {
				xpos = (float)(Math.sin(ix-(float)Math.PI-stoppingRange)+2);
				if ( ix < ((float)Math.PI/2+tiltRange+stoppingRange)) { 
					// The same bump with a positive sign over the first tiltRange after the stop.
					angle += ((float)(Math.sin(((ix-(float)Math.PI/2-stoppingRange)/tiltRange*(float)Math.PI*2-(float)Math.PI/2))+1))*tiltScale;
				}
			}
			xpos=xpos/2;
		} else {
			// Planes that don't stop move linearly from 0 to 1 as ix goes from 0 to PI.
			xpos = ix/(float)Math.PI;
		}
		// A small wobble of up to 0.03 degrees is added on both paths.
		angle+=(float)(Math.sin((swingShift+xpos)*380/prefScale)*0.03f);
		
		

		yshift += swingy;
		// Maps xpos from -size to bgSize + size, so the plane starts and ends off screen. Example:
		// with bgSize 1000, size 512 and xpos 0.5, xshift is 500.
		xshift = ((LWPRenderer.bgSize + size*2)*xpos) - size;
	}

	protected void computeLight( long dT ) {
		for ( int j=0; j<subObjCount; j++ ) {
			for ( int i = 0; i < lightCount; i++ ) {
					lights[j][i].compute(dT);
			}
		}
	}

	public void draw( GL10 gl ) {
		if ( ix < 0 ) return;
		drawObj( gl, 0, 0, 0 );
	}

	/**
	 * x and y are extra offsets, and j picks the light row; the x parameter hides the field of the
	 * same name.
	 */
	protected void drawObj( GL10 gl, float x, float y, int j ) {

		
		gl.glPushMatrix();
		gl.glLoadIdentity();


		float nx, ny;
		// Both branches subtract the parallax offset. Left-going planes are measured from the
		// right edge and turned 180 degrees about y, so the texture is mirrored.
		if ( goingRight )
		{
			nx = x+xshift-LWPRenderer.mOffset*LWPRenderer.maxOffset;
			ny = y+this.y + yshift+Track.trackHeight;
			gl.glTranslatef( nx, ny, this.z );
		} else {
			nx = LWPRenderer.bgSize - (x+xshift) - LWPRenderer.mOffset*LWPRenderer.maxOffset;
			ny = y+this.y + yshift+Track.trackHeight;
			gl.glTranslatef( nx, ny, this.z );
			gl.glRotatef(180.0f , 0.0f, 1.0f, 0.0f );
		}
		if ( angle != 0 ) {
			gl.glRotatef(angle , 0.0f, 0.0f, 1.0f );
		}
		
		// The same scale on x and y turns quad units into screen units, so the plane is size wide
		// and size/2 high.
		gl.glScalef(size*Preferences.mPrefSize,size*Preferences.mPrefSize,1.0f);

		// Smoke is drawn first, so the plane covers the shared edge.
		if ( Preferences.mPrefSmoke && smoke )
		{
			drawSmoke( gl, 1 );
			if ( afterburns )
				drawSmoke( gl, 2 );
		}
				
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		gl.glEnableClientState(GL11.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL11.GL_FLOAT, 0, vertexBuffer);
		
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2, GL11.GL_FLOAT, 0, texBuffer);
		gl.glBindTexture(GL11.GL_TEXTURE_2D, mDrawable.textures[texType].mTextureName[t+tShift]);
		gl.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, vertices.length / 3 );

		if ( Preferences.mPrefNavLights )
		{
			// ONE, ONE_MINUS_SRC_COLOR blending adds the flares on top of what is already drawn.
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_COLOR);
			gl.glBindTexture(GL11.GL_TEXTURE_2D, mDrawable.textures[2].mTextureName[0]);
			// keep lights visible on small planes
			float fScale = 1.0f;
			// Lights grow as the plane shrinks below 100 units; for example, a scaled size of 50
			// gives fScale 2.
			if ( size*Preferences.mPrefSize < 100 )
				fScale = 100.0f/(size*Preferences.mPrefSize);
			// Pushes one copy of the plane matrix per light. Each pop below restores it, so every
			// light starts from the plane transform, and lights that are off still pop, which
			// keeps the stack balanced.
			for ( int i = 0; i < lightCount; i++ ) {
				gl.glPushMatrix();
			}
			for ( int i = 0; i < lightCount; i++ ) {
				gl.glPopMatrix();
				if (!lights[j][i].ON) continue;
				gl.glVertexPointer(3, GL11.GL_FLOAT, 0, vertexFlareBuffer);
				gl.glTexCoordPointer(2, GL11.GL_FLOAT, 0, texFlareBuffer);
				gl.glTranslatef( lights[j][i].x , lights[j][i].y, 0 );
				gl.glScalef(lights[j][i].scaleX*fScale,lights[j][i].scaleY*fScale,1.0f);
				// The flare angle depends on the screen position: -90 degrees at nx 0 and -180 at
				// nx equal to mWidth.
				gl.glRotatef( -(nx/LWPRenderer.mWidth)*90.0f-90.0f, 0.0f, 0.0f, 1.0f );

				if ( goingRight ) {
					gl.glColor4f(lights[j][i].colR[0]*lights[j][i].br, lights[j][i].colR[1]*lights[j][i].br, lights[j][i].colR[2]*lights[j][i].br, 1.0f);
				} else {
					gl.glColor4f(lights[j][i].colL[0]*lights[j][i].br, lights[j][i].colL[1]*lights[j][i].br, lights[j][i].colL[2]*lights[j][i].br, 1.0f);
				}

				gl.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, vertices.length / 3 );
			}
			// Resets blending to ONE, ONE_MINUS_SRC_ALPHA after the lights.
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glDisableClientState(GL11.GL_VERTEX_ARRAY);
		gl.glDisable(GL11.GL_TEXTURE_2D);
		gl.glDisable(GL11.GL_BLEND);
		gl.glPopMatrix();
	}

	/**
	 * Two texture units make the trail: unit 0 modulates the scrolling texture with the vertex
	 * colour, and unit 1 takes RGB as its texture alpha times that result and alpha as its texture
	 * alpha times the constant alpha. tex 1 draws grey smoke, and tex 2 draws the warmer
	 * afterburner colour from textures[1][2].
	 */
	protected void drawSmoke( GL10 gl, int tex)
	{
		gl.glPushMatrix();
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glEnable(GL11.GL_TEXTURE_2D);
		gl.glEnable(GL11.GL_BLEND);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

		gl.glTranslatef(smokeShiftX, smokeShiftY, 0.0f );
		gl.glScalef(smokeShiftSX, smokeShiftSY, 1.0f);

		// scroll the smoke texture
		x+=smokeSpeed;
		// Advanced on every call and wrapped modulo 1; after 17 calls at 0.06, x is about 0.02.
		// With afterburners, two calls per frame advance it twice.
		x%=1.0f;

		texCoords[0] = x;
		texCoords[1] = 1.0f;
		texCoords[2] = x+1.0f;
		texCoords[3] = 1.0f;
		texCoords[4] = x;
		texCoords[5] = 0.0f;
		texCoords[6] = x+1.0f;
		texCoords[7] = 0.0f;

		// Rewinding before put writes from the start, and rewinding after lets GL read from the
		// start.
		texSmokeBuffer.position(0);
		texSmokeBuffer.put(texCoords);
		texSmokeBuffer.position(0);

		gl.glClientActiveTexture(GL10.GL_TEXTURE0);
		gl.glEnableClientState(GL11.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2, GL11.GL_FLOAT, 0, texSmokeBuffer);
		gl.glVertexPointer(3, GL11.GL_FLOAT, 0, vertexSmokeBuffer);
		gl.glBindTexture(GL11.GL_TEXTURE_2D, mDrawable.textures[1].mTextureName[0]);


		gl.glActiveTexture(GL10.GL_TEXTURE1);
		gl.glEnable(GL11.GL_TEXTURE_2D);
		gl.glEnable(GL11.GL_BLEND);
		
		if ( tex == 1 )
			gl.glColor4f(0.5f, 0.5f, 0.5f, 1.0f);
		else if ( tex == 2 )
			gl.glColor4f(1.0f, 0.9f, 0.8f, 1.0f);
		

		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL11.GL_COMBINE);

		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_COMBINE_RGB, GL10.GL_MODULATE);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_SRC0_RGB, GL10.GL_TEXTURE);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_OPERAND0_RGB, GL10.GL_SRC_ALPHA);

		// PREVIOUS is unit 0's output.
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_SRC1_RGB, GL11.GL_PREVIOUS);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_OPERAND1_RGB, GL10.GL_SRC_COLOR);

		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_COMBINE_ALPHA, GL10.GL_MODULATE);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_SRC0_ALPHA, GL10.GL_TEXTURE);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_OPERAND0_ALPHA, GL10.GL_SRC_ALPHA);

		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_SRC1_ALPHA, GL11.GL_CONSTANT);
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_OPERAND1_ALPHA, GL10.GL_SRC_ALPHA);

		// Only the 0.5 alpha is used, since only the alpha combiner reads CONSTANT.
		float[] cf = { 1.0f, 0.0f, 0.0f, 0.5f };

		gl.glTexEnvfv(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_COLOR, cf, 0);

		gl.glClientActiveTexture(GL10.GL_TEXTURE1);
		gl.glEnableClientState(GL11.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2, GL11.GL_FLOAT, 0, texBuffer);
		gl.glVertexPointer(3, GL11.GL_FLOAT, 0, vertexSmokeBuffer);
		gl.glBindTexture(GL11.GL_TEXTURE_2D, mDrawable.textures[1].mTextureName[tex]);
		gl.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, vertices_smoke.length / 3 );

		gl.glDisable(GL11.GL_TEXTURE_2D);
		gl.glDisable(GL11.GL_BLEND);

		gl.glDisableClientState(GL11.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		// Switches back to unit 0 before resetting state, so later draws use it.
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glClientActiveTexture(GL10.GL_TEXTURE0);
		
		gl.glDisable(GL11.GL_TEXTURE_2D);
		gl.glDisable(GL11.GL_BLEND);

		gl.glDisableClientState(GL11.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		Util.setDefaultGLValues(gl);
		gl.glPopMatrix();
	}
}
