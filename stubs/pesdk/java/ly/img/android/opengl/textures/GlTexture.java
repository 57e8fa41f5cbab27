// Stand-in for the PhotoEditor SDK's ly.img.android.opengl.textures.GlTexture (the SDK is not served by any registry here).
package ly.img.android.opengl.textures;

import android.opengl.GLES20;

/**
 * A GL texture.
 */
public class GlTexture {
	private int textureHandle;

	public int getTextureHandle() {
		if (textureHandle == 0) {
			int[] handles = new int[1];
			GLES20.glGenTextures(1, handles, 0);
			textureHandle = handles[0];
		}
		return textureHandle;
	}

	/**
	 * Binds the texture to the slot and points the sampler uniform at it.
	 */
	public void bindTexture(int uniformHandle, int textureSlot) {
		GLES20.glActiveTexture(textureSlot);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, getTextureHandle());
		GLES20.glUniform1i(uniformHandle, textureSlot - GLES20.GL_TEXTURE0);
	}
}
