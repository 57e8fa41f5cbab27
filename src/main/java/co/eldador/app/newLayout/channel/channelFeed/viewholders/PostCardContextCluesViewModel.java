/*
 * Maps an Attachment to the content, link URL and type that the context-clues view holder draws,
 * and the type enum also picks the matching grey icon. Anchor-type attachments resolve to mention
 * or comment. All other attachments are looked up by their id. Any id that matches no constant
 * falls back to comment.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;

import co.eldador.app.R;
import co.eldador.app.fokoud.models.Attachment;

public class PostCardContextCluesViewModel implements PostCardContextCluesViewModelProtocol
{
  private final Attachment mAttachment;

  public PostCardContextCluesViewModel(Attachment attachment)
  {
    this.mAttachment = attachment;
  }

  public enum AttachmentType
  {
    movedFrom("movedFrom"),
    resharedFrom("resharedFrom"),
    comment("comment"),
    mention("mention"),
    projectNameInHeader("projectNameInHeader"),
    unknown("unknown");

    /**
     * The name argument is ignored; valueOf matches the constant's own name.
     */
    AttachmentType(String name)
    {

    }

    /**
     * comment, unknown and any other value share the ic_dm_grey icon.
     */
    public Drawable getImage(Context context)
    {
      switch (this)
      {
        case movedFrom:
          return context.getResources().getDrawable(R.drawable.ic_move_grey);
        case resharedFrom:
          return context.getResources().getDrawable(R.drawable.ic_repost_grey);
        case mention:
          return context.getResources().getDrawable(R.drawable.ic_mention_grey);
        case projectNameInHeader:
          return context.getResources().getDrawable(R.drawable.ic_task_grey);
        case comment:
        default:
          return context.getResources().getDrawable(R.drawable.ic_dm_grey);
      }
    }
  }

  @Override
  public String getAttachmentContent()
  {
    return mAttachment.getContent();
  }

  @Override
  public String getLinkUrl()
  {
    return mAttachment.getLinkUrl();
  }

  @Override
  public AttachmentType getAttachmentType()
  {
    // Anchor attachments are resolved before the id lookup, so their id is never read.
    if (mAttachment.isRibAnchorType())
    {
      if (mAttachment.isMention())
      {
        return AttachmentType.mention;
      }
      return AttachmentType.comment;
    }

    // valueOf is case-sensitive. It throws IllegalArgumentException for an id that is not a
    // constant name and NullPointerException for a null id; such ids are treated as unknown.
    AttachmentType type;
    try
    {
      type = AttachmentType.valueOf(mAttachment.getId());
    }
    catch (IllegalArgumentException | NullPointerException e)
    {
      type = AttachmentType.unknown;
    }
    // This switch turns unknown into comment, so getAttachmentType never returns unknown. For
    // example, an id of "MovedFrom" fails the case-sensitive lookup, becomes unknown, and is shown
    // as comment.
    switch (type)
    {
      case movedFrom:
        return AttachmentType.movedFrom;
      case resharedFrom:
        return AttachmentType.resharedFrom;
      case mention:
        return AttachmentType.mention;
      case projectNameInHeader:
        return AttachmentType.projectNameInHeader;
      case comment:
      case unknown:
      default:
        return AttachmentType.comment;
    }
  }
}
