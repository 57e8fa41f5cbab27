/*
 * Shows an upgrade prompt whose single button opens the app's store page through an ACTION_VIEW
 * intent. onCreateView inflates the layout and binds it, and that binding attaches the button's
 * click handler to onClick.
 */
package co.eldador.app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.R;

public class PleaseUpgradeFragment extends BaseFragment {
  /**
   * The public no-argument constructor lets the framework recreate the fragment; newInstance is
   * the way to supply arguments.
   */
  public PleaseUpgradeFragment() {
    // Required empty public constructor
  }

  public static PleaseUpgradeFragment newInstance(String mPostId) {
    PleaseUpgradeFragment fragment = new PleaseUpgradeFragment();
    Bundle args = new Bundle();
    args.putString("postId", mPostId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_please_update, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @OnClick(R.id.please_update_btn)
  public void onClick() {
    // getActivity() is used without a null check, so this relies on the fragment being attached
    // when the click arrives.
    Activity activity = getActivity();
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.app")));
  }
}
