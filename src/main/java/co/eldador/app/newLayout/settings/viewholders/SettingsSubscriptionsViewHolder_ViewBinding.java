/*
 * Looks up the four views of SettingsSubscriptionsViewHolder by id in the source view, checking
 * each one's type, and stores them in the holder's fields. unbind clears those fields and the
 * holder reference.
 */
package co.eldador.app.newLayout.settings.viewholders;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class SettingsSubscriptionsViewHolder_ViewBinding implements Unbinder {
  private SettingsSubscriptionsViewHolder target;

  public SettingsSubscriptionsViewHolder_ViewBinding(SettingsSubscriptionsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message. A layout without these ids therefore fails as soon as the
    // holder is built.
    target.mDailyDigestSwitch = Utils.findRequiredViewAsType(source, R.id.settings_daily_digests_switch, "field 'mDailyDigestSwitch'", Switch.class);
    target.mWeeklyNewsLetterSwitch = Utils.findRequiredViewAsType(source, R.id.settings_weekly_news_letter_switch, "field 'mWeeklyNewsLetterSwitch'", Switch.class);
    target.mDailyDigest = Utils.findRequiredViewAsType(source, R.id.settings_daily_digests, "field 'mDailyDigest'", TextView.class);
    target.mWeeklyNewsLetter = Utils.findRequiredViewAsType(source, R.id.settings_weekly_news_letter, "field 'mWeeklyNewsLetter'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the four nulling assignments
    // still reach the holder; a second unbind throws.
    SettingsSubscriptionsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDailyDigestSwitch = null;
    target.mWeeklyNewsLetterSwitch = null;
    target.mDailyDigest = null;
    target.mWeeklyNewsLetter = null;
  }
}
