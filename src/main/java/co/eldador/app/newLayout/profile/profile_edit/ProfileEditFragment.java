/*
 * Shows an editable list of profile fields for one user and saves it. onCreate builds a
 * ProfileEditModelController from the "userId" argument and an adapter over that controller's item
 * data set. onCreateView then binds views, configures the toolbar and loads the data. Event bus
 * handlers react to avatar edit and delete requests, user sync completion and field changes, and
 * onActivityResult stores a captured or picked avatar. Save writes the user locally and then sends
 * it over the network, posting ProfileSavedEvent and closing on success, or showing an inline
 * email error or a toast on failure.
 */
package co.eldador.app.newLayout.profile.profile_edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchImageGalleryCommand;
import co.eldador.app.dao.User;
import co.eldador.app.fokoud.models.ErrorResponse;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.authenticate.response.ServicesErrorResponse;
import co.eldador.app.network.user.UserNetworkController;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.newLayout.profile.event.ProfileDataChangeEvent;
import co.eldador.app.newLayout.profile.event.ProfileImageDeleteEvent;
import co.eldador.app.newLayout.profile.event.ProfileImageEditEvent;
import co.eldador.app.newLayout.profile.event.ProfileSavedEvent;
import co.eldador.app.tasks.SyncUserTask;
import co.eldador.app.ui.viewmodels.PhotoCaptureViewModel;
import co.eldador.app.utilities.CameraHelper;
import co.eldador.app.utilities.KeyboardUtil;
import co.eldador.app.utilities.MenuHelper;
import co.eldador.app.utilities.ToastUtil;
import co.eldador.app.utilities.ValidationUtil;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;

public class ProfileEditFragment extends FKFragment {
    @BindView(R.id.profile_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.child_layout)
    ConstraintLayout mChildLayout;
    @BindView(R.id.activity_toolbar)
    Toolbar mActivityToolbar;
    @BindView(R.id.actionbar_title)
    TextView mActionBarTitle;
    @BindView(R.id.button_save)
    Button mSave;
    @BindView(R.id.back)
    ImageView mBack;
    /**
     * Owns the loaded User and the item data set; the adapter reads the same data set object.
     */
    private ProfileEditModelController mModelController;
    private ProfileEditAdapter mAdapter;
    /**
     * Holds the camera capture path between launching the camera and onActivityResult, and is kept
     * in the saved state bundle.
     */
    private PhotoCaptureViewModel mPhotoCaptureViewModel;

