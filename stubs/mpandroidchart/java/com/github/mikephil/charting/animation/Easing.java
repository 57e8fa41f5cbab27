// Stand-in for MPAndroidChart's com.github.mikephil.charting.animation.Easing (the library is not served by any registry
// here), written from its callers in this tree, not from the library's source: the easing curve of a
// chart's entry animation.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

	public interface EasingFunction extends TimeInterpolator {
	}

	public static final EasingFunction EaseInOutQuad = input -> input < 0.5f ? 2 * input * input : 1 - 2 * (1 - input) * (1 - input);
}
