/*
 * Wires PostUploadFailedViewHolder to its card layout. The base binding first fills the thumbnail,
 * album count and progress fields. The constructor then looks up the error texts, layouts, button
 * backgrounds and buttons, and gives each of the five buttons a click listener that calls the
 * matching holder method. unbind clears all of these, then calls the base unbind, and can succeed
 * only once.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class PostUploadFailedViewHolder_ViewBinding extends PostUploadViewHolder_ViewBinding {
  /**
   * Kept apart from the base binding's own target, so each level checks and clears its own
   * reference.
   */
  private PostUploadFailedViewHolder target;

  /**
   * The five button views are held only so that unbind can remove exactly the listeners set here.
   */
  private View btnRetryTitleView;

  private View btnExpandView;

  private View btnRetryView;

  private View btnDiscardView;

  private View btnSaveView;

  public PostUploadFailedViewHolder_ViewBinding(final PostUploadFailedViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mTxtErrMessage = Utils.findRequiredViewAsType(source, R.id.txt_uploading_card_error_message, "field 'mTxtErrMessage'", TextView.class);
    target.mTxtErrCode = Utils.findRequiredViewAsType(source, R.id.txt_uploading_card_error_code, "field 'mTxtErrCode'", TextView.class);
    target.mLayoutErrorMessage = Utils.findRequiredViewAsType(source, R.id.layout_error_message, "field 'mLayoutErrorMessage'", LinearLayout.class);
    target.mLayoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'mLayoutBtn'", LinearLayout.class);
    View view;
    // The retry title is both stored in a holder field and given a listener, so one lookup serves
    // both, and castView then checks its type.
    view = Utils.findRequiredView(source, R.id.btn_retry_title, "field 'mLayoutBtnRetryTitle' and method 'onBtnRetryTitleClick'");
    target.mLayoutBtnRetryTitle = Utils.castView(view, R.id.btn_retry_title, "field 'mLayoutBtnRetryTitle'", LinearLayout.class);
    btnRetryTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRetryTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_expand, "field 'mBtnExpand' and method 'onBtnExpandClick'");
    target.mBtnExpand = Utils.castView(view, R.id.btn_expand, "field 'mBtnExpand'", ImageView.class);
    btnExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnExpandClick();
      }
    });
    // The background layouts are required, so binding throws if the card layout lacks any of them.
    target.mBgBtnRetry = Utils.findRequiredViewAsType(source, R.id.bg_btn_retry, "field 'mBgBtnRetry'", LinearLayout.class);
    target.mBgBtnRetryTitle = Utils.findRequiredViewAsType(source, R.id.bg_btn_retry_title, "field 'mBgBtnRetryTitle'", LinearLayout.class);
    target.mBgBtnSave = Utils.findRequiredViewAsType(source, R.id.bg_btn_save, "field 'mBgBtnSave'", LinearLayout.class);
    target.mBgBtnDiscard = Utils.findRequiredViewAsType(source, R.id.bg_btn_discard, "field 'mBgBtnDiscard'", LinearLayout.class);
    // Retry, discard and save get listeners only; they are not stored in holder fields.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onBtnRetryClick'");
    btnRetryView = view;
    // Debounced listeners drop a repeat tap that arrives before the first is handled, so a double
    // tap does not queue two commands.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRetryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_discard, "method 'onBtnDiscardClick'");
    btnDiscardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDiscardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onBtnSaveClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    PostUploadFailedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtErrMessage = null;
    target.mTxtErrCode = null;
    target.mLayoutErrorMessage = null;
    target.mLayoutBtn = null;
    target.mLayoutBtnRetryTitle = null;
    target.mBtnExpand = null;
    target.mBgBtnRetry = null;
    target.mBgBtnRetryTitle = null;
    target.mBgBtnSave = null;
    target.mBgBtnDiscard = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the released holder.
    btnRetryTitleView.setOnClickListener(null);
    btnRetryTitleView = null;
    btnExpandView.setOnClickListener(null);
    btnExpandView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    btnDiscardView.setOnClickListener(null);
    btnDiscardView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    // The base unbind runs last and clears the thumbnail, album count and progress fields.
    super.unbind();
  }
}
