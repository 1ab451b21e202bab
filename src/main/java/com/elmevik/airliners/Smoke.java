/*
 * Draws a scrolling cloud layer as one textured quad over the wallpaper background. init must run
 * first with a live GL context: it fills native-order direct buffers for the quad's corners and
 * texture coordinates, uploads the cloud bitmap into the first generated texture name, and records
 * its width in imgSize. compute then advances the shared shift value by elapsed time and rewrites
 * the texture-coordinate buffer in place. draw renders the quad with that buffer, placing it from
 * the renderer's offset and size fields.
 */
package com.elmevik.airliners;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Smoke
{
    private static final float alphaBottom = 0.0f;
    private static final float alphaTop = 0.9f;
    private static final float colorRed = 0.7f;
    private static final float colorGreen = 0.7f;
    private static final float colorBlue = 0.7f;
    public static final int texCount = 5;
    public static boolean initialized = false;
    public static int imgSize;
    private static float scrollSpeed = 0.000010f;
    private static float shift = 0.0f;
    static float w = 5f;
    /**
     * Triangle-strip corners: the bottom edge runs from 0 to 1 and the top edge from -2 to -2+w,
     * so with w = 5 the top is five times wider, forming a trapezoid.
     */
    private static float[] vertices =
        {
            0.0f, 0.0f, 0.0f,
            1.0f, 0.0f, 0.0f,
            -2.0f, 1.0f, 0.0f,
            -2.0f + w, 1.0f, 0.0f,
        };
    
    /**
     * Each corner has s, t, r and q; the top corners use q = w so s/q and t/q are divided back
     * down, mapping one texture tile across the wide top edge with perspective-correct
     * interpolation.
     */
    private static float[] texCoords =
        {
            0.0f, 1.0f, 0.0f, 1.0f,
            1.0f, 1.0f, 0.0f, 1.0f,
            0.0f, 0.0f, 0.0f, w,
            3.0f, 0.0f, 0.0f, w,
        };
    
    private static float[] mColors1 =
        {
            colorRed, colorGreen, colorBlue, alphaBottom,
            colorRed, colorGreen, colorBlue, alphaBottom,
            colorRed, colorGreen, colorBlue, alphaTop,
            colorRed, colorGreen, colorBlue, alphaTop,
        };

    private static FloatBuffer vertexBuffer, texBuffer;
    private static FloatBuffer colorBuffer;
    private static int[] textures = new int[texCount];

    public static void init(GL10 gl, Context context)
    {
        initialized = true;

        // Init vertex buffer.
        ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        vertexBuffer = byteBuf.asFloatBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);

        // Tex coords buffer
        byteBuf = ByteBuffer.allocateDirect(texCoords.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        texBuffer = byteBuf.asFloatBuffer();
        texBuffer.put(texCoords);
        texBuffer.position(0);
        
        // Shared textures
        int iterator = 0;
        // Five names are generated, but only textures[0] receives an image below.
        gl.glGenTextures(texCount, textures, 0);
        
        // Load cloud image.
        Bitmap image512 = LWPRenderer.loadBitmap(R.drawable.cloud512);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[iterator++]);
        gl.glTexParameterf(
            GL10.GL_TEXTURE_2D,
            GL10.GL_TEXTURE_MIN_FILTER,
            GL10.GL_LINEAR
        );
        gl.glTexParameterf(
            GL10.GL_TEXTURE_2D,
            GL10.GL_TEXTURE_MAG_FILTER,
            GL10.GL_LINEAR
        );
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, image512, 0);

        // Init color buffer.
        byteBuf = ByteBuffer.allocateDirect(mColors1.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        colorBuffer = byteBuf.asFloatBuffer();
        colorBuffer.put(mColors1);
        colorBuffer.position(0);

        // All images are square !
        imgSize = image512.getWidth();
        assert (imgSize == image512.getHeight());
        image512.recycle();
    }

    public static void compute(long dT)
    {
        // With dT = 100, shift grows by 0.001.
        shift += scrollSpeed * dT;

        // The period is 2 because t moves at half the rate of s; at shift = 2, s has moved by 2
        // and t by 1, both whole tiles, so the wrap is seamless. For example, 2.3 becomes 0.3.
        if (shift >= 2.0f)
        {
            shift %= 2.0f;
        }

        texCoords[0] = shift;
        texCoords[1] = shift / 2.0f + 1f;
        texCoords[4] = shift + 1.0f;
        texCoords[5] = shift / 2.0f + 1f;
        // Stored multiplied by w so that after division by q = w the top row spans shift to shift
        // + 1, matching the bottom row.
        texCoords[8] = shift * w;
        texCoords[9] = shift * w / 2.0f;
        texCoords[12] = w + shift * w;
        texCoords[13] = shift * w / 2.0f;

        // put advances the buffer position, so it is reset before and after for glTexCoordPointer
        // to read from index 0.
        texBuffer.position(0);
        texBuffer.put(texCoords);

        texBuffer.position(0);
    }

    public static void draw(GL10 gl, long dT)
    {
        drawBG(gl);
    }

    private static void drawBG(GL10 gl)
    {
        gl.glPushMatrix();
        gl.glLoadIdentity();
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        // The result is src * dst + dst, which brightens what is already drawn rather than
        // covering it.
        gl.glBlendFunc(GL10.GL_DST_COLOR, GL10.GL_ONE);
        gl.glTranslatef(-LWPRenderer.mOffset * LWPRenderer.maxOffset, 0.0f, -10.0f);
        gl.glScalef(LWPRenderer.bgSize, LWPRenderer.mHeight, 1.0f);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

        // Init vertex and texture buffers
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        // Size 4 is needed to pass the q component used for the perspective mapping.
        gl.glTexCoordPointer(4, GL10.GL_FLOAT, 0, texBuffer);
        gl.glFrontFace(GL10.GL_CCW);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);

        // Draw
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        // Restore default blending
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisable(GL10.GL_BLEND);
        gl.glPopMatrix();
    }
}
