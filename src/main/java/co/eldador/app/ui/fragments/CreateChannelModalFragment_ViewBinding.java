/*
 * Binds the create-channel dialog's views to fields on a CreateChannelModalFragment, and sends
 * clicks on the create button and the cancel text to its handlers. The constructor looks up each
 * required view in the given source view, and the lookup throws if a view is missing. It keeps the
 * two clicked views so that unbind can detach their listeners. unbind may run only once: it clears
 * the target's fields and listeners, and a second call throws.
 */
package co.eldador.app.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public class CreateChannelModalFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses a null value to detect a repeated unbind.
   */
  private CreateChannelModalFragment target;

  private View view2131296548;

  private View view2131296464;

  public CreateChannelModalFragment_ViewBinding(final CreateChannelModalFragment target, View source) {
    this.target = target;

    View view;
    target.mChannelNameEdit = Utils.findRequiredViewAsType(source, R.id.password_change_password, "field 'mChannelNameEdit'", MaterialEditText.class);
    target.mPrivateSwitchContainer = Utils.findRequiredViewAsType(source, R.id.switch_container, "field 'mPrivateSwitchContainer'", ViewGroup.class);
    target.mPrivateSwitch = Utils.findRequiredViewAsType(source, R.id.private_switch, "field 'mPrivateSwitch'", Switch.class);
    // Looked up as a plain View first so the same instance can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.create_button, "field 'mCreateButton' and method 'onCreateButtonClick'");
    target.mCreateButton = Utils.castView(view, R.id.create_button, "field 'mCreateButton'", Button.class);
    view2131296548 = view;
    // DebouncingOnClickListener ignores a click that follows one already in progress within the
    // same frame, so a fast double tap runs onCreateButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateButtonClick();
      }
    });
    target.mInvitedMembersText = Utils.findRequiredViewAsType(source, R.id.invited_members_text, "field 'mInvitedMembersText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_text, "method 'onCloseClick'");
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreateChannelModalFragment target = this.target;
    // The field is copied into a local before it is nulled, so the rest of the method can clear
    // the target while this binding already counts as unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChannelNameEdit = null;
    target.mPrivateSwitchContainer = null;
    target.mPrivateSwitch = null;
    target.mCreateButton = null;
    target.mInvitedMembersText = null;

    // Removing the listeners, not just the references, stops the detached views from calling back
    // into the fragment.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
  }
}
