/*
 * Shows one viewer row: an avatar, a name and a relative time, all taken from a
 * ViewerViewModelProtocol item. The constructor injects the views through ButterKnife and creates
 * one Glide RequestManager per holder. updateViewWithData fills the views and stores the viewed
 * date, which a later tap on the time reads. The time view's click is wired by
 * ViewerViewHolder_ViewBinding and shows a tooltip with the full date.
 */
package co.eldador.app.newLayout.viewers.viewholders;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.CircleImageView;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.DateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.Date;

/**
 * ViewHolder for each viewer item.
 */

public class ViewerViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.viewerAvatar)
    CircleImageView mViewerAvatar;

    @BindView(R.id.viewerName)
    TextView mViewerName;

    @BindView(R.id.viewerDateTime)
    TextView mViewerDateTime;

    /**
     * Date from the most recent bind, kept so onDateClick can format it after binding has
     * finished.
     */
    private Date mViewerDate;
    private final RequestManager mRequestManager;

    public ViewerViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        // Created once per holder from the item's context and reused for every avatar this holder
        // loads.
        mRequestManager = Glide.with(itemView.getContext());
    }

    @Override
    public void updateViewWithData(RecyclerViewItem viewItem) {
        super.updateViewWithData(viewItem);
        // The item's data must implement ViewerViewModelProtocol, or this cast throws
        // ClassCastException.
        ViewerViewModelProtocol viewModelProtocol = (ViewerViewModelProtocol) viewItem.getData();

        String avatarInitial = viewModelProtocol.getViewerInitial();
        String avatarUrl = viewModelProtocol.getViewerAvatarUrl();
        mViewerAvatar.init(viewModelProtocol.getId(), avatarInitial, avatarUrl, mRequestManager);

        mViewerName.setText(viewModelProtocol.getViewerName(itemView.getContext()));

        Date date = viewModelProtocol.getDate();
        mViewerDate = date;
        // The row shows only relative posting time; the full date appears only in the tooltip from
        // onDateClick.
        mViewerDateTime.setText(DateUtils.getTimePosted(date));
    }

    @OnClick(R.id.viewerDateTime)
    public void onDateClick() {
        // The tooltip is anchored to the time view, opens toward the start side without animation,
        // and uses a transparent overlay.
        SimpleTooltip tooltip = new SimpleTooltip.Builder(itemView.getContext())
                .anchorView(mViewerDateTime)
                .text(DateUtils.formatDatePretty(mViewerDate))
                .gravity(Gravity.START)
                .animated(false)
                .transparentOverlay(true)
                .build();

        tooltip.show();
    }
}
