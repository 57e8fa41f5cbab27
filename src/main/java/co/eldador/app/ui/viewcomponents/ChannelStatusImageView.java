/*
 * An ImageView that exposes four channel flags, for private, activity, mention and task, as custom
 * drawable states. A state-list drawable can then change the icon to match.
 */
package co.eldador.app.ui.viewcomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import co.eldador.app.R;

@SuppressWarnings("unused")
public class ChannelStatusImageView extends ImageView {

  /**
   * There is one attribute per flag, merged into the drawable state when that flag is set.
   */
  private static final int[] STATE_IS_PRIVATE = { R.attr.state_is_private };
  private static final int[] STATE_HAS_ACTIVITY = { R.attr.state_has_activity };
  private static final int[] STATE_HAS_MENTION = { R.attr.state_has_mention };
  private static final int[] STATE_HAS_TASK = { R.attr.state_has_task };

  private boolean mIsPrivate;
  private boolean mHasActivity;
  private boolean mHasMention;
  private boolean mHasTask;

  /**
   * This is the only constructor, the one used when inflating from XML.
   */
  public ChannelStatusImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    // Reserves four extra slots, one per custom state, so every flag fits even when all are set.
    // Example: with private and mention set, state_is_private and state_has_mention are added to
    // the state.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 4);

    if (mIsPrivate) {
      mergeDrawableStates(drawableState, STATE_IS_PRIVATE);
    }

    if (mHasActivity) {
      mergeDrawableStates(drawableState, STATE_HAS_ACTIVITY);
    }

    if (mHasMention) {
      mergeDrawableStates(drawableState, STATE_HAS_MENTION);
    }

    if (mHasTask) {
      mergeDrawableStates(drawableState, STATE_HAS_TASK);
    }

    return drawableState;
  }

  /**
   * The setters only store the flag. The drawable reflects it once refreshDrawableState runs,
   * which calls onCreateDrawableState again.
   */
  public void setIsPrivate(boolean isPrivate) {
    mIsPrivate = isPrivate;
  }

  public void setHasActivity(boolean hasActivity) {
    mHasActivity = hasActivity;
  }

  public void setHasMention(boolean hasMention) {
    mHasMention = hasMention;
  }

  public void setHasTask(boolean hasTask) {
    mHasTask = hasTask;
  }
}
