/*
 * Shows the top-level docs screen for the current community's root folder, outside picker mode,
 * through a MainDocsModelController. Its toolbar is set up only when the DocActionbarVisibility
 * argument holds that same string. In that case the toolbar becomes the support action bar with a
 * custom view, a close icon and the docs title. The search menu item is hidden either way.
 */
package co.eldador.app.newLayout.docs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.helpers.BrandingHelper;

public class MainDocsFragment extends DocsFragment {

    @BindView(R.id.activity_toolbar)
    Toolbar mActivityToolbar;
    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;
    @BindView(R.id.layout_toolbar)
    LinearLayout mToolBarLayout;
    
    String mVisibility;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        String rootFolderId = FokoSession.getInstance().getCurrentCommunity().getRootFolderId();
        mModelController = new MainDocsModelController(rootFolderId, false);
        mAdapter = new DocsAdapter(mModelController.mItemDataSet);
        
        // Arguments are optional here. Without them mVisibility stays null and the toolbar setup
        // is skipped.
        if (getArguments() != null) {
            mVisibility = getArguments().getString("DocActionbarVisibility");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound before init reads them.
        ButterKnife.bind(this, root);
        init();
        return root;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem searchOption = menu.findItem(R.id.action_search);
        if (searchOption != null) {
            searchOption.setVisible(false);
        }
    }

    private void init(){
        if (mVisibility != null && mVisibility.equals("DocActionbarVisibility")) {
            mToolBarLayout.setVisibility(View.VISIBLE);
            AppCompatActivity mainActivity = (AppCompatActivity) getActivity();
            if (mainActivity != null) {
                mainActivity.setSupportActionBar(mActivityToolbar);

                ActionBar ab = mainActivity.getSupportActionBar();
                if (ab != null) {
                    // setDisplayOptions replaces all display flags with show-custom only, so
                    // home-as-up is turned back on after it.
                    ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                    ab.setCustomView(R.layout.custom_action_bar);
                    ab.setDisplayHomeAsUpEnabled(true);

                    BrandingHelper.setActionBarHomeIcon(getContext(),
                                                        ab,
                                                        R.drawable.ic_nav_close,
                                                        FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
                }
                // Setting the title needs the activity but not the action bar, so it runs even
                // when ab is null.
                mActionbarTitle.setText(getString(R.string.docs));
            }
        }
    }

}
