/*
 * Immutable event carrying whether a profile field hit its character limit; ProfileEditFragment
 * uses it to enable saving.
 */
package co.eldador.app.newLayout.profile.event;

public class ProfileDataChangeEvent {
    private final boolean mCharacterLimitReached;

    public ProfileDataChangeEvent(boolean characterLimitReached) {
        mCharacterLimitReached = characterLimitReached;
    }

    public boolean isCharacterLimitReached() {
        return mCharacterLimitReached;
    }
}
