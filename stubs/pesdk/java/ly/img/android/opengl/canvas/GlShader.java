// Stand-in for the PhotoEditor SDK's ly.img.android.opengl.canvas.GlShader (the SDK is not served by any registry here).
package ly.img.android.opengl.canvas;

import android.content.res.Resources;
import android.opengl.GLES20;

import java.io.InputStream;
import java.util.Scanner;

/**
 * A shader whose source is a raw resource.
 */
public abstract class GlShader {
	private final int sourceResId;
	private final int type;
	private int handle;

	protected GlShader(int sourceResId, int type) {
		this.sourceResId = sourceResId;
		this.type = type;
	}

	/**
	 * Compiles the shader once and returns its handle.
	 */
	public int getHandle(Resources resources) {
		if (handle == 0) {
			String source;
			try (InputStream in = resources.openRawResource(sourceResId); Scanner scanner = new Scanner(in).useDelimiter("\\A")) {
				source = scanner.hasNext() ? scanner.next() : "";
			} catch (java.io.IOException e) {
				throw new RuntimeException(e);
			}
			handle = GLES20.glCreateShader(type);
			GLES20.glShaderSource(handle, source);
			GLES20.glCompileShader(handle);
		}
		return handle;
	}
}
