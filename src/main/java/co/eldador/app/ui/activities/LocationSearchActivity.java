/*
 * Hosts the location search fragment and routes the layout's cancel and save buttons and the back
 * key to it. The intent supplies the fragment's filePath and placeId extras, and a locationFilter
 * extra switches the title text.
 */
package co.eldador.app.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.LocationSearchFragment;

public class LocationSearchActivity extends FokoActionBarActivity{
    private static final String TAG = LocationSearchActivity.class.getSimpleName();
    LocationSearchFragment mFragment;
    @BindView(R.id.location_activity_title) TextView mActivityTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);
        ButterKnife.bind(this);

        // Only the key's presence matters; its value is never read.
        if(getIntent().hasExtra("locationFilter")) {
            mActivityTitle.setText(getResources().getString(R.string.filter_feed));
        }

        // The fragment is created and added only on a fresh start, so recreation does not add it
        // twice. On recreation mFragment is looked up from the container.
        if (savedInstanceState == null) {
            mFragment = LocationSearchFragment.newInstance(getIntent().getStringExtra("filePath"),
                    getIntent().getStringExtra("placeId"));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mFragment).commit();
        } else {
            mFragment = (LocationSearchFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.place_cancel_action)
    public void onCancelClick() {
        // The fragment gets its back handling before the activity finishes; mFragment must be set,
        // which both onCreate paths do when the container holds the fragment.
        mFragment.onBackPressed();
        finish();
    }

    @OnClick(R.id.place_save_action)
    public void onSaveClick() {
        mFragment.onSaveClick();
    }

    @Override
    public void onBackPressed() {
        // Fragment cleanup runs first, then the default back handling.
        mFragment.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
