/*
 * Shows the email address a sign-in link was sent to, taken from the current session, and offers
 * two ways out. Back defers to the registration activity's back handling, and try again restarts
 * registration from its start.
 */
package co.eldador.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoSession;
import co.eldador.app.R;

public class MagicLinkSentFragment extends BaseSignupFragment {
    @BindView(R.id.signin_email_textview)
    TextView txtEmail;

    public static Fragment newInstance() {
        return new MagicLinkSentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration_magiclink, container, false);
        ButterKnife.bind(this, view);

        // The email is read once, when the view is built, so later session changes are not shown.
        txtEmail.setText(FokoSession.getInstance().getCurrentUserEmail());

        return view;
    }

    @OnClick(R.id.registration_back)
    public void onBackClick() {
        getRegistrationActivity().onBackPressed();
    }

    @OnClick(R.id.registration_tryagain)
    public void onTryAgainClick() {
        getRegistrationActivity().navigateToStart();
    }
}
