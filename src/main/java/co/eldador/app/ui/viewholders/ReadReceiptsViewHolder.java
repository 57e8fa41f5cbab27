/*
 * Shows a row of round avatars for a post's direct-message viewers, and opens UserListActivity
 * listing them when tapped. Each bind rebuilds the avatars from the data model's user list, sizing
 * them from dimension resources. Images load through one Glide RequestManager created with the
 * holder.
 */
package co.eldador.app.ui.viewholders;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.User;
import co.eldador.app.ui.activities.UserListActivity;
import co.eldador.app.ui.datamodels.ReadReceiptDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

public class ReadReceiptsViewHolder extends RecyclerViewViewHolder implements View.OnClickListener {
  @BindView(R.id.layout) LinearLayout mLayout;

  /**
   * Created once from the item's context and shared by every avatar this holder draws.
   */
  private final RequestManager mAvatarRequestManager;
  private ReadReceiptDataModel mDataModel;

  public ReadReceiptsViewHolder(View view) {
    super(view);
    mAvatarRequestManager = Glide.with(itemView.getContext());
    view.setOnClickListener(this);
  }

  @Override
  public void updateViewWithData(RecyclerViewItem dataModel) {
    mDataModel = (ReadReceiptDataModel) dataModel;
    List<User> users = mDataModel.getDmUserInfos();
    // Clearing first keeps a recycled row from keeping avatars of an earlier post; an empty user
    // list leaves the row empty.
    mLayout.removeAllViews();

    int avatarDimension = itemView.getResources().getDimensionPixelSize(R.dimen.read_receipts_avatar);
    int marginEnd = itemView.getResources().getDimensionPixelSize(R.dimen.padding_small);

    for (User user : users) {
      CircleImageView circleImageView = new CircleImageView(itemView.getContext());
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(avatarDimension, avatarDimension);
      // Every avatar gets the same end margin, including the last one.
      params.setMarginEnd(marginEnd);
      circleImageView.setLayoutParams(params);
      circleImageView.init(user.getId(), mAvatarRequestManager);
      mLayout.addView(circleImageView);
    }
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(itemView.getContext(), UserListActivity.class);
    // The list activity receives the list type and the post id; mDataModel must have been set by a
    // prior bind.
    intent.putExtra("userListType", FokoConstants.USERLIST_DM_VIEWERS);
    intent.putExtra("postId", mDataModel.getPostId());
    itemView.getContext().startActivity(intent);
  }
}
