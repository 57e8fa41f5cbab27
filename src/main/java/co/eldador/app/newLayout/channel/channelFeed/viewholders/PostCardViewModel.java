/*
 * Wraps a Post with its view source and computes two flags once, in the constructor. New activity
 * means the post is unread. Priority activity means the user is subscribed, is the owner, or is
 * linked by a mention in the post or in one of its comments. The border getters turn these flags
 * into red, accent or grey drawables for side, top and bottom borders. The flags are never
 * recomputed, so a changed Post needs a new model.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Mention;

import java.util.List;

public class PostCardViewModel
{
  public Post mPost;
  public FokoTypes.ViewSource mPostSource;

  private boolean hasPriorityActivity;
  private boolean hasNewActivity;

  public PostCardViewModel(Post post, FokoTypes.ViewSource postSource)
  {
    super();
    this.mPost = post;
    this.mPostSource = postSource;
    calculateActivityData();
  }

  private void calculateActivityData()
  {
    // A null post leaves both flags false, which gives grey borders and no bar.
    if (mPost != null)
    {
      if (mPost.isUnread())
      {
        hasNewActivity = true;
      }

      // The unread check comes before this early return, so hasNewActivity is already set when the
      // mention and comment checks are skipped.
      if (mPost.isSubscribed()) //If we've subscribed to the post/comment.
      {
        hasPriorityActivity = true;
        return;
      }

      List<Mention> mentionList = FokoudModelConverter.toFokoudMentions(mPost.getMentionsJSON());
      if (mentionList.size() > 0)
      {
        for (Mention mention : mentionList)
        {
          if (mention.isLinksToUser())
          {
            hasPriorityActivity = true;
            // The break ends only the mention loop; the owner check still runs and may return.
            break;
          }
        }
      }

      if (mPost.isOwner())
      {
        hasPriorityActivity = true;
        return;
      }

      // Each model construction queries this post's comments through FokoApplication.getCR(), so
      // building a card model costs a lookup.
      List<Post> comments = Post.getCommentPostWithParentPostId(mPost.getId(), FokoApplication.getCR());
      if (comments.size() > 0)
      {
        for (Post comment : comments)
        {
          List<Mention> commentMentions = FokoudModelConverter.toFokoudMentions(comment.getMentionsJSON());
          if (commentMentions.size() > 0)
          {
            for (Mention mention : commentMentions)
            {
              if (mention.isLinksToUser())
              {
                hasPriorityActivity = true;
                // The break leaves only the inner loop, so the remaining comments are still parsed
                // after priority is found.
                break;
              }
            }
          }
        }
      }
    }
  }

  public boolean getHasPriorityActivity()
  {
    return hasPriorityActivity;
  }

  public boolean getHasNewActivity()
  {
    return hasNewActivity;
  }

  public FokoTypes.ViewSource getPostSource()
  {
    return mPostSource;
  }

  public Post getPost()
  {
    return mPost;
  }

  Drawable getBorder(Context context)
  {
    // Red needs both flags, and priority without new activity falls through to grey; for example,
    // a subscribed post that has been read gets a grey border.
    if (hasPriorityActivity && hasNewActivity)
    {
      return context.getResources().getDrawable(R.drawable.border_left_right_red);
    }
    else if (hasNewActivity)
    {
      return context.getResources().getDrawable(R.drawable.border_left_right_accent);
    }
    else
    {
      return context.getResources().getDrawable(R.drawable.border_left_right_grey);
    }
  }

  Drawable getTopBorder(Context context)
  {
    if (hasPriorityActivity && hasNewActivity)
    {
      return context.getResources().getDrawable(R.drawable.border_rounded_without_bottom_red);
    }
    else if (hasNewActivity)
    {
      return context.getResources().getDrawable(R.drawable.border_rounded_without_bottom_accent);
    }
    else
    {
      return context.getResources().getDrawable(R.drawable.border_rounded_without_bottom_grey);
    }
  }

  Drawable getBottomBorder(Context context)
  {
    if (hasPriorityActivity && hasNewActivity)
    {
      return context.getResources().getDrawable(R.drawable.border_rounded_without_top_red);
    }
    else if (hasNewActivity)
    {
      return context.getResources().getDrawable(R.drawable.border_rounded_without_top_accent);
    }
    else
    {
      return context.getResources().getDrawable(R.drawable.border_rounded_without_top_grey);
    }
  }
}
