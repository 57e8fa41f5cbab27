/*
 * A LinearLayout used as a token: while selected, it shows a close icon at the end of its
 * R.id.name text, and it clears the icon otherwise.
 */
package co.eldador.app.ui.viewcomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.eldador.app.R;

public class AutoCompleteTokenLayout extends LinearLayout {

  public AutoCompleteTokenLayout(Context context) {
    super(context);
  }

  public AutoCompleteTokenLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setSelected(boolean selected) {
    super.setSelected(selected);
    // The child is looked up on every call, so the layout must contain a TextView with id
    // R.id.name.
    TextView txView = findViewById(R.id.name);

    if (selected) {
      txView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_nav_close, 0);
    } else {
      txView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
  }

}
