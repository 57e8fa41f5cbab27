package co.eldador.app.newLayout.channel.channelList.viewholders;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchChannelListViewCommand;
import co.eldador.app.events.channel.ChannelLoadStartEvent;
import co.eldador.app.events.channel.ChannelSearchStartEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.KeyboardUtil;

import de.greenrobot.event.EventBus;

/**
 * Header row of the channel list: a search box that posts ChannelSearchStartEvent on every text
 * change but the clear button's, and an add button that opens the list of channels to join or create.
 */
public class ChannelListHeaderViewHolder extends RecyclerViewViewHolder implements SearchView.OnQueryTextListener {

    @BindView(R.id.item_channel_searchView)
    SearchView mSearchView;
    @BindView(R.id.item_channel_list_add)
    ImageView mChannelListAdd;
    private ImageView closeButton;
    //to show the "x" on the query edittext in case of given focus by the user.
    private boolean isSearchFocused = false;
    private final Context mContext;

    public ChannelListHeaderViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @OnClick(R.id.item_channel_list_add)
    public void onClick() {
        Invoker.storeAndExecute(new LaunchChannelListViewCommand((Activity) itemView.getContext()));
    }

    /**
     * Runs on every rebind, so the listeners are set again each time and the model's query is
     * written back into the field.
     */
    @Override
    public void updateViewWithData(RecyclerViewItem viewItem) {
        ChannelListHeaderViewModelProtocol headerViewModel = (ChannelListHeaderViewModelProtocol) viewItem.getData();
        String searchQuery = headerViewModel.getQuery();
        mSearchView.onActionViewExpanded();
        mSearchView.clearFocus();
        mSearchView.setOnQueryTextListener(this);

        int searchPlateId = mContext.getResources().getIdentifier("android:id/search_src_text", null, null);
        final EditText searchPlate = mSearchView.findViewById(searchPlateId);
        if (searchPlate != null) {
            searchPlate.setText(searchQuery);
            if (!searchQuery.isEmpty())
                searchPlate.setSelection(searchQuery.length());
            searchPlate.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            Drawable searchIcon = mContext.getResources().getDrawable(R.drawable.ic_search);
            searchPlate.setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null);
        }

        //replace the default onclick listener of the "x" button with our own.
        int closeButtonId = mSearchView.getContext()
            .getResources()
            .getIdentifier("android:id/search_close_btn", null, null);

        closeButton = mSearchView.findViewById(closeButtonId);
        if (closeButton != null) {
            if (isSearchFocused)
                closeButton.setVisibility(View.VISIBLE);
            // Clearing the search loads the followed channels again, and only them: the text is
            // cleared with the query listener off, so no search for "" races the load.
            closeButton.setOnClickListener(v -> {
                if (searchPlate != null) {
                    mSearchView.setOnQueryTextListener(null);
                    searchPlate.setText("");
                    mSearchView.setOnQueryTextListener(this);
                }
                mSearchView.clearFocus();
                isSearchFocused = false;
                KeyboardUtil.hide(mSearchView);
                EventBus.getDefault().post(new ChannelLoadStartEvent());
            });
        }

        // Gaining focus starts a search with the current query.
        mSearchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                new Handler().post(() -> {
                    if (closeButton != null) {
                        closeButton.setVisibility(View.VISIBLE);
                    }
                });

                isSearchFocused = true;
                EventBus.getDefault().post(new ChannelSearchStartEvent(mSearchView.getQuery().toString()));
            }
        });
    }

    /**
     * Searching already happens on each text change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new ChannelSearchStartEvent(newText));
        return false;
    }
}
