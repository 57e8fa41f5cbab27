/*
 * Renders an attachment shown under a feed post and opens its target when tapped.
 * updateViewWithData casts the item to AttachmentDataModel and stores the attachment, the post and
 * the post's project. It then shows or hides the image, title and content, and sets the text
 * block's margins and vertical centering from the display hints. getImageType reads the mProject
 * stored by the latest bind, so it is only meaningful after a bind. A click on the row, the image
 * or the content opens the attachment's link through DeepLink if it has one, and the post detail
 * view otherwise.
 */
package co.eldador.app.ui.viewholders;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchPostDetailViewCommand;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;
import co.eldador.app.deeplink.DeepLink;
import co.eldador.app.fokoud.models.Attachment;
import co.eldador.app.ui.activities.FokoActionBarActivity;
import co.eldador.app.ui.datamodels.AttachmentDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.AndroidUtil;

public class FeedItemSuffixViewHolder extends RecyclerViewViewHolder implements View.OnClickListener {

    @BindView(R.id.feed_item_suffix_image)
    ImageView mImage;

    @BindView(R.id.feed_item_suffix_text_layout)
    LinearLayout mTextLayout;

    @BindView(R.id.feed_item_suffix_title)
    TextView mTitle;

    @BindView(R.id.feed_item_suffix_content)
    TextView mContent;


    /**
     * Each of these is replaced on every bind; getImageType reads mProject and onClick reads
     * mAttachment and mPost.
     */
    private Attachment mAttachment;
    private Post mPost;
    private Project mProject;


    public FeedItemSuffixViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        AttachmentDataModel model = (AttachmentDataModel) data;
        mAttachment = model.getAttachment();
        // The project is looked up through the content resolver by the post's project id and may
        // be null; getImageType checks for that before using it.
        mProject = Project.getProjectWithId(model.getPost().getProjectId(), FokoApplication.getCR());
        mPost = model.getPost();

        // This same LayoutParams object is changed in place by the rule and margin calls at the
        // end of the method.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTextLayout.getLayoutParams();

        // Hide image if one does not exist.
        if(mAttachment.getImageId() == null) {
            mImage.setVisibility(View.GONE);
        }
        else {
            mImage.setVisibility(View.VISIBLE);

            // The id "coloredSquare" draws a rounded shape filled and stroked in the attachment's
            // color instead of an icon. Color.parseColor throws IllegalArgumentException if the
            // color string cannot be parsed.
            if(mAttachment.getImageId().equals("coloredSquare")) {
                mImage.setBackground(AndroidUtil.getDrawable(itemView.getContext(), R.drawable.round_corners));
                // mutate() gives this view its own drawable state, so the stroke and fill set
                // below do not change other drawables loaded from the same resource.
                GradientDrawable drawable = (GradientDrawable) mImage.getBackground().mutate();
                drawable.setStroke(itemView.getResources().getDimensionPixelSize(R.dimen.survey_box_stroke), Color.parseColor(mAttachment.getColor()));
                drawable.setColor(Color.parseColor(mAttachment.getColor()));
            }
            else {
                // Every other non-null id is mapped to a drawable resource by getImageType.
                mImage.setBackground(AndroidUtil.getDrawable(itemView.getContext(), getImageType(mAttachment.getImageId())));
            }
        }

        // Hide title if one does not exist.
        if(mAttachment.getTitle() == null || mAttachment.getTitle().isEmpty()) {
            mTitle.setVisibility(View.GONE);
        }
        else {
            mTitle.setVisibility(View.VISIBLE);
            renderFokoMarkdown(mTitle, mAttachment.getTitle());
        }

        // Hide content if one does not exist.
        if(mAttachment.getContent() == null || mAttachment.getContent().isEmpty()) {
            mContent.setVisibility(View.GONE);
        }
        else {
            mContent.setVisibility(View.VISIBLE);
            renderFokoMarkdown(mContent, mAttachment.getContent());
        }

        // Set layout based on display hints.
        int padLeft, padTop, padBottom;
        // Section rows are top-aligned, with default top padding and no bottom margin. The left
        // margin is the dense value when the image is visible and the screen-edge value when it is
        // not. This relies on mImage's visibility, so it must run after the image step above.
        if(mAttachment.getDisplayHints() != null && mAttachment.getDisplayHints().isSection()) {
            padLeft = (mImage.getVisibility() == View.VISIBLE) ? itemView.getResources().getDimensionPixelSize(R.dimen.padding_screen_edge_content_dense) : itemView.getResources().getDimensionPixelSize(R.dimen.padding_screen_edge);
            padTop = itemView.getResources().getDimensionPixelSize(R.dimen.padding_default);
            padBottom = 0;
            params.removeRule(RelativeLayout.CENTER_VERTICAL);
        }
        else {
            // Non-section rows, including those with null display hints, are vertically centered
            // with a dense left margin and a small bottom margin.
            padLeft = itemView.getResources().getDimensionPixelSize(R.dimen.padding_screen_edge_content_dense);
            padTop = 0;
            padBottom = itemView.getResources().getDimensionPixelSize(R.dimen.padding_small);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        params.setMargins(
                padLeft,
                padTop,
                0,
                padBottom
        );
    }

    /**
     * Maps an image id to a drawable. A null id gives the task icon, and an unknown id gives the
     * small green task icon. For example, "projectCheck" gives the multi-complete icon only when
     * mProject is non-null and multi-complete; otherwise it gives the green task icon.
     */
    protected int getImageType(String type) {
        if(type == null) {
            return R.drawable.ic_action_task;
        }

        switch (type) {
            case "projectCheck":
                if(mProject != null && mProject.isMultiComplete()) {
                    return R.drawable.ic_action_multicomplete;
                }
                return R.drawable.ic_media_task_green;
            case "noCheck":
                return R.drawable.ic_action_skipped;
            case "check":
                return R.drawable.ic_action_done;
            case "noCamera":
                return R.drawable.ic_action_photo_skipped;
            case "camera":
                return R.drawable.ic_action_camera;
        }

        return R.drawable.ic_media_task_green_small;
    }

    /**
     * The context is cast to FokoActionBarActivity on the link path and to Activity on the other
     * path, so the holder must be inflated in such an activity. The loading indicator is shown
     * before the deep link is synced and launched.
     */
    @OnClick({R.id.feed_item_suffix_image, R.id.feed_item_suffix_content})
    public void onClick(View v) {
        if(mAttachment.getLinkUrl() != null) {
            ((FokoActionBarActivity)itemView.getContext()).showLoadingIndicator();
            DeepLink.syncAndLaunch(((FokoActionBarActivity)itemView.getContext()), mAttachment.getLinkUrl());
        }
        else {
            Invoker.storeAndExecute(new LaunchPostDetailViewCommand((Activity)itemView.getContext(), mPost.getId(), true));
        }
    }
}
