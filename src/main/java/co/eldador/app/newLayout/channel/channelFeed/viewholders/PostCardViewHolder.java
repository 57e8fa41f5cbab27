/*
 * Base holder for post card sections; subclasses call its update first. It sets the card
 * background and the vertical activity bar from the PostCardViewModel in the item data. The create
 * and details sources get no background, zero side margins and no bar. Every other source gets a
 * border whose shape depends on the model subclass and whose colour depends on the model's
 * activity flags.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class PostCardViewHolder extends RecyclerViewViewHolder
{
  @BindView(R.id.main_layout) ConstraintLayout mParentLayout;

  @BindView(R.id.post_card_red_bar) View mVerticalBar;

  private static final int NO_MARGIN = 0;

  public PostCardViewHolder(View itemView)
  {
    super(itemView);
    // The bar starts hidden at construction, the same state a reused holder is reset to.
    prepareForReuse();
  }

  @Override
  public void prepareForReuse()
  {
    super.prepareForReuse();

    mVerticalBar.setVisibility(View.GONE);
  }

  @Override
  public void updateViewWithData(RecyclerViewItem item)
  {
    super.updateViewWithData(item);

    // The item's data must be a PostCardViewModel or a subclass, or the cast throws.
    PostCardViewModel postCardViewModel = (PostCardViewModel) item.getData();

    // Create and details screens show the card without borders, margins or the activity bar
    if (postCardViewModel.mPostSource == FokoTypes.ViewSource.POST_CREATE || postCardViewModel.mPostSource == FokoTypes.ViewSource.POST_DETAILS)
    {
      mParentLayout.setBackground(null);
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mParentLayout.getLayoutParams();
      layoutParams.rightMargin = NO_MARGIN;
      layoutParams.leftMargin = NO_MARGIN;
      mParentLayout.setLayoutParams(layoutParams);

      mVerticalBar.setVisibility(View.GONE);
      return;
    }

    // A header section gets a border open at the bottom and an action bar one open at the top,
    // while every other section gets side borders only. This lets the pieces join into one card.
    if (postCardViewModel instanceof PostHeaderViewModel)
    {
      mParentLayout.setBackground(postCardViewModel.getTopBorder(itemView.getContext()));
    }
    else if (postCardViewModel instanceof PostActionbarViewModel)
    {
      mParentLayout.setBackground(postCardViewModel.getBottomBorder(itemView.getContext()));
    }
    else
    {
      mParentLayout.setBackground(postCardViewModel.getBorder(itemView.getContext()));
    }

    // The bar shows only for new activity that is also priority or on an owned post. For example,
    // an unread post that is neither priority nor owned keeps the bar hidden.
    if ((postCardViewModel.getHasPriorityActivity() && postCardViewModel.getHasNewActivity()) || (postCardViewModel.getHasNewActivity() && postCardViewModel.mPost.isOwner()))
    {
      mVerticalBar.setVisibility(View.VISIBLE);
    }
    else
    {
      mVerticalBar.setVisibility(View.GONE);
    }
  }
}
