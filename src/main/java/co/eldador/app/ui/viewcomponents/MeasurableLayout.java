/*
 * Reports keyboard visibility by watching how this FrameLayout's measured height changes: each
 * measure pass compares the height it is offered with the height it already has. A listener must
 * be set for anything to be reported.
 */
package co.eldador.app.ui.viewcomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import co.eldador.app.utilities.Logger;

public class MeasurableLayout extends FrameLayout {

    public static final String TAG = "MeasurableLayout";
    private KeyboardListener listener;

    public MeasurableLayout(Context context) {
        super(context);
    }

    public MeasurableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasurableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A proposed height below the current one is read as the keyboard having shrunk the
        // window. Any other pass, including the first when getHeight() is still 0, reports false,
        // and the listener is called on every measure, so it can see the same value repeatedly.
        final int proposedHeight = MeasureSpec.getSize(heightMeasureSpec);
        final int actualHeight = getHeight();
        if (listener != null) {
            if (actualHeight > proposedHeight) {
                Logger.d(TAG, "Keyboard is up");
                listener.keyboardChanged(true);

            } else {
                Logger.d(TAG, "Keyboard is down");
                listener.keyboardChanged(false);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void keyboardChanged(boolean shown);
    }

}
