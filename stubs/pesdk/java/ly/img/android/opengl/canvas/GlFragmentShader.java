// Stand-in for the PhotoEditor SDK's ly.img.android.opengl.canvas.GlFragmentShader (the SDK is not served by any registry here).
package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

public class GlFragmentShader extends GlShader {
	public GlFragmentShader(int sourceResId) {
		super(sourceResId, GLES20.GL_FRAGMENT_SHADER);
	}
}
