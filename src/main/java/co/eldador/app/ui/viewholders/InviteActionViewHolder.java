/*
 * Renders an invite row whose label and click behavior are fixed when it is constructed from the
 * view type. Clicks are posted as InviteItemClickEvent on the default EventBus rather than handled
 * here.
 */
package co.eldador.app.ui.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.events.ui.InviteItemClickEvent;
import co.eldador.app.ui.datamodels.MemberDataSet;

import de.greenrobot.event.EventBus;

public class InviteActionViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.item_invite_action_textview)
    TextView textView;

    private final String mEmailText;
    private final int mViewType;

    public InviteActionViewHolder(View view, Context context, int viewType) {
        super(view);
        // Binding must happen before textView is used below.
        ButterKnife.bind(this, view);
        mViewType = viewType;
        // The view type is compared with the ordinal of VIEWTYPE_INVITE_EMAIL; any other value
        // gets the contact-invite text.
        if (mViewType == MemberDataSet.Types.VIEWTYPE_INVITE_EMAIL.ordinal()) {
            mEmailText = context.getString(R.string.invite_people);
        } else {
            mEmailText = context.getString(R.string.invite_action_contact);
        }
        textView.setText(mEmailText);
        // The event carries the view type so that subscribers can tell the two kinds of invite row
        // apart.
        view.setOnClickListener(v -> EventBus.getDefault().post(new InviteItemClickEvent(mViewType)));
    }


}
