/*
 * Adds no behaviour of its own: both constructors pass their arguments straight to the matching
 * ViewPager constructors, for use from code and from XML.
 */
package co.eldador.app.components.imageselector.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class SuperViewPager extends ViewPager {
    public SuperViewPager(Context context) {
        super(context);
    }

    public SuperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
