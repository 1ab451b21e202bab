/*
 * Stand-in for GLWallpaperService, the GL live-wallpaper library that this app is built on. The
 * real one renders on a GL thread through EGL on the device's GPU. This one has no GPU: it hands
 * the renderer a stand-in GL (GL10, GL11 and GL11Ext answering every call with its zero value),
 * calls onSurfaceCreated and onSurfaceChanged from the engine's surface callbacks, and calls
 * onDrawFrame about every 16 ms on the main looper while the engine is visible and continuous.
 */
package net.rbgrn.android.glwallpaperservice;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public abstract class GLWallpaperService extends WallpaperService {

	public interface Renderer extends GLSurfaceView.Renderer {
	}

	public class GLEngine extends Engine {
		private static final long FRAME_MS = 16;

		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private final GL10 mGL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class, GL11.class, GL11Ext.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						return zero(method.getReturnType());
					}
				});
		private Renderer mRenderer;
		private int mRenderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
		private boolean mHasSurface;
		private boolean mVisible;

		private final Runnable mFrame = new Runnable() {
			@Override
			public void run() {
				if (mRenderer == null || !mHasSurface || !mVisible)
					return;
				mRenderer.onDrawFrame(mGL);
				if (mRenderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY)
					mHandler.postDelayed(this, FRAME_MS);
			}
		};

		public void setRenderer(Renderer renderer) {
			mRenderer = renderer;
		}

		public void setRenderMode(int renderMode) {
			mRenderMode = renderMode;
			schedule();
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			mRenderer.onSurfaceCreated(mGL, null);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			mRenderer.onSurfaceChanged(mGL, width, height);
			mHasSurface = true;
			schedule();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			mHasSurface = false;
			mHandler.removeCallbacks(mFrame);
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			mVisible = visible;
			schedule();
		}

		@Override
		public void onDestroy() {
			mHandler.removeCallbacks(mFrame);
			mRenderer = null;
			super.onDestroy();
		}

		private void schedule() {
			mHandler.removeCallbacks(mFrame);
			mHandler.post(mFrame);
		}
	}

	private static Object zero(Class<?> type) {
		if (type == boolean.class)
			return Boolean.FALSE;
		if (type == int.class)
			return 0;
		if (type == float.class)
			return 0.0f;
		if (type == long.class)
			return 0L;
		return null;
	}
}
