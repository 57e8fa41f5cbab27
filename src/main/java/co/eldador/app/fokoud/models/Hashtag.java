/*
 * Finds hashtags in message text. For each one it keeps the tag with its leading '#', an optional
 * id, and a two-element list of start and end character offsets. getHashtagsFromString scans with
 * TAG_PATTERN and builds one Hashtag per match, in text order. The class also moves between
 * Android components as a Parcelable, writing and reading the two offsets, the tag and the id in
 * one fixed order.
 */
package co.eldador.app.fokoud.models;

import android.content.ContentResolver;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hashtag class used to store data of hashtags in messages.
 */

public class Hashtag implements RestObject, Parcelable {

    private String id;

    public List<Integer> indices;

    private String tag;

    /**
     * Indices always starts as exactly [start, end], with end exclusive as Matcher reports it.
     */
    public Hashtag(String tag, int start, int end) {
        this.tag = tag;
        indices = new ArrayList<>();
        indices.add(start);
        indices.add(end);
    }

    public List<Integer> getIndices() {
        return indices;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    // A hashtag starts the text or follows whitespace or punctuation other than '/'
    private final static Pattern TAG_PATTERN =
            Pattern.compile("(?:^|\\s|[\\p{Punct}&&[^/]])(#[\\p{L}0-9-_]+)");

    public static List<Hashtag> getHashtagsFromString(final String str, final String userId, ContentResolver contentResolver) {
        // Returns null, not an empty list, for null or empty input. Text with no match gives an
        // empty list.
        if (str == null || str.length() == 0) return null;

        List<Hashtag> hashtagList = new ArrayList<>();
        // Hashtags
        Matcher matcher = TAG_PATTERN.matcher(str);
        // The character before '#' is consumed by the match. In "#a #b" both tags are still found,
        // but in "x#a" or "a/#b" none is, because a letter or '/' comes before the '#'.
        while (matcher.find()) {
            String tag = matcher.group(1);
            // The captured group holds exactly one '#', since the character class after it
            // excludes '#'. Stripping it here and re-adding it below leaves "#fun" unchanged.
            tag = tag.replace("#","");
            // These are the bounds of the captured hashtag, excluding any leading whitespace or
            // punctuation. For "hi #fun" the match is " #fun", giving start 3 and end 7, where the
            // '#' itself is at 3.
            final int start = matcher.start(1);
            final int end = matcher.end();
            final String hashtag = "#" + tag;
            Hashtag newHashtag =  new Hashtag(hashtag, start, end);
            hashtagList.add(newHashtag);
        }
        return hashtagList;
    }

    @Override
    public void afterConversionFromJson() {

    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }

    //<editor-fold desc="Parcelable">
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Always writes two ints, using -1 for a missing offset, so the Parcel constructor can
        // read two back without checking. Keep this order in step with that constructor.
        dest.writeInt(indices.size() > 0 ? indices.get(0) : -1);
        dest.writeInt(indices.size() > 1 ? indices.get(1) : -1);

        dest.writeString(tag);
        dest.writeString(id);
    }

    public static final Parcelable.Creator<Hashtag> CREATOR = new Parcelable.Creator<Hashtag>() {
        @Override
        public Hashtag createFromParcel(Parcel source) {
            return new Hashtag(source);
        }
        @Override
        public Hashtag[] newArray(int size) {
            return new Hashtag[size];
        }
    };

    /**
     * Reads in the order writeToParcel wrote. After a round trip, indices holds exactly two
     * values, either of which may be -1.
     */
    protected Hashtag(Parcel in) {
        indices = new ArrayList<>();
        indices.add(in.readInt());
        indices.add(in.readInt());

        tag = in.readString();
        id = in.readString();
    }
    //</editor-fold>

}
