/*
 * Shows a post's description text in a card and, outside the post-details screen, cuts it to five
 * lines ending in "...". updateViewWithData reads the text from the
 * PostDescriptionViewModelProtocol held by the RecyclerViewItem, makes links tappable and hides
 * the view when it holds no text. In the feed it then registers a pre-draw listener that rewrites
 * the text once, after layout has found where the fifth line ends. A tap on the description posts
 * PostCardDidClickDescriptionEvent on the default EventBus.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.events.PostCardDidClickDescriptionEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.LinkifyUtils;

import de.greenrobot.event.EventBus;

public class PostDescriptionViewHolder extends PostCardViewHolder {

    @BindView(R.id.post_card_description)
    TextView mDescription;

    /**
     * Line limit for the feed; the pre-draw listener reads the end of line index MAX_LINES-1, the
     * fifth line.
     */
    static private final int MAX_LINES = 5;
    static private final String THREE_DOTS = "...";
    /**
     * Characters dropped before the dots are appended, so the shortened text ends at the same
     * offset as the fifth line.
     */
    static private final int THREE_DOTS_LENGTH = THREE_DOTS.length();

    public PostDescriptionViewHolder(View itemView) {
        super(itemView);
        // Clearing the text at construction gives a new holder the same empty start as a recycled
        // one.
        prepareForReuse();
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();

        mDescription.setText("");
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        // The item's data must implement PostDescriptionViewModelProtocol, otherwise this cast
        // throws ClassCastException.
        PostDescriptionViewModelProtocol viewModel = (PostDescriptionViewModelProtocol) recyclerViewItem.getData();

        // With empty content no text is set here, so the visibility check below uses whatever text
        // the view already holds.
        if (viewModel.getPostContent().length() > 0) {
            mDescription.setText(viewModel.getPostDescription());
            // Linkify runs on the text just set, adding spans for URLs, emails and similar
            // patterns next to the spans the view model built.
            Linkify.addLinks(mDescription, Linkify.ALL);
            LinkifyUtils.stripUnderlines(mDescription);
        }

        // Visibility is decided after linkifying, from the text the view actually holds.
        if (mDescription.getText().length() == 0) {
            mDescription.setVisibility(View.GONE);
        } else {
            mDescription.setVisibility(View.VISIBLE);
        }

        // Without LinkMovementMethod the link spans would not react to taps.
        mDescription.setMovementMethod(LinkMovementMethod.getInstance());

        if (!viewModel.isPostDetail()) {

            // Max lines and end ellipsizing limit the layout itself; the listener below also
            // shortens the text.
            mDescription.setMaxLines(MAX_LINES);
            mDescription.setEllipsize(TextUtils.TruncateAt.END);

            ViewTreeObserver observer = mDescription.getViewTreeObserver();

            // Runs after layout and before drawing, when getLayout() can report where each line
            // ends.
            ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so it runs once per bind and the setText below, which lays the
                    // view out again, does not trigger it again.
                    mDescription.getViewTreeObserver().removeOnPreDrawListener(this);

                    //Fewer lines than the limit, nothing to truncate
                    if (mDescription.getLineCount() < MAX_LINES) {
                        // Returning true lets the pending draw go ahead.
                        return true;
                    }

                    // A SpannableString copy keeps the link spans, so they survive in the
                    // shortened text.
                    Spannable originalSpannable = new SpannableString(mDescription.getText());

                    //find the end of the last visible line
                    int lastCharShown = mDescription.getLayout().getLineVisibleEnd(MAX_LINES-1);
                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    //sanity check
                    if (lastCharShown < THREE_DOTS_LENGTH || originalSpannable.length() <= lastCharShown) {
                        // Leaves the text unchanged when the fifth line ends too early to drop
                        // three characters, or when the text already ends there.
                        return true;
                    }

                    if (mDescription.getText() == null) {
                        builder.append(originalSpannable);
                    } else {
                        builder.clear();
                    }

                    // Example: the fifth line ends at offset 240 of a 400-character text;
                    // characters 0 to 236 are kept and "..." appended, giving 240 characters.
                    builder
                            .append(originalSpannable.subSequence(0, lastCharShown - THREE_DOTS_LENGTH))
                            .append(THREE_DOTS);

                    mDescription.setText(builder);

                    return true;
                }
            };

            // Registered only on the feed path; the post-details screen keeps the full text.
            observer.addOnPreDrawListener(onPreDrawListener);
        }
    }

    @OnClick(R.id.post_card_description)
    public void onClick() {
        // The event carries mRecyclerViewItem from the base class, identifying which card was
        // tapped.
        EventBus.getDefault().post(new PostCardDidClickDescriptionEvent(mRecyclerViewItem));
    }
}
