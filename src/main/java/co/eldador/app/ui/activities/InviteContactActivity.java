/*
 * Hosts the contact-invite fragment under a toolbar with an up arrow. On a fresh start it adds the
 * fragment only once READ_CONTACTS is available, either at once or from the permission callback.
 * After recreation it reuses the fragment already in the container. Contact taps from the fragment
 * come back through the listener interface and are forwarded to that fragment to toggle selection.
 */
package co.eldador.app.ui.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.InviteContactFragment;
import co.eldador.app.utilities.Logger;

public class InviteContactActivity extends FokoActionBarActivity implements
        InviteContactFragment.OnContactsInteractionListener {
    private static final int REQUEST_READ_CONTACTS = 0;
    private InviteContactFragment mFragment;
    /**
     * This field hides the base class's activity_toolbar; the subclass binding fills this one and
     * the base binding fills the inherited one.
     */
    @BindView(R.id.activity_toolbar) Toolbar activity_toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        ButterKnife.bind(this);
        setSupportActionBar(activity_toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.invite_contacts);

        // While permission is pending nothing is added here; a denial leaves the container empty.
        if (savedInstanceState == null && mayRequestContacts()) {
            loadInviteContactsFragment();
        } else if (savedInstanceState != null) {
            mFragment = (InviteContactFragment) getFragmentManager()
                    .findFragmentById(R.id.fragment_container);
        }
    }

    private void loadInviteContactsFragment() {
        mFragment = InviteContactFragment.newInstance();
        getFragmentManager().beginTransaction().add(R.id.fragment_container, mFragment).commit();
    }

    /**
     * Returns true below Android M, where permissions are granted at install, or when already
     * granted; otherwise it starts the request and returns false so the caller waits for the
     * callback.
     */
    private boolean mayRequestContacts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] grantResults, int permissions[]) {
        if (requestCode == REQUEST_READ_CONTACTS && permissions.length == 1
                && permissions[0] == PackageManager.PERMISSION_GRANTED) {
            loadInviteContactsFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up and back both leave with the same pull-in-left, push-out-right animation pair.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Logged, then forwarded to the fragment; the tap is dropped if no fragment has been added
     * yet.
     */
    @Override
    public void onContactSelected(String contactId) {
        Logger.i("SELECTED:" + contactId);
        if (mFragment != null) {
            mFragment.toggleContactSelection(contactId);
        }
    }

    @Override
    public void onSelectionCleared() {
    }
}
