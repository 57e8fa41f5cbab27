// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.frame.R (the SDK is not served by any registry here).
// The names the first commit's SDK files use; the stand-in ships none of these resources, so
// every id is 0 (they are stored, never looked up).
package ly.img.android.pesdk.backend.frame;

public final class R {
	public static final class raw {
		public static final int fragment_shader_frame_opacity = 0;
		public static final int vertex_shader_layer = 0;
	}
}
