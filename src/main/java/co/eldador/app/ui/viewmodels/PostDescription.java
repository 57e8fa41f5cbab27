/*
 * Holds the pieces of a post being composed: image path with the prior image path, text, hashtags,
 * mentions, place and poll. Parceling stores only the place's id and looks the Place up again
 * through the content resolver of FokoDataManager's context when unparceled. The poll travels as
 * JSON produced by FokoudModelConverter and is parsed back by the same converter. Unparceling
 * therefore needs FokoDataManager to already hold a context.
 */
package co.eldador.app.ui.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import co.eldador.app.FokoDataManager;
import co.eldador.app.dao.FokoudModelConverter;
import co.eldador.app.dao.Place;
import co.eldador.app.fokoud.models.Hashtag;
import co.eldador.app.fokoud.models.Mention;
import co.eldador.app.fokoud.models.Poll;

import java.util.List;

public class PostDescription
        implements Parcelable {
    public static final Creator<PostDescription> CREATOR = new Creator<PostDescription>() {
        @Override public PostDescription createFromParcel(final Parcel in) {
            return new PostDescription(in);
        }

        @Override public PostDescription[] newArray(final int size) {
            return new PostDescription[size];
        }
    };
    /**
     * Fields are package-private. Hashtags have no setter here, so they are set only through
     * package access or the parcel.
     */
    String mImagePath;
    String mPostText;
    String mPreviousImagePath;
    List<Hashtag> mPostHashTags;
    List<Mention> mPostMentions;
    Place mPlace;
    Poll mPoll;

    public PostDescription() {
    }

    public String getPreviousImagePath() {
        return mPreviousImagePath;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public String getPostText() {
        return mPostText;
    }

    public List<Mention> getPostMentions() {
        return mPostMentions;
    }

    public Poll getPoll() {
        return mPoll;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Write order must match the Parcel constructor: image path, text, hashtags, mentions,
        // place id, previous image path, then poll.
        dest.writeString(mImagePath);
        dest.writeString(mPostText);
        // writeTypedList accepts a null list, and createTypedArrayList then gives back null, so
        // empty-versus-null is preserved.
        dest.writeTypedList(mPostHashTags);
        dest.writeTypedList(mPostMentions);
        // Only the id is written, not the whole Place. A null place writes a null string, which
        // the constructor treats as no place.
        if (mPlace != null) {
            dest.writeString(mPlace.getId());
        } else {
            dest.writeString(null);
        }
        dest.writeString(mPreviousImagePath);
        dest.writeString(FokoudModelConverter.toDAOPollJson(mPoll));
    }

    protected PostDescription(final Parcel in) {
        mImagePath = in.readString();
        mPostText = in.readString();
        mPostHashTags = in.createTypedArrayList(Hashtag.CREATOR);
        mPostMentions = in.createTypedArrayList(Mention.CREATOR);
        final String placeId = in.readString();
        if (placeId != null) {
            // Skipped when no id was written, which leaves mPlace null.
            mPlace = Place.getPlaceWithId(placeId,
                                          FokoDataManager.getInstance()
                                                         .getContext()
                                                         .getContentResolver());
        }
        mPreviousImagePath = in.readString();
        // Reads the JSON written by FokoudModelConverter.toDAOPollJson and turns it back into a
        // Poll.
        mPoll = FokoudModelConverter.toFokoudPolls(in.readString());
    }

    public Place getPlace() {
        return mPlace;
    }

    public void setPlace(final Place place) {
        mPlace = place;
    }

    public void setPostText(final String postText) {
        mPostText = postText;
    }

    /**
     * Moves the current path into the previous slot before replacing it. For example, image "a"
     * then updateImagePath("b") gives previous "a" and image "b". setImagePath below leaves the
     * previous path untouched.
     */
    public void updateImagePath(final String imagePath) {
        mPreviousImagePath = mImagePath;
        mImagePath = imagePath;
    }

    public void setImagePath(final String imagePath) {
        mImagePath = imagePath;
    }

    public void setMentions(final List<Mention> mentions) {
        mPostMentions = mentions;
    }

    public void setPoll(final Poll poll) {
        mPoll = poll;
    }

}
