/*
 * Shows one search result in a RecyclerView row and reports taps on it. setData fills the row: it
 * picks the result id, shows the owner name, shows the matched text with its highlighted ranges in
 * bold, and shows how long ago the result was created. It then loads either a thumbnail through
 * Glide or a circular avatar with initials. The Glide request is kept so that the next setData on
 * a reused row can clear it. A tap passes the id, channel type and channel id from the last
 * setData to the click listener.
 */
package co.eldador.app.search;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.fokoud.models.Search;
import co.eldador.app.ui.viewcomponents.CircleImageView;
import co.eldador.app.utilities.DateUtils;
import co.eldador.app.utilities.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Date;

public class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, RequestListener<Bitmap> {
  /**
   * Time units in milliseconds, used by setTimeField to choose the largest unit that fits.
   */
  private static final long SECOND = 1000L;
  private static final long MINUTE = SECOND * 60L;
  private static final long HOUR = MINUTE * 60L;
  private static final long DAY = HOUR * 24L;

  @BindView(R.id.search_post_imageview)
  ImageView mPostImage;
  @BindView(R.id.username_textview)
  TextView mUserName;
  @BindView(R.id.tagpost_textview)
  TextView mTagPost;
  @BindView(R.id.timesince_textview)
  TextView mTimeSince;
  @BindView(R.id.avatar_circle_imageview)
  CircleImageView mAvatarImage;

  private final SearchAdapter.SearchItemClickListener mSearchItemClickListener;
  private final RequestManager mRequestManager;
  private String mId;
  private String mChannelId;

  /**
   * The thumbnail load from the last bind, cleared on rebind so that a late bitmap for an earlier
   * result is not shown.
   */
  private Request bkgImgRequest;

  private String mChannelType;

  public SearchViewHolder(View itemView, SearchAdapter.SearchItemClickListener clickListener) {
    super(itemView);
    mSearchItemClickListener = clickListener;
    ButterKnife.bind(this, itemView);
    itemView.setOnClickListener(this);
    this.mRequestManager = Glide.with(itemView.getContext());
  }

  @Override
  public void onClick(View v) {
    // Before the first setData, all three values passed here are null.
    mSearchItemClickListener.onClick(mId, mChannelType, mChannelId);
  }

