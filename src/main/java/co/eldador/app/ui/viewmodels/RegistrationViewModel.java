/*
 * Holds the first and last name entered during sign-up. It parcels them and also keeps them as
 * Gson JSON in private SharedPreferences under the "signupState" key. The no-argument constructor
 * starts an asynchronous fetch of the user's languages when the session has none yet. On success
 * the result goes into FokoSession; on failure a NetworkErrorEvent is posted on the default
 * EventBus. Saved state flows through saveUserState, then getSavedModelState and fromSharedPrefs
 * to restore it, and clearUserState removes it.
 */
package co.eldador.app.ui.viewmodels;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.user.UserNetworkController;
import co.eldador.app.network.user.response.UserLanguages;
import co.eldador.app.newLayout.events.NetworkErrorEvent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.greenrobot.event.EventBus;

public class RegistrationViewModel extends BaseViewModel {
    /**
     * Preference key under which saveUserState, getSavedModelState and clearUserState all store
     * the JSON.
     */
    private static final String SHARED_PREF_SIGNUPSTATE_KEY = "signupState";
    private static final String TAG = "SignUpActivityViewModel";

    public static final Parcelable.Creator<RegistrationViewModel> CREATOR = new Parcelable.Creator<RegistrationViewModel>() {
        @Override public RegistrationViewModel createFromParcel(final Parcel in) {
            return new RegistrationViewModel(in);
        }

        @Override public RegistrationViewModel[] newArray(final int size) {
            return new RegistrationViewModel[size];
        }
    };

    private String mFirstName;
    private String mLastName;

    public RegistrationViewModel() {
        // Only this constructor triggers the fetch; the Parcel constructor does not. Gson uses an
        // accessible no-argument constructor when deserializing, so fromSharedPrefs can also start
        // the request.
        if (FokoSession.getInstance().getUserISOCodes() == null) {
            getUsersLanguages();
        }
    }



    public void getUsersLanguages() {
        // Returns immediately. The languages arrive later through the callbacks, and nothing here
        // waits for them.
        UserNetworkController.getUserLanguages(
                new NetworkCompletion<UserLanguages>() {
                    @Override protected void handleSuccess(final UserLanguages response) {
                        FokoSession.getInstance().setUserISOCodes(response.getLanguages());
                    }

                    @Override protected void handleError(final Throwable error) {
                        EventBus.getDefault().post(new NetworkErrorEvent(error));
                    }
                }
        );

    }

    public RegistrationViewModel(final Parcel in) {
        mFirstName = in.readString();
        mLastName = in.readString();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(final String firstName) {
        // Trims surrounding whitespace, for example " Ana " becomes "Ana". A null argument throws
        // a NullPointerException.
        mFirstName = firstName.trim();
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(final String lastName) {
        mLastName = lastName.trim();
    }

    public String toSharedPrefs() {
        final Gson gson = new GsonBuilder().create();
        // Gson skips transient fields by default, so BaseViewModel's handler and listener list are
        // not written.
        return gson.toJson(this);
    }

    public static RegistrationViewModel fromSharedPrefs(final String encodedModel) {
        // An empty string is what getSavedModelState returns when nothing is saved, so that case
        // yields null rather than a parse attempt.
        if (encodedModel == null || encodedModel.equals("")) {
            return null;
        }

        final Gson gson = new GsonBuilder().create();
        RegistrationViewModel model;
        try {
            model = gson.fromJson(encodedModel, RegistrationViewModel.class);
        } catch (final Exception e) {
            Log.e(TAG, "fromSharedPrefs", e);
            model = null;
        }

        return model;
    }

    public void saveUserState(final Context context) {
        final SharedPreferences.Editor editor = getSignupStateSharedPrefs(context).edit();
        editor.putString(SHARED_PREF_SIGNUPSTATE_KEY, toSharedPrefs());
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public static void clearUserState(final Context context) {
        final SharedPreferences.Editor editor = getSignupStateSharedPrefs(context).edit();
        editor.remove(SHARED_PREF_SIGNUPSTATE_KEY);
        editor.apply();
    }

    public static String getSavedModelState(final Context context) {
        // Returns an empty string when nothing was saved, which fromSharedPrefs maps to null.
        return getSignupStateSharedPrefs(context).getString(SHARED_PREF_SIGNUPSTATE_KEY, "");
    }

    private static SharedPreferences getSignupStateSharedPrefs(final Context context) {
        // The preferences file name comes from FokoApplication's simple class name. saveUserState,
        // clearUserState and getSavedModelState all use this same file.
        return context.getSharedPreferences(FokoApplication.class.getSimpleName(),
                                            Context.MODE_PRIVATE);
    }
}
