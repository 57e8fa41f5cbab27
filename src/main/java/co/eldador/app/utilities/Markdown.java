/*
 * Converts a small Markdown subset to HTML with one regex pass per MarkdownType over the whole
 * string, in the fixed order set by toMarkdownHtml, so each pass sees the tags that earlier passes
 * inserted. Each pass repeatedly finds the next match, wraps its inner text in the type's tag and
 * searches again. Matches that lie inside link, pre or code elements, or that follow a URL-like
 * word, are skipped. The Link pass records each address in the caller's list and names its tag by
 * that position.
 */
package co.eldador.app.utilities;

import android.util.Patterns;
import android.webkit.URLUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Markdown to HTML conversion logic.
// Supports code blocks, code spans, links, horizontal rules, blockquotes, headers, bold, strikethrough & italics in that order of priority.
public class Markdown {
    /**
     * Code blocks and spans run first, so later passes find their contents already wrapped and
     * leave them alone. Links run before the emphasis passes. Double markers run before single
     * ones, so "__" is not consumed as two italic underscores.
     */
    public static String toMarkdownHtml(String text, List<String> linkAddresses) {
        // Ordering of markdown parsing logic matters!
        text = parseMarkdown(text, MarkdownType.Preformatted);
        text = parseMarkdown(text, MarkdownType.Code);
        text = parseMarkdownForLinks(text, MarkdownType.Link, linkAddresses);
        text = parseMarkdown(text, MarkdownType.Hr);
        text = parseMarkdown(text, MarkdownType.Blockquote);
        text = parseMarkdown(text, MarkdownType.Blockquote_EndOfInput);
        text = parseMarkdown(text, MarkdownType.H2);
        text = parseMarkdown(text, MarkdownType.H1);
        text = parseMarkdown(text, MarkdownType.Bold_Underscore);
        text = parseMarkdown(text, MarkdownType.Bold_Star);
        text = parseMarkdown(text, MarkdownType.Strikethrough);
        text = parseMarkdown(text, MarkdownType.Italic);

        return text;
    }

    private static String parseMarkdown(String input, MarkdownType markdownType) {
        return parseMarkdownForLinks(input, markdownType, null);
    }

