/*
 * Connects SettingsNotificationsViewHolder's two switches and three labels to their views in the
 * bound layout by id and type, and releases them on unbind. The constructor must finish before the
 * holder binds data, since updateViewWithData uses every one of these fields.
 */
package co.eldador.app.newLayout.settings.viewholders;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class SettingsNotificationsViewHolder_ViewBinding implements Unbinder {
  private SettingsNotificationsViewHolder target;

  public SettingsNotificationsViewHolder_ViewBinding(SettingsNotificationsViewHolder target,
      View source) {
    this.target = target;

    target.mPushNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.settings_push_notification_switch, "field 'mPushNotificationSwitch'", Switch.class);
    target.mEmailNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.settings_email_notification_switch, "field 'mEmailNotificationSwitch'", Switch.class);
    target.mPushNotifications = Utils.findRequiredViewAsType(source, R.id.settings_push_notifications, "field 'mPushNotifications'", TextView.class);
    target.mEmailNotifications = Utils.findRequiredViewAsType(source, R.id.settings_email_notifications, "field 'mEmailNotifications'", TextView.class);
    target.mNotificationDescription = Utils.findRequiredViewAsType(source, R.id.settings_notification_description, "field 'mNotificationDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsNotificationsViewHolder target = this.target;
    // Nulling target first makes a second unbind throw. The five view fields are then cleared so
    // the holder keeps none of the layout's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPushNotificationSwitch = null;
    target.mEmailNotificationSwitch = null;
    target.mPushNotifications = null;
    target.mEmailNotifications = null;
    target.mNotificationDescription = null;
  }
}
