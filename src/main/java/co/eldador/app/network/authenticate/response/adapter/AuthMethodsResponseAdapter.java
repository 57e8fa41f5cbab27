/*
 * Holds the reply to an authentication-methods lookup: a temporary login token, a list of
 * onboarding types, a user id and a shared-user flag. The onboarding strings are turned into
 * OnboardingType values by NetworkConstants.OnboardingType.get. One constructor takes a list of
 * strings and skips any string that get rejects. Another takes a single type along with the user
 * id and shared flag. The temporary token is only ever set through its setter.
 */
package co.eldador.app.network.authenticate.response.adapter;

import android.util.Log;

import co.eldador.app.network.NetworkConstants;

import java.util.ArrayList;
import java.util.List;

public class AuthMethodsResponseAdapter {

    // --> Members
    String mTemporaryLoginToken;
    List<NetworkConstants.OnboardingType> mOnboardingTypes;
    String mFokoudUserId;
    Boolean mIsSharedUser;

    // --> Constructor

    public AuthMethodsResponseAdapter() {

    }

    /**
     * A null list leaves mOnboardingTypes null rather than empty, so getOnboardingTypes can return
     * null.
     */
    public AuthMethodsResponseAdapter(List<String> onboardingTypes) {

        if (onboardingTypes != null) {

            mOnboardingTypes = new ArrayList<>();

            for (String string : onboardingTypes) {

                // A string that makes get throw IllegalArgumentException is logged and dropped, so
                // the list can be shorter than the input; for example, two strings with one
                // rejected give a one-element list.
                try {
                    mOnboardingTypes.add(NetworkConstants.OnboardingType.get(string));
                } catch(IllegalArgumentException ex) {
                    Log.e("AuthMethodsResponse", ex.toString());
                }

            }

        }

    }

    public AuthMethodsResponseAdapter(String onboardingType, String fokoudUserId, Boolean isSharedUser) {

        mOnboardingTypes = new ArrayList<>();
        // There is no catch here, so an exception thrown by get leaves this constructor.
        mOnboardingTypes.add(NetworkConstants.OnboardingType.get(onboardingType));

        mFokoudUserId = fokoudUserId;
        mIsSharedUser = isSharedUser;
    }

    // --> Getters & Setters

    public String getTemporaryLoginToken() {
        return mTemporaryLoginToken;
    }

    public void setTemporaryLoginToken(String temporaryLoginToken) {
        mTemporaryLoginToken = temporaryLoginToken;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this adapter.
     */
    public List<NetworkConstants.OnboardingType> getOnboardingTypes() {
        return mOnboardingTypes;
    }

    public void setOnboardingTypes(List<NetworkConstants.OnboardingType> onboardingTypes) {
        mOnboardingTypes = onboardingTypes;
    }

    public String getFokoudUserId() {
        return mFokoudUserId;
    }

    public void setFokoudUserId(String fokoudUserId) {
        mFokoudUserId = fokoudUserId;
    }

    public Boolean isSharedUser() {
        return mIsSharedUser;
    }

    public void setIsSharedUser(Boolean isSharedUser) {
        mIsSharedUser = isSharedUser;
    }
}
