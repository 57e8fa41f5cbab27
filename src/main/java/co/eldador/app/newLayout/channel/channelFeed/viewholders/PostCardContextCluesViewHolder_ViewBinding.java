/*
 * Binds PostCardContextCluesViewHolder's text and icon views and sends clicks on either one to the
 * holder's single onClick method through debouncing listeners. Each view is found once, cast to
 * its field type and stored, so that unbind can clear its listener later. unbind throws if called
 * twice; otherwise it nulls the holder's fields and detaches both listeners. This binding has no
 * parent binding to clear.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class PostCardContextCluesViewHolder_ViewBinding implements Unbinder
{
  private PostCardContextCluesViewHolder target;

  private View view2131297381;
  private View view2131297382;

  public PostCardContextCluesViewHolder_ViewBinding(PostCardContextCluesViewHolder target, View source)
  {
    this.target = target;

    View view;
    // A missing view id fails here, with the field and method names in the message.
    view = Utils.findRequiredView(source, R.id.post_card_context_content, "field 'mContent' and method 'onClick'");
    target.mContent = Utils.castView(view, R.id.post_card_context_content, "field 'mContent'", TextView.class);
    view2131297381 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_card_context_icon, "field 'mIcon' and method 'onClick'");
    target.mIcon = Utils.castView(view, R.id.post_card_context_icon, "field 'mIcon'", ImageView.class);
    view2131297382 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind()
  {
    PostCardContextCluesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mIcon = null;

    // Detaching both listeners releases their references to the holder.
    view2131297381.setOnClickListener(null);
    view2131297381 = null;
    view2131297382.setOnClickListener(null);
    view2131297382 = null;
  }
}
