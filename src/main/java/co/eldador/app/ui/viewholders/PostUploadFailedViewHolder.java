/*
 * Shows a failed post upload as a card that starts collapsed, with a retry title and an expand
 * button. It expands to an error area and a row of retry, save and discard buttons. Each bind
 * restyles the button outlines and collapses the card unless mIsLayoutExpand is set. expandLayout
 * switches the views and sets that flag, and setupUI reads it on the next bind. Each button queues
 * a retry, save or cancel command for the current post through Invoker.
 */
package co.eldador.app.ui.viewholders;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.post.PostUploadCancelCommand;
import co.eldador.app.commands.post.PostUploadRetryCommand;
import co.eldador.app.commands.post.PostUploadSaveCommand;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import java.util.List;

public class PostUploadFailedViewHolder extends PostUploadViewHolder {

    @BindView(R.id.txt_uploading_card_error_message)
    TextView mTxtErrMessage;

    @BindView(R.id.txt_uploading_card_error_code)
    TextView mTxtErrCode;

    @BindView(R.id.layout_error_message)
    LinearLayout mLayoutErrorMessage;

    @BindView(R.id.layout_btn)
    LinearLayout mLayoutBtn;

    @BindView(R.id.btn_retry_title)
    LinearLayout mLayoutBtnRetryTitle;

    @BindView(R.id.btn_expand)
    ImageView mBtnExpand;

    @BindView(R.id.bg_btn_retry)
    LinearLayout mBgBtnRetry;

    @BindView(R.id.bg_btn_retry_title)
    LinearLayout mBgBtnRetryTitle;

    @BindView(R.id.bg_btn_save)
    LinearLayout mBgBtnSave;

    @BindView(R.id.bg_btn_discard)
    LinearLayout mBgBtnDiscard;

    /**
     * Set only by expandLayout and cleared only in updateViewWithData. While it is true, setupUI
     * leaves the expanded views as they are.
     */
    private boolean mIsLayoutExpand = false;

    public PostUploadFailedViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        // The base call stores the newly bound post in mPost first, so the check below already
        // sees that post.
        super.updateViewWithData(recyclerViewItem);
        if(null != mPost && null != mPost.getId() && mPost.getId().equals(recyclerViewItem.getData()))
            mIsLayoutExpand = false;
        // This private no-argument setupUI styles only the failure card. The base's setupUI(Post)
        // has already handled the thumbnail and progress.
        setupUI();
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem, List<Object> payloads) {
        // setupUI is not called here, so a payload update leaves the button styling and the
        // expanded state untouched.
        super.updateViewWithData(recyclerViewItem, payloads);
    }

    private void expandLayout() {
        mLayoutErrorMessage.setVisibility(View.VISIBLE);
        mLayoutBtn.setVisibility(View.VISIBLE);
        mLayoutBtnRetryTitle.setVisibility(View.GONE);
        mBtnExpand.setVisibility(View.GONE);
        mIsLayoutExpand = true;
    }

    private void setupUI() {
        // The stroke width is read from a dimension resource and truncated to whole pixels. Every
        // button outline uses this same width.
        int thickness = (int) itemView.getContext().getResources().getDimension(R.dimen.upload_card_layout_btn_width);
        int blue = itemView.getResources().getColor(R.color.primary_overlay_50);
        int red = itemView.getResources().getColor(R.color.dark_red);
        int transparent = itemView.getResources().getColor(R.color.transparent);

        if(null != mBgBtnRetry) {
            // The cast requires each button background to be a GradientDrawable, such as a shape
            // drawable. Any other drawable type throws ClassCastException.
            GradientDrawable bg = (GradientDrawable) mBgBtnRetry.getBackground();
            bg.setStroke(thickness, blue);
            bg.setColor(transparent);
        }

        if(null != mBgBtnRetryTitle) {
            GradientDrawable bgRetryTitle = (GradientDrawable) mBgBtnRetryTitle.getBackground();
            bgRetryTitle.setStroke(thickness, blue);
            bgRetryTitle.setColor(transparent);
        }

        if(null != mBgBtnRetry) {
            GradientDrawable bgRetryText = (GradientDrawable) mBgBtnRetry.getBackground();
            bgRetryText.setStroke(thickness, blue);
            bgRetryText.setColor(transparent);
        }

        if(null != mBgBtnSave) {
            GradientDrawable bgSave = (GradientDrawable) mBgBtnSave.getBackground();
            bgSave.setStroke(thickness, blue);
            bgSave.setColor(transparent);
        }

        if(null != mBgBtnDiscard) {
            GradientDrawable bgDiscard = (GradientDrawable) mBgBtnDiscard.getBackground();
            // Discard is outlined in red, while retry and save use the blue overlay colour. All of
            // them have transparent fills.
            bgDiscard.setStroke(thickness, red);
            bgDiscard.setColor(transparent);
        }

        // Only the collapsed state is forced here. When the card is expanded, the views keep what
        // expandLayout set.
        if(!mIsLayoutExpand){
            mLayoutErrorMessage.setVisibility(View.GONE);
            mLayoutBtn.setVisibility(View.GONE);
            mLayoutBtnRetryTitle.setVisibility(View.VISIBLE);
            mBtnExpand.setVisibility(View.VISIBLE);
        }
        // Both error texts are hidden in either state.
        mTxtErrMessage.setVisibility(View.GONE);
        mTxtErrCode.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_expand)
    public void onBtnExpandClick() {
        expandLayout();
    }

    @OnClick(R.id.btn_retry)
    public void onBtnRetryClick(){
        Invoker.storeAndExecute(new PostUploadRetryCommand(itemView.getContext(), mPost));
    }

    @OnClick(R.id.btn_retry_title)
    public void onBtnRetryTitleClick(){
        Invoker.storeAndExecute(new PostUploadRetryCommand(itemView.getContext(), mPost));
    }

    @OnClick(R.id.btn_discard)
    public void onBtnDiscardClick(){
        Invoker.storeAndExecute(new PostUploadCancelCommand(itemView.getContext(), mPost));
    }

    @OnClick(R.id.btn_save)
    public void onBtnSaveClick(){
        Invoker.storeAndExecute(new PostUploadSaveCommand(itemView.getContext(), mPost));
    }
}
