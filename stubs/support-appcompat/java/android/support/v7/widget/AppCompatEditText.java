// Stand-in for android.support.v7.widget.AppCompatEditText (the old support library's appcompat-v7),
// which no registry here serves. The served MaterialEditText (com.rengwuxian.materialedittext, used by
// ui/fragments/CreateChannelModalFragment) extends it and calls only its three constructors; every
// other member it uses is the platform EditText's.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class AppCompatEditText extends EditText {

    public AppCompatEditText(Context context) {
        this(context, null);
    }

    public AppCompatEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
