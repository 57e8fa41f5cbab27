/*
 * Base class for the inbox row holders. updateViewWithData takes the InboxItem out of the row's
 * InboxItemDataModel, keeps it for subclasses and colors the background by read state. A tap
 * anywhere on the row posts an InboxItemClickEvent carrying that item. getFormattedTokenText turns
 * text plus token ranges into spans whose taps are forwarded to the row click.
 */
package co.eldador.app.newLayout.inbox.viewholders;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import co.eldador.app.R;
import co.eldador.app.events.ui.InboxItemClickEvent;
import co.eldador.app.fokoud.models.InboxItem;
import co.eldador.app.fokoud.models.Token;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class InboxItemViewHolder extends RecyclerViewViewHolder implements View.OnClickListener {

    /**
     * Set by updateViewWithData and read by subclasses and the click handler; it is null before
     * the first bind or when the model has no item.
     */
    protected InboxItem mInboxItem;

    public InboxItemViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new InboxItemClickEvent(this.mInboxItem));
    }

    /**
     * Builds one span per token, each styled with the given text color; a null token list yields
     * the plain text.
     */
    protected SpannableString getFormattedTokenText(String body, List<Token> tokens, int textColor) {
        ArrayList<TokenClickableSpan> clickableTokens = new ArrayList<>();
        if (tokens != null) {
            for (Token token : tokens) {
                clickableTokens.add(new TokenClickableSpan(token, textColor));
            }
        }
        SpannableString text = new SpannableString(body);
        for (TokenClickableSpan span : clickableTokens) {
            Token token = span.getToken();
            // Clamp the token range to the bounds of the text
            int start = Math.min(Math.max(token.getIndices().get(0), 0), text.length());
            // For a 10-character text, indices 8 and 15 give 8 to 10, -3 and 4 give 0 to 4, and 12
            // and 5 give an empty span at 10.
            int end = Math.max(Math.min(token.getIndices().get(1), text.length()), start);
            text.setSpan(span, start, end, 0);
        }
        return text;
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        this.mInboxItem = ((InboxItemDataModel)item.getData()).getInboxItem();

        if (this.mInboxItem == null) {
            return;
        }

        if (mInboxItem.hasBeenRead()) {
            this.itemView.setBackgroundColor(AndroidUtil.getColor(this.itemView.getContext(), R.color.grey_5));
        } else {
            this.itemView.setBackgroundColor(AndroidUtil.getColor(this.itemView.getContext(), R.color.primary));
        }
    }

    protected class TokenClickableSpan extends ClickableSpan {

        private final Token mToken;
        private final int mTextColor;

        public TokenClickableSpan(Token token, int textColor) {
            this.mToken = token;
            this.mTextColor = textColor;
        }

        @Override
        public void onClick(View widget) {
            // Tapping a token acts like tapping the row, so it posts the same InboxItemClickEvent.
            InboxItemViewHolder.this.itemView.performClick();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // After the default link styling, the link color is replaced with the passed text
            // color and the underline is removed, so tokens look like body text unless their
            // format adds a yellow highlight or bold.
            super.updateDrawState(ds);

            ds.setColor(this.mTextColor);

            if (this.mToken != null && this.mToken.getFormat() != null) {
                if (this.mToken.getFormat().contains("highlight")) {
                    ds.bgColor = AndroidUtil.getColor(InboxItemViewHolder.this.itemView.getContext(), R.color.yellow);
                }

                if (this.mToken.getFormat().contains("strong")) {
                    ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                }
            }

            ds.setUnderlineText(false);
        }

        public Token getToken() {
            return this.mToken;
        }

    }

}