  /**
   * Shows the post image by default, and the thumbnail check below decides which image view ends
   * up visible.
   */
  public void setData(Search search) {
    mPostImage.setVisibility(View.VISIBLE);
    mAvatarImage.setVisibility(View.GONE);

    if (bkgImgRequest != null) {
      bkgImgRequest.clear();
    }
    // A post id is preferred, and the searchable id is used only when there is no post id.
    if (search.getPostId() != null) {
      mId = search.getPostId();
    } else {
      mId = search.getSearchableId();
    }

    mChannelId = search.getChannelId();
    mChannelType = search.getChannelType();

    mUserName.setText(search.getOwnerFirstName() + " " + search.getOwnerLastName());


    // For comment matches, the first of the two leading spaces is replaced by a 45x45 comment icon
    // through an ImageSpan over index 0..1. The second space separates the icon from the text.
    if (search.getMatchedContentType() != null && search.getMatchedContentType().equals("Comment")) {
      SpannableStringBuilder ssb = new SpannableStringBuilder("  " + Html.fromHtml(highLightIndices(search.getMatchedContent(), search.getHighlightIndices())));
      Drawable imageDrawable = itemView.getContext().getResources().getDrawable(R.drawable.ic_feed_comments_text);
      imageDrawable.setBounds(0, 0, 45, 45);
      ssb.setSpan(new ImageSpan(imageDrawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      mTagPost.setText(ssb);
    } else if (search.getMatchedContent() != null) {
      mTagPost.setText(Html.fromHtml(highLightIndices(search.getMatchedContent(), search.getHighlightIndices())));
    } else {
      // Text is set to empty so that a reused row does not keep an earlier result's match.
      mTagPost.setText("");
    }

    // createdAt must be non-null, because setTimeField reads its time.
    mTimeSince.setText(setTimeField(search.getCreatedAt()));
    if (search.getThumbnailUrl() != null) {
      RequestOptions myOptions = new RequestOptions()
              .centerCrop()
              .diskCacheStrategy(DiskCacheStrategy.ALL);

      mAvatarImage.setVisibility(View.GONE);
      mPostImage.setVisibility(View.VISIBLE);

      // The listener is this holder, and both callbacks return false, so Glide still puts the
      // bitmap into mPostImage itself.
      bkgImgRequest = mRequestManager.asBitmap().load(search.getThumbnailUrl()).apply(myOptions).listener(this).into(mPostImage).getRequest();
    } else {
      mPostImage.setVisibility(View.GONE);
      mAvatarImage.setVisibility(View.VISIBLE);
      // Without a thumbnail, the avatar view is shown with the owner's initials.
      mAvatarImage.init(search.getOwnerId(), getResultInitials(search), search.getAvatarURL(), mRequestManager, false);
    }
  }

  /**
   * Takes the first character of each name and uses a space for a missing or empty name. For
   * example, "Sam" and null give "S ".
   */
  private static String getResultInitials(Search search) {
    String firstName = search.getOwnerFirstName();
    String lastName = search.getOwnerLastName();

    String firstInitial;
    String lastInitial;

    if (firstName != null && firstName.length() > 0) {
      firstInitial = firstName.substring(0, 1);
    } else {
      firstInitial = " ";
    }

    if (lastName != null && lastName.length() > 0) {
      lastInitial = lastName.substring(0, 1);
    } else {
      lastInitial = " ";
    }

    return firstInitial + lastInitial;
  }

  /**
   * Each [start, end) pair is cut out as a word, and pairs outside the text are logged and
   * skipped. Then every occurrence of each word is wrapped in b tags. For example, "red car" with
   * [0,3] gives "<b>red</b> car", and a word found elsewhere in the text is bolded there too.
   */
  private String highLightIndices(String matchedContent, ArrayList<Integer[]> highlightIndices) {
    if (highlightIndices == null) { return matchedContent; }
    ArrayList<String> highLightWords = new ArrayList<>();
    for (Integer[] indices : highlightIndices) {
      try {
        highLightWords.add(matchedContent.substring(indices[0], indices[1]));
      }catch (StringIndexOutOfBoundsException e) {
        Logger.e("StringIndexOutOfBounds!", e);
      }
    }
    for (String s:highLightWords) {
      matchedContent = matchedContent.replace(s, "<b>" + s + "</b>");
    }
    return matchedContent;
  }

  /**
   * Formats the gap between now and the timestamp in the largest whole unit, using integer
   * division. For example, a gap of 5,400,000 ms (90 minutes) falls in the hour branch and gives
   * 1.
   */
  private String setTimeField (Date timestamp){
    final Date UTCDate = DateUtils.getDateInUTC(new Date());
    final long now = UTCDate.getTime();
    if (now - timestamp.getTime() >= DAY) {
      return String.format(itemView.getContext().getResources().getString(R.string.days_label), ((now - timestamp.getTime()) / DAY));
    } else if (now - timestamp.getTime() < DAY && now - timestamp.getTime() >= HOUR) {
      return String.format(itemView.getContext().getResources().getString(R.string.hours_label),((now - timestamp.getTime()) / HOUR));
    } else if (now - timestamp.getTime() < HOUR && now - timestamp.getTime() >= MINUTE) {
      return String.format(itemView.getContext().getResources().getString(R.string.minutes_label),((now - timestamp.getTime()) / MINUTE));
    } else {
      return String.format(itemView.getContext().getResources().getString(R.string.seconds_label),((now - timestamp.getTime()) / SECOND));
    }
  }

  /**
   * Returning false lets Glide go on with its default failure handling.
   */
  @Override
  public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
    return false;
  }

  @Override
  public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
    return false;
  }
}
