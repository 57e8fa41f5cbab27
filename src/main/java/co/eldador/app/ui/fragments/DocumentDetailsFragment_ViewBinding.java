/*
 * Connects DocumentDetailsFragment's annotated fields to views in an inflated layout and routes
 * the background click to onBackgroundClick, then undoes all of it in unbind. The constructor
 * looks up each id in source, checks its type, and assigns it to the fragment's field. unbind
 * clears those fields and the click listener and may run only once for each binding.
 */
package co.eldador.app.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.CircleImageView;

public class DocumentDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DocumentDetailsFragment target;

  /**
   * Kept only so unbind can remove its click listener, because the fragment has no field for this
   * view.
   */
  private View mBackgroundView;

  public DocumentDetailsFragment_ViewBinding(final DocumentDetailsFragment target,
      View source) {
    // The base binding is set up first here and torn down last in unbind, so the base and subclass
    // steps nest.
    super(target, source);

    this.target = target;

    View view;
    // If an id is missing from the layout or has the wrong view type, this lookup fails with a
    // message naming the quoted field.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.feed_item_document_image, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.feed_item_document_name, "field 'mName'", TextView.class);
    target.mViewers = Utils.findRequiredViewAsType(source, R.id.feed_item_document_viewers, "field 'mViewers'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.feed_item_document_type, "field 'mType'", TextView.class);
    target.mSize = Utils.findRequiredViewAsType(source, R.id.feed_item_document_size, "field 'mSize'", TextView.class);
    target.mOverflow = Utils.findRequiredViewAsType(source, R.id.feed_item_document_overflow, "field 'mOverflow'", ImageButton.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mHashtags = Utils.findRequiredViewAsType(source, R.id.hashtags, "field 'mHashtags'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.owner_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mOwner = Utils.findRequiredViewAsType(source, R.id.owner, "field 'mOwner'", TextView.class);
    target.mUpdated = Utils.findRequiredViewAsType(source, R.id.updated, "field 'mUpdated'", TextView.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feed_item_document_background, "method 'onBackgroundClick'");
    mBackgroundView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap starts one
    // DocumentLoader rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClick();
      }
    });
  }

  @Override
  public void unbind() {
    DocumentDetailsFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.mViewers = null;
    target.mType = null;
    target.mSize = null;
    target.mOverflow = null;
    target.mDescription = null;
    target.mHashtags = null;
    target.mAvatar = null;
    target.mOwner = null;
    target.mUpdated = null;
    target.mVersion = null;

    // Removing the listener stops the view from holding this binding and, through it, the
    // fragment.
    mBackgroundView.setOnClickListener(null);
    mBackgroundView = null;

    super.unbind();
  }
}