    /**
     * The argument key "userId" must match the key read back in onCreate.
     */
    public static ProfileEditFragment newInstance(String userId) {
        ProfileEditFragment result = new ProfileEditFragment();

        Bundle arguments = new Bundle();
        arguments.putString("userId", userId);
        result.setArguments(arguments);

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every create builds the controller and adapter. A restore reads back the photo capture
        // view model from "photoCaptureVM".
        mModelController = new ProfileEditModelController(getArguments().getString("userId"), getContext());
        // The adapter wraps the controller's own data set, so later loadData calls refill the list
        // the adapter already reads, and only a notifyDataSetChanged is needed to show them.
        mAdapter = new ProfileEditAdapter(mModelController.mItemDataSet);
        if (savedInstanceState == null) {
            mPhotoCaptureViewModel = new PhotoCaptureViewModel();

        } else {
            mPhotoCaptureViewModel = savedInstanceState.getParcelable("photoCaptureVM");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persisting the view model lets onActivityResult still read the capture path if the
        // fragment is recreated while the camera is open.
        outState.putParcelable("photoCaptureVM", mPhotoCaptureViewModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results from the camera or gallery requests are handled; cancellations
        // and other request codes are ignored.
        if ((requestCode == FokoConstants.REQUEST_CODE_CAMERA
                || requestCode == FokoConstants.REQUEST_CODE_IMAGE_GALLERY)
                && resultCode == Activity.RESULT_OK) {
            User user = mModelController.getUser();
            // With no loaded user there is nothing to attach the avatar to, so the result is
            // dropped.
            if (user != null) {
                String imagePath;
                if (requestCode == FokoConstants.REQUEST_CODE_CAMERA) {
                    // The path comes from the same view model object that was handed to
                    // CameraHelper.launchCamera.
                    imagePath = mPhotoCaptureViewModel.getPhotoCapturePath();
                } else {
                    // The gallery returns its picks as a string list under "select_result".
                    // Exactly one pick is accepted: a null list, an empty list or two picks all
                    // return without saving anything.
                    List<String> result = data.getStringArrayListExtra("select_result");
                    if (result != null && result.size() == 1) {
                        imagePath = result.get(0);
                    } else {
                        return;
                    }
                }
                // The application context is passed, not the activity context.
                user.saveAvatar(getActivity().getApplicationContext(), imagePath);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment_recycler_view, container, false);
        // The ButterKnife bind must come before init and setupProfileView, because both use the
        // bound views.
        setHasOptionsMenu(true);
        ButterKnife.bind(this, view);

        init();
        setupProfileView();
        return view;
    }

    private void init() {
        // Sets the child layout's left and right margins to NO_MARGIN. The params are set back on
        // the view so the new margins take effect.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mChildLayout.getLayoutParams();
        layoutParams.leftMargin = FokoConstants.NO_MARGIN;
        layoutParams.rightMargin = FokoConstants.NO_MARGIN;
        mChildLayout.setLayoutParams(layoutParams);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Toolbar setup is skipped if the fragment is not attached to an activity.
        if (activity != null) {
            activity.setSupportActionBar(mActivityToolbar);
            mActionBarTitle.setText(getString(R.string.profile_edit_title));
            mSave.setVisibility(View.VISIBLE);
            // The back button shows the close icon, tinted through the navigation bar item
            // branding theme.
            BrandingHelper.setViewBackground(getContext(), mBack, R.drawable.ic_close, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
        }
    }

    private void setupProfileView() {
        // The layout manager and adapter are attached before loadData fills the data set.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        mModelController.loadData();
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, matching each method to an
     * event by its parameter type.
     */
    public void onEventMainThread(ProfileImageEditEvent event) {
        FokoApplication.instance.getTracker().sendEvent("Profile", "Edit avatar");

        MenuHelper.BuildPhotoSourcePickerDialog(getContext(), new MenuHelper.PhotoSourceDialogListener() {
            @Override
            public void onPhotoSourceCameraClick() {
                // Passing the view model lets the capture path be read later in onActivityResult.
                CameraHelper.launchCamera(ProfileEditFragment.this, mPhotoCaptureViewModel);
            }

            @Override
            public void onPhotoSourceImageBrowserClick() {
                Invoker.storeAndExecute(new LaunchImageGalleryCommand(ProfileEditFragment.this, false));
            }
        });
    }

    /**
     * Reloads only when the synced user is the one being edited. loadData re-reads the user from
     * the content resolver, regenerates all rows and clears any stored save error.
     */
    public void onEventMainThread(SyncUserTask.SyncUserTaskCompleteEvent event) {
        if (event.getUser().getId().equals(mModelController.getUser().getId())) {
            mModelController.loadData();
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(ProfileImageDeleteEvent event) {
        FokoApplication.instance.getTracker().sendEvent("Profile", "Remove avatar");
        User user = mModelController.getUser();
        if (user != null) {
            // The avatar is removed through the User object, and the list is redrawn without
            // regenerating its items.
            user.deleteAvatar(getContext());
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(ProfileDataChangeEvent event) {
        // Save is enabled only when all four checks pass: no field over its limit, a valid first
        // name, a valid last name and a valid email string. For example, a reached limit disables
        // Save even if every value is valid. The email check applies even when the data set leaves
        // out the Email row.
        mSave.setEnabled(!event.isCharacterLimitReached() && ValidationUtil.isValidValue(mModelController.getUser().getFirstName()) && ValidationUtil.isValidValue(mModelController.getUser().getLastName()) && ValidationUtil.isValidEmail(mModelController.getUser().getEmailsAsString()));
    }

    @OnClick(R.id.button_save)
    public void onClickSave() {
        // The user is saved locally first, and the network update starts after that with the same
        // User object.
        mModelController.getUser().save(getActivity().getApplicationContext());

        UserNetworkController.updateUser(mModelController.getUser(), new NetworkCompletion<User>(getActivity()) {
            @Override
            protected void handleSuccess(User response) {
                EventBus.getDefault().post(new ProfileSavedEvent());
                // The fragment may have been detached by the time the response arrives, so the
                // back stack is popped only while an activity is still present.
                if (ProfileEditFragment.this.getActivity() != null)
                ProfileEditFragment.this.getActivity().getSupportFragmentManager().popBackStackImmediate();
            }

            @Override
            protected void handleError(Throwable error) {
                KeyboardUtil.hide(ProfileEditFragment.this.getView());

                // Only RetrofitError failures get handling; any other Throwable leaves the screen
                // unchanged apart from the hidden keyboard.
                if (error instanceof RetrofitError) {
                    RetrofitError retrofitError = (RetrofitError) error;
                    ServicesErrorResponse errorResponse = ServicesErrorResponse.buildFromError(retrofitError);
                    // Services-style error bodies carrying a non-empty errors map take this
                    // branch. Other bodies fall back to the generic ErrorResponse parsing below.
                    if (errorResponse != null && errorResponse.getErrors() != null && errorResponse.getErrors().size() > 0) {
                        // Only the first error entry is used. A key that names no
                        // ProfileSaveErrorType constant falls through to the toast.
                        Map.Entry<?, ?> errorEntry = (Map.Entry<?, ?>) errorResponse.getErrors().entrySet().iterator().next();
                        String errorKey = (String) errorEntry.getKey();
                        FokoTypes.ProfileSaveErrorType error400Type = null;
                        try {
                            // valueOf throws IllegalArgumentException for a name with no matching
                            // constant, which leaves error400Type null.
                            error400Type = FokoTypes.ProfileSaveErrorType.valueOf(errorKey);
                        } catch (IllegalArgumentException ignored) {
                        }
                        if (FokoTypes.ProfileSaveErrorType.EMAIL_ALREADY_EXISTS.equals(error400Type)) {
                            // Rebuilds the rows with the error type, so the field view models can
                            // show it. This overload does not re-read the user, so the values the
                            // user typed stay in place.
                            mModelController.loadData(error400Type);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // The message is formatted from the HTTP status code as text and the
                            // first error key.
                            String statusMessage = ProfileEditFragment.this.getString(R.string.error_invalid_request_data, String.valueOf(retrofitError.getResponse().getStatus()), errorEntry.getKey());
                            ToastUtil.showToast(statusMessage, Toast.LENGTH_LONG);
                        }
                    } else {
                        ErrorResponse response = ErrorResponse.buildFromError((RetrofitError) error);
                        // The toast appears only when the error message is non-blank, yet the text
                        // shows the error name rather than the message.
                        if (response != null && response.getError().getMessage() != null && !response.getError().getMessage().trim().isEmpty()) {
                            String statusMessage = ProfileEditFragment.this.getString(R.string.error_invalid_request_data, String.valueOf(retrofitError.getResponse().getStatus()), response.getError().getName());
                            ToastUtil.showToast(statusMessage, Toast.LENGTH_LONG);
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void onClickBack() {
        KeyboardUtil.hide(getView());
        // Shows the discard notice and leaves the screen without calling save.
        ToastUtil.showToast(getString(R.string.profile_edit_discard_changes), Toast.LENGTH_LONG);
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }
}
