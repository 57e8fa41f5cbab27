/*
 * Wires a post card's layout to its DashboardAnnouncementsPostViewHolder through Butter Knife. The
 * constructor looks up each view by id inside source, stores twenty-one of them into the holder's
 * fields, and attaches a debounced click listener to twenty-one views that all forward to the
 * holder's openPostDetail. Each clickable view is also kept in a private field here so that unbind
 * can detach its listener later. The holder and these views are the state the two calls share: the
 * constructor runs first, and unbind may run only once after it.
 */
package co.eldador.app.newLayout.dashboard.viewholders.announcements;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.CircleImageView;
import co.eldador.app.ui.viewcomponents.FokoImageView;

public class DashboardAnnouncementsPostViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in. The constructor sets it and unbind clears it to null, which unbind
   * then uses as its already-unbound marker.
   */
  private DashboardAnnouncementsPostViewHolder target;

  /**
   * Each of these View fields keeps the exact view a click listener was attached to, so unbind can
   * set that view's listener back to null. They are written only in the constructor and nulled
   * only in unbind.
   */
  private View postOwnerInfoNameClickable;

  private View postOwnerInfoDesignationClickable;

  private View postOwnerInfoAvatarClickable;

  private View postDateClickable;

  private View postCardDescriptionClickable;

  private View postContinueReadingClickable;

  private View pollContainerClickable;

  private View pollChoiceDescriptionTextClickable;

  private View pollItemExtraCountTextClickable;

  private View pollDescriptionClickable;

  private View documentContainerClickable;

  private View dashboardLatestDocImageClickable;

  private View dashboardLatestDocNameClickable;

  private View dashboardLatestDocTypeFolderClickable;

  private View postDocumentCountClickable;

  private View imageContainerClickable;

  private View postCardAlbumImageClickable;

  private View postCardAlbumImageCardContainerClickable;

  private View postCardImageCountClickable;

  private View mainLayoutClickable;

  private View childLayoutClickable;

  /**
   * Must run on the UI thread, as annotated, since it touches views. Every lookup is a required
   * one. If an id is missing from source, or a view is not of the requested class, Butter Knife
   * raises an exception whose message uses the quoted description. Binding then stops at that view
   * and leaves the later fields unset.
   */
  @UiThread
  public DashboardAnnouncementsPostViewHolder_ViewBinding(
      final DashboardAnnouncementsPostViewHolder target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. Each view is looked up once, cast into the
    // holder's field, remembered in a private field and given a listener, in that order.
    View view;
    // Bound by the id childLayout, which is a separate id from the child_layout used near the end
    // only as a click target. Renaming either id changes which view each step finds.
    target.mChildLayout = Utils.findRequiredViewAsType(source, R.id.childLayout, "field 'mChildLayout'", ConstraintLayout.class);
    // The red bar, like mChildLayout above, gets a field but no listener, so neither view is
    // tracked for unbind.
    target.mRedBarView = Utils.findRequiredView(source, R.id.dashboard_red_bar, "field 'mRedBarView'");
    // findRequiredView finds the plain View first and castView then checks its class, so one
    // lookup serves both the field and the listener. The description names both uses because
    // either one fails if the id is absent.
    view = Utils.findRequiredView(source, R.id.post_owner_info_name, "field 'mOwnerName' and method 'openPostDetail'");
    target.mOwnerName = Utils.castView(view, R.id.post_owner_info_name, "field 'mOwnerName'", TextView.class);
    postOwnerInfoNameClickable = view;
    // DebouncingOnClickListener routes clicks to doClick and drops clicks that arrive while an
    // earlier one is still pending, so a fast double tap opens the post detail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target here is the constructor's final parameter, captured by the anonymous listener.
        // The listener therefore keeps the holder reachable for as long as the view keeps the
        // listener.
        target.openPostDetail(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_owner_info_designation, "field 'mOwnerRole' and method 'openPostDetail'");
    target.mOwnerRole = Utils.castView(view, R.id.post_owner_info_designation, "field 'mOwnerRole'", TextView.class);
    postOwnerInfoDesignationClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_owner_info_avatar, "field 'mAvatar' and method 'openPostDetail'");
    target.mAvatar = Utils.castView(view, R.id.post_owner_info_avatar, "field 'mAvatar'", CircleImageView.class);
    postOwnerInfoAvatarClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_date, "field 'mDate' and method 'openPostDetail'");
    target.mDate = Utils.castView(view, R.id.post_date, "field 'mDate'", TextView.class);
    postDateClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_card_description, "field 'mDescription' and method 'openPostDetail'");
    target.mDescription = Utils.castView(view, R.id.post_card_description, "field 'mDescription'", TextView.class);
    postCardDescriptionClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_continue_reading, "field 'mContinueReadingButton' and method 'openPostDetail'");
    target.mContinueReadingButton = Utils.castView(view, R.id.post_continue_reading, "field 'mContinueReadingButton'", TextView.class);
    postContinueReadingClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
    // Containers and the views inside them are registered separately, so a tap on either the poll
    // container or any of its texts opens the same detail. The same pattern repeats for the
    // document and image groups below.
    view = Utils.findRequiredView(source, R.id.poll_container, "field 'mPollContainer' and method 'openPostDetail'");
    target.mPollContainer = Utils.castView(view, R.id.poll_container, "field 'mPollContainer'", ConstraintLayout.class);
    pollContainerClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.poll_choice_description_text, "field 'mPollChoice' and method 'openPostDetail'");
    target.mPollChoice = Utils.castView(view, R.id.poll_choice_description_text, "field 'mPollChoice'", TextView.class);
    pollChoiceDescriptionTextClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.poll_item_extra_count_text, "field 'mPollExtraChoices' and method 'openPostDetail'");
    target.mPollExtraChoices = Utils.castView(view, R.id.poll_item_extra_count_text, "field 'mPollExtraChoices'", TextView.class);
    pollItemExtraCountTextClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.poll_description, "field 'mPollDescription' and method 'openPostDetail'");
    target.mPollDescription = Utils.castView(view, R.id.poll_description, "field 'mPollDescription'", TextView.class);
    pollDescriptionClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.document_container, "field 'mDocumentContainer' and method 'openPostDetail'");
    target.mDocumentContainer = Utils.castView(view, R.id.document_container, "field 'mDocumentContainer'", ConstraintLayout.class);
    documentContainerClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_latest_doc_image, "field 'mDocumentIcon' and method 'openPostDetail'");
    target.mDocumentIcon = Utils.castView(view, R.id.dashboard_latest_doc_image, "field 'mDocumentIcon'", ImageView.class);
    dashboardLatestDocImageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_latest_doc_name, "field 'mDocumentName' and method 'openPostDetail'");
    target.mDocumentName = Utils.castView(view, R.id.dashboard_latest_doc_name, "field 'mDocumentName'", TextView.class);
    dashboardLatestDocNameClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashboard_latest_doc_type_folder, "field 'mDocumentType' and method 'openPostDetail'");
    target.mDocumentType = Utils.castView(view, R.id.dashboard_latest_doc_type_folder, "field 'mDocumentType'", TextView.class);
    dashboardLatestDocTypeFolderClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_document_count, "field 'mDocumentCount' and method 'openPostDetail'");
    target.mDocumentCount = Utils.castView(view, R.id.post_document_count, "field 'mDocumentCount'", TextView.class);
    postDocumentCountClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_container, "field 'mImageContainer' and method 'openPostDetail'");
    target.mImageContainer = Utils.castView(view, R.id.image_container, "field 'mImageContainer'", ConstraintLayout.class);
    imageContainerClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_card_album_image, "field 'mImage' and method 'openPostDetail'");
    target.mImage = Utils.castView(view, R.id.post_card_album_image, "field 'mImage'", FokoImageView.class);
    postCardAlbumImageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_card_album_image_card_container, "field 'mImageCard' and method 'openPostDetail'");
    target.mImageCard = Utils.castView(view, R.id.post_card_album_image_card_container, "field 'mImageCard'", CardView.class);
    postCardAlbumImageCardContainerClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_card_image_count, "field 'mImageCount' and method 'openPostDetail'");
    target.mImageCount = Utils.castView(view, R.id.post_card_image_count, "field 'mImageCount'", TextView.class);
    postCardImageCountClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
    // mainLayout and child_layout have no holder field. Their lookups exist only to attach the
    // listener, which is why the description mentions the method alone.
    view = Utils.findRequiredView(source, R.id.mainLayout, "method 'openPostDetail'");
    mainLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
    // child_layout differs from the childLayout id bound to mChildLayout at the top, so this is a
    // second view. Both ids must exist in the layout or binding fails.
    view = Utils.findRequiredView(source, R.id.child_layout, "method 'openPostDetail'");
    childLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPostDetail(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardAnnouncementsPostViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so a second call is rejected by the check above even if
    // this call fails midway.
    this.target = null;

    // Nulling the holder's fields drops its references to the views, so the holder no longer keeps
    // them alive.
    target.mChildLayout = null;
    target.mRedBarView = null;
    target.mOwnerName = null;
    target.mOwnerRole = null;
    target.mAvatar = null;
    target.mDate = null;
    target.mDescription = null;
    target.mContinueReadingButton = null;
    target.mPollContainer = null;
    target.mPollChoice = null;
    target.mPollExtraChoices = null;
    target.mPollDescription = null;
    target.mDocumentContainer = null;
    target.mDocumentIcon = null;
    target.mDocumentName = null;
    target.mDocumentType = null;
    target.mDocumentCount = null;
    target.mImageContainer = null;
    target.mImage = null;
    target.mImageCard = null;
    target.mImageCount = null;

    // Each listener is removed before the tracked reference is dropped, which breaks the link from
    // view to listener to holder. Reversing the two steps would leave the listener attached with
    // no way left to reach it.
    postOwnerInfoNameClickable.setOnClickListener(null);
    postOwnerInfoNameClickable = null;
    postOwnerInfoDesignationClickable.setOnClickListener(null);
    postOwnerInfoDesignationClickable = null;
    postOwnerInfoAvatarClickable.setOnClickListener(null);
    postOwnerInfoAvatarClickable = null;
    postDateClickable.setOnClickListener(null);
    postDateClickable = null;
    postCardDescriptionClickable.setOnClickListener(null);
    postCardDescriptionClickable = null;
    postContinueReadingClickable.setOnClickListener(null);
    postContinueReadingClickable = null;
    pollContainerClickable.setOnClickListener(null);
    pollContainerClickable = null;
    pollChoiceDescriptionTextClickable.setOnClickListener(null);
    pollChoiceDescriptionTextClickable = null;
    pollItemExtraCountTextClickable.setOnClickListener(null);
    pollItemExtraCountTextClickable = null;
    pollDescriptionClickable.setOnClickListener(null);
    pollDescriptionClickable = null;
    documentContainerClickable.setOnClickListener(null);
    documentContainerClickable = null;
    dashboardLatestDocImageClickable.setOnClickListener(null);
    dashboardLatestDocImageClickable = null;
    dashboardLatestDocNameClickable.setOnClickListener(null);
    dashboardLatestDocNameClickable = null;
    dashboardLatestDocTypeFolderClickable.setOnClickListener(null);
    dashboardLatestDocTypeFolderClickable = null;
    postDocumentCountClickable.setOnClickListener(null);
    postDocumentCountClickable = null;
    imageContainerClickable.setOnClickListener(null);
    imageContainerClickable = null;
    postCardAlbumImageClickable.setOnClickListener(null);
    postCardAlbumImageClickable = null;
    postCardAlbumImageCardContainerClickable.setOnClickListener(null);
    postCardAlbumImageCardContainerClickable = null;
    postCardImageCountClickable.setOnClickListener(null);
    postCardImageCountClickable = null;
    mainLayoutClickable.setOnClickListener(null);
    mainLayoutClickable = null;
    childLayoutClickable.setOnClickListener(null);
    childLayoutClickable = null;
  }
}