    /**
     * linkAddresses is only read for the Link type; every other type passes null.
     */
    private static String parseMarkdownForLinks(String input, MarkdownType markdownType, List<String> linkAddresses) {
        String regex = "";
        // Types that set no tag keep "b", which covers both bold variants.
        String tag = "b";
        String markdownTag = "";
        switch (markdownType) {
            case Preformatted:
                // DOTALL lets ".*?" run across lines; the lazy match ends each block at the next
                // fence of three or more backticks.
                regex = "`{3,}.*?\\n.*?`{3,}";
                tag = "pre";
                markdownTag = "`{3,}";
                break;
            case Code:
                // Matches a run of backticks up to the next run; the removal below then strips
                // every backtick in the match.
                regex = "`+.+?`+";
                tag = "code";
                markdownTag = "`";
                break;
            case Link:
                regex = "\\[.+?\\]\\(.+?\\)";
                tag = "link-";
                break;
            case Hr:
                // Matches a line made only of dashes, underscores, stars and whitespace. Because
                // \s also matches newlines, the check below rejects matches with fewer than three
                // non-space characters.
                regex = "^[-_\\*\\s]{3,}$";
                tag = "hor";
                break;
            case Blockquote:
                // A quote runs from a line starting with ">" to the first blank line; the next
                // type covers a quote that ends the input without one.
                regex = "^>.+?\\n\\n";
                tag = "blockquote";
                markdownTag = ">";
                break;
            case Blockquote_EndOfInput:
                regex = "^>.+?\\z";
                tag = "blockquote";
                markdownTag = ">";
                break;
            case H2:
                // "## " headers become h4 and "# " headers h3.
                regex = "^## +?.+?$";
                tag = "h4";
                markdownTag = "## +?";
                break;
            case H1:
                regex = "^# +?.+?$";
                tag = "h3";
                markdownTag = "# +?";
                break;
            case Bold_Underscore:
                regex = "__.+?__";
                markdownTag = "__";
                break;
            case Bold_Star:
                regex = "\\*\\*.+?\\*\\*";
                markdownTag = "\\*\\*";
                break;
            case Strikethrough:
                regex = "~~.+?~~";
                tag = "s";
                markdownTag = "~~";
                break;
            case Italic:
                regex = "_.+?_";
                tag = "i";
                markdownTag = "_";
                break;
        }

        // Matches of inline types are rejected when they span a blank line, and block types remove
        // only their leading marker. Preformatted is neither, so all of its fences are removed.
        boolean isEndTag = false;
        boolean isBlockTag = false;
        switch (markdownType) {
            case Code:
            case Bold_Underscore:
            case Bold_Star:
            case Strikethrough:
            case Italic:
                isEndTag = true;
                break;
            case Link:
            case Hr:
            case Blockquote:
            case Blockquote_EndOfInput:
            case H2:
            case H1:
                isBlockTag = true;
                break;
        }

        String text = input;
        int cursor = 0;
        boolean keepSearching = true;

        // After a replacement the cursor stays put, so the search restarts there in the rewritten
        // text. After a skipped match it moves one character past the match start. The loop ends
        // when nothing matches at or after the cursor.
        while (keepSearching) {
            Pattern p = Pattern.compile(regex, Pattern.MULTILINE | Pattern.DOTALL);
            Matcher matcher = p.matcher(text);

            if (matcher.find(cursor)) {
                boolean escape = false;

                // For inline tags, check that we haven't found a string that contains a full
                // block tag (eliminates formatting of blocks that contain inline tags)
                if (isEndTag && matcher.group().contains("\n\n")) {
                    escape = true;
                } else if (markdownType == MarkdownType.Hr && matcher.group().replaceAll("\\s", "").length() < 3) {
                    escape = true;
                }

                if (!escape) {
                    String prependStr = text.substring(0, matcher.start());
                    String innerHtml;
                    String extraHtmlSuffix = "";
                    if (markdownType == MarkdownType.Link) {
                        int splitIndex = matcher.group().lastIndexOf("](");
                        innerHtml = matcher.group().substring(1, splitIndex);
                        String linkAddressForHtml = matcher.group().substring(splitIndex + 2, matcher.group().length() - 1);
                        linkAddressForHtml = formatUrl(linkAddressForHtml);
                        // The suffix is the list size before the add, so the tag "link-0" points
                        // at exactly this address.
                        extraHtmlSuffix = String.valueOf(linkAddresses.size());
                        linkAddresses.add(linkAddressForHtml);
                    } else {
                        if (markdownType == MarkdownType.Hr) {
                            // hor elements get a non-breaking space as their content.
                            innerHtml = "&nbsp;";
                        } else {
                            if (isBlockTag) {// Only remove markdownTag from first match
                                innerHtml = matcher.group().replaceFirst(markdownTag, "");
                            } else {
                                innerHtml = matcher.group().replaceAll(markdownTag, "");
                            }
                        }
                    }

                    innerHtml = "<" + tag + extraHtmlSuffix + ">" + innerHtml + "</" + tag + extraHtmlSuffix + ">";
                    String appendStr = text.substring(matcher.end());

                    // Don't replace the found string if it's already part of html
                    if (isPartOfLink(prependStr) || wrappedInPreformatted(innerHtml, appendStr)) {
                        cursor = matcher.start() + 1;
                    } else {
                        text = prependStr + innerHtml + appendStr;
                    }
                } else {
                    cursor = matcher.start() + 1;
                }
            } else {
                keepSearching = false;
            }
        }

        return text;
    }

    /**
     * Takes the last space-separated word before the match and tests it with Patterns.WEB_URL, so
     * markers inside a URL-like word, such as underscores, are not formatted.
     */
    private static boolean isPartOfLink(String start) {
        String[] split = start.split(" ", -1);
        if (Patterns.WEB_URL == null) {
            return false;
        } else {
            return Patterns.WEB_URL.matcher(split[split.length - 1]).matches();
        }
    }

    /**
     * For each of link-N, pre and code, compares split counts. More closing than opening tags in
     * the new element, or in the rest of the text, means the match sits inside an open element.
     * Example: a rest of "x</code> y" splits into two parts on "</code>" and one on "<code>", so
     * the result is true.
     */
    private static boolean wrappedInPreformatted(String matchedString, String appendStr) {
        String[] tags = {"link-\\d+?", "pre", "code"};
        for (String tag : tags) {
            String closeTag = "</" + tag + ">";
            String openTag = "<" + tag + ">";
            String[] split = matchedString.split(closeTag, -1);
            String[] splitAppend = matchedString.split(openTag, -1);
            if (split.length > splitAppend.length) {
                return true;
            }
            split = appendStr.split(closeTag, -1);
            splitAppend = appendStr.split(openTag, -1);
            if (split.length > splitAppend.length) {
                return true;
            }
        }

        return false;
    }

    private static String formatUrl(String url) {
        if (URLUtil.isValidUrl(url)) {
            return url;
        } else {
            return "http://" + url;
        }
    }

    /**
     * Constants are listed in the order toMarkdownHtml applies them.
     */
    public enum MarkdownType {
        Preformatted,
        Code,
        Link,
        Hr,
        Blockquote,
        Blockquote_EndOfInput,
        H2,
        H1,
        Bold_Underscore,
        Bold_Star,
        Strikethrough,
        Italic,
    }
}
