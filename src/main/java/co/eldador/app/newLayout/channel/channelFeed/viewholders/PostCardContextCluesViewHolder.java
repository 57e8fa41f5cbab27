/*
 * Shows one context line of a post card. It draws an icon chosen by the attachment type and
 * renders the attachment text as markdown, both taken from a PostCardContextCluesViewModelProtocol
 * in the item data. The link URL is saved at bind time. A tap on either the icon or the text then
 * posts that URL with the item on the default EventBus.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.events.PostCardDidClickContextCluesEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

public class PostCardContextCluesViewHolder extends RecyclerViewViewHolder
{
  @BindView(R.id.post_card_context_icon) ImageView mIcon;
  @BindView(R.id.post_card_context_content) TextView mContent;

  private String linkUrl;

  public PostCardContextCluesViewHolder(View itemView)
  {
    super(itemView);
  }

  @Override
  public void updateViewWithData(RecyclerViewItem item)
  {
    super.updateViewWithData(item);

    PostCardContextCluesViewModelProtocol viewModel = (PostCardContextCluesViewModelProtocol) item.getData();

    mIcon.setImageDrawable(viewModel.getAttachmentType().getImage(itemView.getContext()));
    renderFokoMarkdown(mContent, viewModel.getAttachmentContent());

    // The URL is kept in a field because the click handler has no item data of its own; each
    // rebind replaces it.
    linkUrl = viewModel.getLinkUrl();
  }

  @OnClick({R.id.post_card_context_icon, R.id.post_card_context_content})
  public void onClick()
  {
    EventBus.getDefault().post(new PostCardDidClickContextCluesEvent(mRecyclerViewItem, linkUrl));
  }
}
