/*
 * Drives a GL program built from the layer vertex shader and the frame-opacity fragment shader.
 * Each setter finds its uniform location once, with -1 marking "not looked up yet", then uploads
 * the value. glUniform calls act on the program currently in use, so this program must be in use
 * when the setters run.
 */
package ly.img.android.pesdk.backend.programs;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.frame.R;

abstract class GlProgramBase_FrameOpacity extends GlProgram {
  //region methods
  private int u_colorMatrix_handle = -1;
  private int u_colorOffset_handle = -1;
  private int u_image_handle = -1;


  public GlProgramBase_FrameOpacity() {

    super(new GlVertexShader(R.raw.vertex_shader_layer),
        new GlFragmentShader(R.raw.fragment_shader_frame_opacity));

  }



  /**
   * The array is read from index 0 as one 4x4 matrix, so it must hold at least 16 floats;
   * transpose is false, so they are read in column-major order.
   */
  public void setUniformColorMatrix(float[] colorMatrix) {
    if (u_colorMatrix_handle == -1) {
      u_colorMatrix_handle = getUniform("u_colorMatrix");
    }
    GLES20.glUniformMatrix4fv(u_colorMatrix_handle, 1, false, colorMatrix, 0);
  }


  public void setUniformColorOffset(float colorOffset_k, float colorOffset_b, float colorOffset_m,
      float colorOffset_s) {
    if (u_colorOffset_handle == -1) {
      u_colorOffset_handle = getUniform("u_colorOffset");
    }
    GLES20.glUniform4f(u_colorOffset_handle, colorOffset_k, colorOffset_b, colorOffset_m, colorOffset_s);
  }


  /**
   * Shares the cached handle with the four-float overload; the array must hold at least 4 floats
   * from index 0.
   */
  public void setUniformColorOffset(float[] colorOffset) {
    if (u_colorOffset_handle == -1) {
      u_colorOffset_handle = getUniform("u_colorOffset");
    }
    GLES20.glUniform4fv(u_colorOffset_handle, 1, colorOffset, 0);
  }


  /**
   * Passes the looked-up location and texture unit GL_TEXTURE0 to the texture's bindTexture.
   */
  public void setUniformImage(GlTexture image) {
    if (u_image_handle == -1) {
      u_image_handle = getUniform("u_image");
    }
    image.bindTexture(u_image_handle, GLES20.GL_TEXTURE0);
  }

  //endregion

}
