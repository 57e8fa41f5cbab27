// Stand-in for the PhotoEditor SDK's ly.img.android.opengl.canvas.GlVertexShader (the SDK is not served by any registry here).
package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

public class GlVertexShader extends GlShader {
	public GlVertexShader(int sourceResId) {
		super(sourceResId, GLES20.GL_VERTEX_SHADER);
	}
}
