/*
 * Shows one folder's contents with its own toolbar. onCreate reads the folderId and
 * isDocumentPickerMode arguments, builds a FolderModelController and hands its item data set to a
 * DocsAdapter. onCreateView makes the toolbar visible, installs it as the support action bar and
 * binds the title view, and onViewCreated then sets the title and home icon. Picker mode shows the
 * choose-from-docs title with a close icon; otherwise the screen shows the folder's name with a
 * back icon.
 */
package co.eldador.app.newLayout.docs;

import android.content.Context;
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

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.Folder;
import co.eldador.app.helpers.BrandingHelper;

public class FolderFragment extends DocsFragment {

    @BindView(R.id.actionbar_title)
    public TextView mActionBarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The fragment must be created with arguments. A missing folderId is passed on as null,
        // which the controller treats as the community's root folder.
        String folderId = getArguments().getString("folderId");
        Boolean isDocumentPickerMode = getArguments().getBoolean("isDocumentPickerMode", false);
        mModelController = new FolderModelController(folderId, isDocumentPickerMode);
        // The adapter is built after the controller because it takes the data set that the
        // controller created.
        mAdapter = new DocsAdapter(mModelController.mItemDataSet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout layout = root.findViewById(R.id.layout_toolbar);
        layout.setVisibility(View.VISIBLE);

        Toolbar toolbar = root.findViewById(R.id.activity_toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Binding must happen here, before onViewCreated runs init and writes to mActionBarTitle.
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem searchOption = menu.findItem(R.id.action_search);

        // The search item gets the branded search icon, and is then hidden when present.
        BrandingHelper.setMenuItemIcon(getContext(),
                                       menu.findItem(R.id.action_search),
                                       R.drawable.ic_nav_search_black,
                                       FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);

        if (searchOption != null) {
            searchOption.setVisible(false);
        }
    }

    private void init() {
        Folder folder = getArguments().getParcelable("folder");
        // Without a folder argument the title is null, unless picker mode replaces it.
        String title = folder != null ? folder.getName() : null;

        // This is the same argument read in onCreate. Picker mode overrides the title and swaps
        // the back icon for a close icon.
        boolean isDocumentsChooseMode = getArguments().getBoolean("isDocumentPickerMode", false);
        if (isDocumentsChooseMode) {
            title = getResources().getString(R.string.choose_from_docs);
        }

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            Context context = getContext();
            if (!isDocumentsChooseMode) {
                BrandingHelper.setActionBarHomeIcon(context,
                                                    actionBar,
                                                    R.drawable.ic_nav_back_black,
                                                    FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
            }
            else {
                BrandingHelper.setActionBarHomeIcon(context,
                                                    actionBar,
                                                    R.drawable.ic_nav_close,
                                                    FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
            }
            actionBar.setDisplayShowTitleEnabled(true);
        }

        mActionBarTitle.setText(title);
    }

}
