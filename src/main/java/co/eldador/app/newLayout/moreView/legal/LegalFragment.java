/*
 * Shows a list of legal documents under a branded toolbar, with the search action hidden. The
 * model controller builds a LegalDataSet with an item row and a divider row for the terms and for
 * the privacy policy. The adapter wraps that data set, and both are created once in onCreate. Each
 * new view reattaches the same adapter, so the list survives when the view is recreated.
 */
package co.eldador.app.newLayout.moreView.legal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.newLayout.fkKit.FKFragment;

/**
 * Purpose : LegalFragment is responsible for showing legal options like Privacy Policy and Terms and Conditions.
 */

public class LegalFragment extends FKFragment {

    @BindView(R.id.activity_toolbar)
    Toolbar mActionBar;

    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;

    @BindView(R.id.legal_recyclerview)
    RecyclerView mLegalRecyclerView;

    /**
     * Both are created in onCreate rather than in onCreateView, so the rows are generated once per
     * fragment instance.
     */
    private LegalAdapter mAdapter;
    private LegalModelController mModelController;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The controller's constructor generates the rows right away, so the data set is already
        // filled when the adapter receives it.
        mModelController = new LegalModelController(getContext());
        mAdapter = new LegalAdapter(mModelController.mItemDataSet);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_legal, container, false);
        ButterKnife.bind(this, v);
        init();
        mLegalRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The layout manager must be set for the RecyclerView to lay out rows. The adapter is
        // reattached to the newly bound view each time the view is created.
        mLegalRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        return v;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The search item exists only in some host menus, so it is hidden only when found.
        MenuItem item = menu.findItem(R.id.action_search);
        if(item!=null) {
            item.setVisible(false);
        }
    }

    /**
     * Runs only when attached to an activity: it installs the toolbar, switches to the custom
     * action bar layout with a branded close icon as the home indicator, and sets the title.
     */
    private void init() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if(activity != null) {
            activity.setSupportActionBar(mActionBar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(R.layout.custom_action_bar);
                actionBar.setDisplayHomeAsUpEnabled(true);
                BrandingHelper.setActionBarHomeIcon(getContext(), actionBar, R.drawable.ic_nav_close, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
            }
            mActionbarTitle.setText(getString(R.string.legal));
        }
    }
}
