/*
 * Turns post text plus its mention and hashtag entities into a styled, clickable SpannableString
 * for a TextView. getFormattedText wraps each entity's character range in a custom "hashtag-ID" or
 * "mention-ID" tag, working from the end of the text so earlier indices stay valid. It then
 * escapes "<" in the user text, runs Markdown.toMarkdownHtml to add markup tags and parses the
 * result with Html.fromHtml. MarkdownTagHandler turns the custom tags into the span classes below,
 * finding entities by id in the same lists and link addresses by position in the list Markdown
 * filled. The clickable spans only receive taps once a LinkMovementMethod is set on the view, as
 * linkifyText does.
 */
package co.eldador.app.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.LineBackgroundSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchProfileViewCommand;
import co.eldador.app.commands.navigation.LaunchUserListViewCommand;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Hashtag;
import co.eldador.app.fokoud.models.Mention;
import co.eldador.app.fokoud.models.Userlist;
import co.eldador.app.search.SearchActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.xml.sax.XMLReader;

public class LinkifyUtils {
    private static final String TAG = "LinkifyUtils";

    private static final String MENTION_PREFIX = "mention-";
    private static final String HASHTAG_PREFIX = "hashtag-";
    private static final String ID_EVERYONE = "everyone";

    /**
     * Parses the post's stored hashtag and mention JSON into model lists and passes them, with the
     * post content, to linkifyText.
     */
    public static void linkifyPost(TextView textView, Post post, boolean preserveFormatting) {
        List<Hashtag> hashtags = FokoudModelConverter.toFokoudHashtags(post.getHashtagsJSON());
        List<Mention> mentions = FokoudModelConverter.toFokoudMentions(post.getMentionsJSON());

        linkifyText(textView, post.getContent(), mentions, hashtags, preserveFormatting);
    }

    /**
     * Returns the same spanned text that linkifyText would set, for callers that place it
     * themselves; they need their own LinkMovementMethod on the view for the clickable spans to
     * respond.
     */
    public static SpannableString getLinkifyPostText(String text, List<Mention> mentions, List<Hashtag> hashtags, boolean preserveFormatting) {
        return getFormattedText(text, mentions, hashtags, preserveFormatting);
    }

    public static void linkifyText(TextView textView, String text, List<Mention> mentions, List<Hashtag> hashtags, boolean preserveFormatting) {
        SpannableString spannedText = getFormattedText(text, mentions, hashtags, preserveFormatting);
        textView.setText(spannedText);
        // Without this movement method, ClickableSpan.onClick is never called when the text is
        // tapped.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // This will return a spanned string that contains markdown, hashtag and mention formatting
    private static SpannableString getFormattedText(String text, List<Mention> mentions, List<Hashtag> hashtags, boolean preserveFormatting) {
        // A null text gives a null result, which linkifyText then passes straight to setText.
        if (text == null) {
            return null;
        }

        // Arrange mentions and hashtags, sorted by index descending
        ArrayList entities = new ArrayList();
        // Only entities whose two indices form a non-empty range inside the text are kept; the
        // others are dropped quietly, so the substring calls below stay in range.
        if (hashtags != null) {
            for (Hashtag hashtag : hashtags) {
                // Give a random id to hashtags that have none
                if (hashtag.getId() == null) {
                    // The id becomes part of the tag name, and MarkdownTagHandler later finds this
                    // same Hashtag object by that id, so the generated id is stored on the object
                    // itself.
                    hashtag.setId(UUID.randomUUID().toString());
                }
                if (hashtag.getIndices() != null &&
                        hashtag.getIndices().size() == 2 &&
                        validIndices(hashtag.getIndices(), text)) {
                    entities.add(hashtag);
                }
            }
        }

        if (mentions != null) {
            for (Mention mention : mentions) {
                // Mentions with the id "everyone" are left untagged, so they show as plain text
                // with no click action or highlight.
                if (mention.getIndices() != null &&
                        mention.getIndices().size() == 2 &&
                        validIndices(mention.getIndices(), text) &&
                        !mention.getId().equals(ID_EVERYONE)) {
                    entities.add(mention);
                }
            }
        }

        // Sorts by start index, largest first: compare returns rhs minus lhs, so with starts 3 and
        // 6 the entity at 6 comes first. Each side is read through its own class because the list
        // holds both types untyped.
        Collections.sort(entities, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                int lhsIndex = -1;
                int rhsIndex = -1;
                if (lhs instanceof Hashtag) {
                    lhsIndex = ((Hashtag) lhs).getIndices().get(0);
                } else if (lhs instanceof Mention) {
                    lhsIndex = ((Mention) lhs).getIndices().get(0);
                }
                if (rhs instanceof Hashtag) {
                    rhsIndex = ((Hashtag) rhs).getIndices().get(0);
                } else if (rhs instanceof Mention) {
                    rhsIndex = ((Mention) rhs).getIndices().get(0);
                }
                return rhsIndex - lhsIndex;
            }
        });

