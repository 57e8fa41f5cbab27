/*
 * Shows a broadcast's description text, and posts a BroadcastFeedItemClickEvent for the message
 * when the text is tapped. updateViewWithData reads a
 * BroadcastFeedItemDescriptionViewModelProtocol, sets the text and hides the view when there is
 * none. Outside the detail screen it also caps the text at five lines, then trims the last visible
 * line to end in three dots once the view has been laid out.
 */
package co.eldador.app.newLayout.broadcast.viewholders;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.newLayout.broadcast.events.BroadcastFeedItemClickEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import de.greenrobot.event.EventBus;

public class BroadcastFeedItemDescriptionViewHolder extends BroadcastCardViewHolder {

    private static final int MAX_LINES = 5;
    private static final String THREE_DOTS = "...";
    /**
     * The dots replace the last three visible characters, so the trimmed text is no longer than
     * the visible part.
     */
    private static final int THREE_DOTS_LENGTH = THREE_DOTS.length();

    @BindView(R.id.post_card_description)
    TextView mBroadcastDescription;

    private BroadcastMessage mBroadcastMessage;

    public BroadcastFeedItemDescriptionViewHolder(View itemView) {
        super(itemView);
        prepareForReuse();
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();
        mBroadcastDescription.setText("");
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        BroadcastFeedItemDescriptionViewModelProtocol viewModel =
                (BroadcastFeedItemDescriptionViewModelProtocol) item.getData();
        mBroadcastMessage = viewModel.getBroadcastMessage();
        if (viewModel.getBroadcastDescription().length() > 0) {
            mBroadcastDescription.setText(viewModel.getBroadcastDescription());
        }
        // Lets links inside the spanned HTML description respond to taps.
        mBroadcastDescription.setMovementMethod(LinkMovementMethod.getInstance());
        // Visibility follows the text actually in the view, so an empty view takes no space.
        if (mBroadcastDescription.getText().length() == 0) {
            mBroadcastDescription.setVisibility(View.GONE);
        } else {
            mBroadcastDescription.setVisibility(View.VISIBLE);
        }
        // The detail screen shows the whole description; only feed rows are shortened.
        if (!viewModel.isBroadcastDetail()) {
            mBroadcastDescription.setMaxLines(MAX_LINES);
            mBroadcastDescription.setEllipsize(TextUtils.TruncateAt.END);
            // Once laid out, cut the text at the last visible line and end it with dots
            mBroadcastDescription.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    // The listener is removed first so the trimming runs once; setText below
                    // starts a new layout and pre-draw pass that would otherwise trim again.
                    mBroadcastDescription.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (mBroadcastDescription.getLineCount() >= MAX_LINES) {
                        Spannable stringText = new SpannableString(mBroadcastDescription.getText());
                        // Text offset where the visible part of the fifth line ends, since max
                        // lines was just set to five.
                        int lastCharShown = mBroadcastDescription.getLayout().getLineVisibleEnd(mBroadcastDescription.getMaxLines() - 1);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        // Trims only when the text runs past that line and there is room for the
                        // dots. For example, an end of 200 in a 350-character text keeps
                        // characters 0 to 196 and appends the dots, giving 200 characters.
                        if (lastCharShown >= THREE_DOTS_LENGTH && stringText.length() > lastCharShown) {
                            if (mBroadcastDescription.getText() == null) {
                                builder.append(stringText);
                            } else {
                                builder.clear();
                            }
                            builder.append(stringText.subSequence(0, lastCharShown - THREE_DOTS_LENGTH)).append(THREE_DOTS);
                            mBroadcastDescription.setText(builder);
                        }
                    }
                    // Returning true lets this frame draw.
                    return true;
                }
            });
        }
    }

    @OnClick(R.id.post_card_description)
    public void onBroadcastDescriptionClicked() {
        // Posts the same event type the header uses, carrying the message kept at bind time.
        EventBus.getDefault().post(new BroadcastFeedItemClickEvent(mBroadcastMessage));
    }
}
