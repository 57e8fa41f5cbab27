// Stand-in for the PhotoEditor SDK's ly.img.android.pesdk.backend.model.config.ColorAsset (the SDK is not served by any registry here).
package ly.img.android.pesdk.backend.model.config;

/**
 * A colour the editor offers, as ARGB.
 */
public class ColorAsset {
	private final int color;

	public ColorAsset(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