        // Add hashtag and mention html elements, escaping the post text around them
        String remainingText = text;
        String taggedText = "";
        // Each pass cuts remainingText at the entity's start, so entities with smaller starts
        // still index into unchanged text. Example: "hi #a @b" with #a at [3,5] and @b at [6,8]:
        // @b goes first, taggedText becomes the wrapped "@b" and remainingText "hi #a "; then #a
        // is wrapped, giving "hi " + wrapped "#a" + " " + wrapped "@b".
        for (Object currentEntity : entities) {
            List<Integer> indices = new ArrayList<>();
            String tagPrepend = "";
            if (currentEntity instanceof Hashtag) {
                Hashtag hashtag = (Hashtag) currentEntity;
                indices = hashtag.getIndices();
                tagPrepend = HASHTAG_PREFIX + hashtag.getId();
            } else if (currentEntity instanceof Mention) {
                Mention mention = (Mention) currentEntity;
                indices = mention.getIndices();
                tagPrepend = MENTION_PREFIX + mention.getId();
            }

            // An entity that overlaps one already handled can end past the shortened
            // remainingText; it is skipped instead of making substring throw.
            if (indices.get(1) > remainingText.length()) {
                continue;
            }

            String beforeIndex = remainingText.substring(0, indices.get(0));
            String tagText = escapeTagOpenings(remainingText.substring(indices.get(0), indices.get(1)));
            // The tag name carries the entity id so the tag handler can map the span back to its
            // Hashtag or Mention.
            tagText = "<" + tagPrepend + ">" + tagText + "</" + tagPrepend + ">";

            // The plain text between this entity and the previously tagged one is escaped here and
            // put in front of the accumulated result.
            taggedText = tagText + escapeTagOpenings(remainingText.substring(indices.get(1))) + taggedText;
            remainingText = beforeIndex;
        }
        // Whatever comes before the first entity is escaped last and joined to the tagged tail.
        text = escapeTagOpenings(remainingText) + taggedText;

        if (!preserveFormatting) {
            // Strip invisible format characters
            text = text.replaceAll("[\\p{Cf}]", "");

            // Collapse repeated newlines into a single newline
            while (text.contains("\n\n")) {
                text = text.replace("\n\n", "\n");
            }

            // After collapsing, at most one leading newline is left, so dropping one character is
            // enough; for example "\n\n\na\n\nb" becomes "\na\nb" and then "a\nb".
            if (text.startsWith("\n")) {
                text = text.substring(1);
            }
        }

        // Add markdown html
        ArrayList<String> linkAddresses = new ArrayList<>();
        // Markdown appends each link address to linkAddresses and names its tag "link-N", where N
        // is the address's position; MarkdownTagHandler uses N to fetch the address back.
        text = Markdown.toMarkdownHtml(text, linkAddresses);
        // Html.fromHtml treats raw newlines as whitespace, so they become br elements, but only
        // after Markdown, whose line-anchored patterns still need the real newlines.
        text = text.replace("\n", "<br/>");
        text = "<html>" + text + "</html>";

