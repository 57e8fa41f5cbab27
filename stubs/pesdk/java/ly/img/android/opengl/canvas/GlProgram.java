// Stand-in for the PhotoEditor SDK's ly.img.android.opengl.canvas.GlProgram (the SDK is not served by any registry here).
package ly.img.android.opengl.canvas;

import android.content.res.Resources;
import android.opengl.GLES20;

/**
 * A GL program of one vertex and one fragment shader, linked on first use.
 */
public abstract class GlProgram {
	private static Resources resources = Resources.getSystem();
	private final GlVertexShader vertexShader;
	private final GlFragmentShader fragmentShader;
	private int handle;

	protected GlProgram(GlVertexShader vertexShader, GlFragmentShader fragmentShader) {
		this.vertexShader = vertexShader;
		this.fragmentShader = fragmentShader;
	}

	/**
	 * The resources shader sources are read from.
	 */
	public static void setResources(Resources res) {
		resources = res;
	}

	public int getHandle() {
		if (handle == 0) {
			handle = GLES20.glCreateProgram();
			GLES20.glAttachShader(handle, vertexShader.getHandle(resources));
			GLES20.glAttachShader(handle, fragmentShader.getHandle(resources));
			GLES20.glLinkProgram(handle);
		}
		return handle;
	}

	public void use() {
		GLES20.glUseProgram(getHandle());
	}

	protected int getUniform(String name) {
		return GLES20.glGetUniformLocation(getHandle(), name);
	}
}
