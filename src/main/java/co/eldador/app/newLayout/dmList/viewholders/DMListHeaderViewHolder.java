/*
 * Drives the header row of the direct-message list, which holds a search field and an add button.
 * Each bind reads the query from the row's view model and puts it back into the search field's
 * text box. It then replaces the close button's click action and installs a focus listener.
 * Typing, focusing and clearing become event-bus posts: a search event carrying the query, or a
 * load event after a clear. The close button reference and the focus flag are fields that the bind
 * shares with the listeners it installs.
 */
package co.eldador.app.newLayout.dmList.viewholders;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchNewDirectMessageViewCommand;
import co.eldador.app.events.channel.DMLoadStartEvent;
import co.eldador.app.events.channel.DMSearchStartEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

public class DMListHeaderViewHolder extends RecyclerViewViewHolder implements SearchView.OnQueryTextListener {

    @BindView(R.id.item_dm_searchView)
    SearchView mSearchView;
    @BindView(R.id.item_dm_list_add)
    ImageView mDMListAdd;
    /**
     * Set during updateViewWithData and read by the listeners installed there and by
     * onQueryTextChange.
     */
    private ImageView closeButton;
    //to show the "x" on the query edittext in case of given focus by the user.
    private boolean isSearchFocused = false;
    /**
     * Context used to look up framework view ids, drawables and the input method service.
     */
    private final Context mContext;


    public DMListHeaderViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    /**
     * Shows the add button only when the current community's settings allow direct messages;
     * INVISIBLE keeps the button's layout space when it is hidden.
     */
    private void checkAddNewDMAvailability() {
        boolean allowed = FokoSession.getInstance().getCurrentCommunity().getSettings().directMessageAllowed();
        mDMListAdd.setVisibility(allowed ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The cast assumes the row was inflated with an Activity as its context.
     */
    @OnClick(R.id.item_dm_list_add)
    public void onClick() {
        Invoker.storeAndExecute(
            new LaunchNewDirectMessageViewCommand((Activity) itemView.getContext()));
    }

    @Override
    public void updateViewWithData(RecyclerViewItem viewItem) {
        checkAddNewDMAvailability();
        // The row data must implement DMListHeaderViewModelProtocol, or this cast throws
        // ClassCastException.
        DMListHeaderViewModelProtocol headerViewModel = (DMListHeaderViewModelProtocol) viewItem.getData();
        String searchQuery = headerViewModel.getQuery();
        // Expanding and then clearing focus shows the row with an open search field that does not
        // hold focus.
        mSearchView.onActionViewExpanded();
        mSearchView.clearFocus();
        mSearchView.setOnQueryTextListener(this);

        // Customize search view
        int searchPlateId = mContext.getResources().getIdentifier("android:id/search_src_text", null, null);
        final EditText searchPlate = mSearchView.findViewById(searchPlateId);
        if(searchPlate != null){
            searchPlate.setText(searchQuery);
            // Puts the cursor after restored text, so query "ab" gives selection 2; this is
            // skipped for an empty query.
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

        // The framework close button is found by the same lookup by name.
        closeButton = this.mSearchView.findViewById(closeButtonId);
        if (closeButton != null) {
            // Keeps the button visible after a rebind if the user had focused the search earlier.
            if (this.isSearchFocused)
                closeButton.setVisibility(View.VISIBLE);
            // Replaces the default clear action: besides emptying the text, it drops focus, hides
            // the keyboard and posts DMLoadStartEvent rather than a search event.
            closeButton.setOnClickListener(v -> {
                //reset the edittext and clear focus from this view
                searchPlate.setText("");
                  mSearchView.clearFocus();
                isSearchFocused = false;
                hideKeyboard(searchPlate);
                EventBus.getDefault().post(new DMLoadStartEvent());
            });
        }

        // On any focus change the close button is shown and the flag is set; only gaining focus
        // posts a search with the current query.
        mSearchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
              // The visibility change is posted, so it runs after the current focus handling has
              // returned.
              new Handler().post(() -> {
                  closeButton.setVisibility(View.VISIBLE);
              });

              isSearchFocused = true;
              if (hasFocus) {
                  EventBus.getDefault().post(new DMSearchStartEvent(mSearchView.getQuery().toString()));
              }

        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; searching already
        // happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every keystroke posts a search event with the full current text; nothing here delays or
        // merges them.
        closeButton.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new DMSearchStartEvent(newText));
        return false;
    }

    /**
     * HIDE_IMPLICIT_ONLY hides the keyboard only if it was not shown explicitly.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

}