        // Html.fromHtml passes the tags it does not handle itself to the tag handler, which
        // receives the original mention and hashtag lists for its id lookups.
        return new SpannableString(Html.fromHtml(text, null, new MarkdownTagHandler(mentions, hashtags, linkAddresses)));
    }

    private static String escapeTagOpenings(String text) {
        // Only "<" is replaced, which is what lets Html.fromHtml read user text as text rather
        // than as the start of a tag.
        return text.replace("<", "&lt;");
    }

    private static boolean validIndices(List<Integer> indices, String text) {
        int indexStart = indices.get(0);
        int indexEnd = indices.get(1);
        int textLength = text.length();
        // Requires 0 <= start < end <= length; for a 5-character text, [0,5] passes while [2,2]
        // and [4,6] fail.
        return indexStart >= 0 && indexStart < textLength && indexEnd <= textLength && indexStart < indexEnd;
    }

    public static void stripUnderlines(TextView textView) {
        // Only spannable text can have its spans swapped in place; any other text is left
        // untouched.
        if (!(textView.getText() instanceof Spannable)) {
            return;
        }

        Spannable s = (Spannable)textView.getText();
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span: spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            // The replacement keeps the same URL and range and differs only in drawing without an
            // underline.
            span = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }
        textView.setText(s);
    }

    /**
     * URLSpan that keeps the default link styling from super and then turns underlining off.
     */
    private static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    // Text tag handler that creates clickable spans for mention, hashtag and link tags and applies styling to horizontal rule, preformatted and code tags.
    public static class MarkdownTagHandler implements Html.TagHandler {
        /**
         * The lists searched by id and by link index. They are the same objects getFormattedText
         * tagged, so generated hashtag ids match the tag names.
         */
        List<Mention> mMentions;
        List<Hashtag> mHashtags;
        List<String> mLinkAddresses;

        public MarkdownTagHandler(List<Mention> mentions, List<Hashtag> hashtags, List<String> linkAddresses) {
            super();
            mMentions = mentions;
            mHashtags = hashtags;
            mLinkAddresses = linkAddresses;
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // For hor and pre, a newline is appended at both the opening and the closing tag
            // before marking, so the block sits on its own lines; append returns the same
            // Editable.
            if (tag.equalsIgnoreCase("hor")) {
                Editable lineBreak = output.append("\n");
                process(opening, lineBreak, new HrSpan());

            } else if (tag.startsWith("link")) {
                // A tag such as "link-2" gives index 2 into the collected addresses. The opening
                // and closing tags share the name, so both resolve to the same address.
                String addressIndexString = tag.split("-")[1];
                int addressIndex = Integer.parseInt(addressIndexString);
                String address = mLinkAddresses.get(addressIndex);
                process(opening, output, new ClickableLink(address));

            } else if (tag.equalsIgnoreCase("code")) {
                process(opening, output, new CodeSpan());

            } else if (tag.equalsIgnoreCase("pre")) {
                Editable lineBreak = output.append("\n");
                process(opening, lineBreak, new PreSpan());

            } else if (tag.startsWith("hashtag")) {
                // Splitting on the prefix leaves the id after "hashtag-". An id not found in the
                // list gives a null hashtag, and its span ignores taps.
                String hashtagId = tag.split(HASHTAG_PREFIX)[1];
                Hashtag hashtag = getHashtagWithId(hashtagId);
                process(opening, output, new ClickableHashtag(hashtag));

            } else if (tag.startsWith("mention")) {
                // As with hashtags, an unknown id gives a null mention, whose span ignores taps
                // and draws without a highlight.
                String mentionId = tag.split(MENTION_PREFIX)[1];
                Mention mention = getMentionWithId(mentionId);
                process(opening, output, new ClickableMention(mention));
            }
        }

        /**
         * Linear search that returns the first hashtag with an equal id, or null.
         */
        private Hashtag getHashtagWithId(String id) {
            for (Hashtag hashtag : mHashtags) {
                if (hashtag.getId().equals(id)) {
                    return hashtag;
                }
            }
            return null;
        }

        private Mention getMentionWithId(String id) {
            for (Mention mention : mMentions) {
                if (mention.getId().equals(id)) {
                    return mention;
                }
            }
            return null;
        }

        /**
         * An opening tag places a zero-length marker of the style's class at the current end of
         * output. The closing tag removes the latest open marker of that class and applies the
         * style object built for the closing tag from the marker's position to the current end. An
         * empty range gets no span. Example: opened at length 4 and closed at length 9, the span
         * covers 4 to 9.
         */
        private void process(boolean opening, Editable output, Object style) {
            int len = output.length();

            if (opening) {
                output.setSpan(style, len, len, Spanned.SPAN_MARK_MARK);
            } else {
                Object obj = getLast(output, style.getClass());
                int where = output.getSpanStart(obj);

                output.removeSpan(obj);

                if (where != len) {
                    output.setSpan(style, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        /**
         * Walks the array from its end and returns the first span whose flags are exactly
         * SPAN_MARK_MARK, i.e. an opening marker not yet closed. Finished spans use
         * SPAN_EXCLUSIVE_EXCLUSIVE and are passed over. Returns null when none is found.
         */
        private Object getLast(Editable text, Class kind) {
            Object[] objects = text.getSpans(0, text.length(), kind);
            if (objects.length == 0) {
                return null;
            } else {
                for (int i = objects.length; i > 0; i--) {
                    if (text.getSpanFlags(objects[i-1]) == Spannable.SPAN_MARK_MARK) {
                        return objects[i-1];
                    }
                }
            }
            return null;
        }
    }

    /**
     * Draws a filled bar, divider_height pixels tall and in the off_white colour, centred
     * vertically in each line the span covers.
     */
    public static class HrSpan implements LineBackgroundSpan {
        @Override
        public void drawBackground(Canvas canvas, Paint paint, int left, int right,
                                   int top, int baseline, int bottom, CharSequence text,
                                   int start, int end, int lineNumber) {
            int oldColor = paint.getColor();
            paint.setColor(AndroidUtil.getColor(FokoApplication.getContext(), R.color.off_white));

            int height = FokoApplication.getContext().getResources().getDimensionPixelSize(R.dimen.divider_height);
            // For example, top 0, bottom 40 and height 2 give lineTop 19, so the bar covers 19 to
            // 21.
            int lineTop = top + (bottom - top - height) / 2;

            Rect rect = new Rect(left, lineTop, right, lineTop + height);
            canvas.drawRect(rect, paint);

            // The Paint is shared with the rest of the line's drawing, so its colour is put back.
            paint.setColor(oldColor);
        }
    }

    /**
     * Setting the typeface in both measure and draw state keeps monospace in effect during layout
     * as well as drawing, so measured widths match what is drawn.
     */
    public static class CodeSpan extends MetricAffectingSpan {
        @Override
        public void updateDrawState(TextPaint paint) {
            // bgColor fills only behind the span's own characters.
            paint.bgColor = AndroidUtil.getColor(FokoApplication.getContext(), R.color.code_background);
            paint.setColor(AndroidUtil.getColor(FokoApplication.getContext(), R.color.code_text));
            paint.setTypeface(Typeface.MONOSPACE);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(Typeface.MONOSPACE);
        }
    }

    /**
     * Monospace text at caption2 size, set in both measure and draw state so lines are laid out
     * with the smaller font, plus a background behind every line of the block.
     */
    public static class PreSpan extends MetricAffectingSpan implements LineBackgroundSpan {
        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(Typeface.MONOSPACE);
            paint.setTextSize(FokoApplication.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_caption2));
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(Typeface.MONOSPACE);
            paint.setTextSize(FokoApplication.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_caption2));
        }

        @Override
        public void drawBackground(Canvas canvas, Paint paint, int left, int right,
                                   int top, int baseline, int bottom, CharSequence text,
                                   int start, int end, int lineNumber) {
            int oldColor = paint.getColor();
            paint.setColor(AndroidUtil.getColor(FokoApplication.getContext(), R.color.pre_background));

            // Fills the whole line box from left to right, not just behind the characters.
            Rect rect = new Rect(left, top, right, bottom);
            canvas.drawRect(rect, paint);

            paint.setColor(oldColor);
        }
    }

    /**
     * Opens SearchActivity with the hashtag's tag as the "filter" extra.
     */
    public static class ClickableHashtag extends ClickableSpan {
        Hashtag mHashtag;

        public ClickableHashtag(Hashtag hashtag) {
            mHashtag = hashtag;
        }

        @Override
        public void onClick(View v) {
            if (mHashtag == null) {
                return;
            }
            Context context = v.getContext();
            Intent intent = new Intent(context, SearchActivity.class);
            intent.putExtra("filter", mHashtag.getTag());
            context.startActivity(intent);
        }

        /**
         * super is not called, so ClickableSpan's default link styling is not applied; only the
         * colour is set.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // No underline
            ds.setColor(FokoApplication.getContext().getResources().getColor(R.color.primary_blue));
        }
    }

    public static class ClickableMention extends ClickableSpan {
        Mention mMention;

        public ClickableMention(Mention mention) {
            mMention = mention;
        }

        @Override
        public void onClick(View v) {
            if (mMention == null) {
                return;
            }
            // The cast needs the view's context to be an Activity.
            Activity activity = (Activity) v.getContext();
            // User mentions open that user's profile by id; any other mention opens the user-list
            // view for the mention.
            if (mMention.isUserType()) {
                Invoker.storeAndExecute(new LaunchProfileViewCommand(activity, mMention.getId()));
            } else {
                Invoker.storeAndExecute(new LaunchUserListViewCommand(activity, mMention, FokoConstants.USERLIST_USERS));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Highlight mentions of the current user or of a user list they belong to
            boolean isReceivingCurrentUser = false;
            if (mMention != null) {
                if (mMention.isUserType()) {
                    isReceivingCurrentUser = mMention.getId().equals(FokoSession.getInstance().getCurrentUserId());
                } else if (mMention.isUserListType()) {
                    Userlist userList;
                    // Membership is judged by finding the mentioned id among the session's user
                    // lists; the loop stops at the first match.
                    Iterator<Userlist> it = FokoSession.getInstance().getUserListData().getUserLists().iterator();
                    while (it.hasNext()) {
                        userList = it.next();
                        if (userList.getId().equals(mMention.getId())) {
                            isReceivingCurrentUser = true;
                            break;
                        }
                    }
                }
            }
            // Highlighted mentions get a yellow background and all others a transparent one.
            ds.bgColor = AndroidUtil.getColor(FokoApplication.getContext(), (isReceivingCurrentUser) ? R.color.yellow : R.color.transparent);
            ds.setColor(FokoApplication.getContext().getResources().getColor(R.color.primary_blue));
        }
    }

    public static class ClickableLink extends ClickableSpan {
        String mLinkAddress;

        public ClickableLink(String linkAddress) {
            mLinkAddress = linkAddress;
        }

        @Override
        public void onClick(final View view) {
            // The cast needs the view's context to be an Activity.
            Activity context = (Activity)view.getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mLinkAddress));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                return;
            }
        }

        /**
         * As with hashtags, super is not called, so only the colour is applied.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // No underline
            ds.setColor(FokoApplication.getContext().getResources().getColor(R.color.primary_blue));
        }
    }
}
