/*
 * Contacts matching the search text are loaded on a background thread and come back through the
 * default EventBus. Only the main-thread handler delivers them, and only while the fragment is
 * resumed and registered. The selection lives in mSelectedContacts, keyed by contact id, and both
 * the row checks and the Send menu item are rebuilt from it. A row tap goes to the host, which
 * calls back toggleContactSelection. Send hands the addresses to
 * InviteMessageActivity.sendEmailInvitations, and its completion or exception event then closes
 * the screen or shows an error.
 */
package co.eldador.app.ui.fragments;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import co.eldador.app.R;
import co.eldador.app.helpers.PhoneContactsHelper;
import co.eldador.app.tasks.InvitationTask;
import co.eldador.app.ui.activities.FokoActionBarActivity;
import co.eldador.app.ui.activities.InviteMessageActivity;
import co.eldador.app.ui.datamodels.Contact;
import co.eldador.app.utilities.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the phone's contacts that have an e-mail address, searchable by name, and invites the
 * checked ones by e-mail to the current community, or with the host's "isChannel" extra to the
 * current channel. A tap is reported to the host, which toggles the contact back here. Needs the
 * read-contacts permission, which the host asks for before adding this fragment.
 */
public class InviteContactFragment extends ListFragment implements SearchView.OnQueryTextListener {

    /**
     * Implemented by the host activity.
     */
    public interface OnContactsInteractionListener {
        void onContactSelected(String contactId);

        void onSelectionCleared();
    }

    /**
     * Set by casting the attaching context, so attaching to a context that does not implement the
     * interface throws ClassCastException.
     */
    private OnContactsInteractionListener mListener;
    private ContactAdapter mAdapter;
    /**
     * LinkedHashMap keeps the order in which contacts were checked, so the e-mail list is sent in
     * that order; a contact unchecked and checked again moves to the end.
     */
    private final Map<String, Contact> mSelectedContacts = new LinkedHashMap<>();
    /**
     * Text of the latest load request; results of any earlier load are dropped when they arrive.
     */
    private String mCurrentKeyword;

    public static InviteContactFragment newInstance() {
        return new InviteContactFragment();
    }

    /**
     * Contacts found for one search text, posted from the background load.
     */
    public static class ContactsLoadedEvent {
        private final List<Contact> mContacts;
        private final String mKeyword;

        public ContactsLoadedEvent(List<Contact> contacts, String keyword) {
            mContacts = contacts;
            mKeyword = keyword;
        }

        public String getKeyword() {
            return mKeyword;
        }

        public List<Contact> getContacts() {
            return mContacts;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (OnContactsInteractionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and neither the search box nor the
        // Send item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter = new ContactAdapter(getActivity());
        setListAdapter(mAdapter);
        // A tap also flips the row's check through the ListView itself; updateCheckedRows later
        // sets every row to match mSelectedContacts.
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        loadContacts("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        // While paused the fragment is not a subscriber, so events posted in that time are not
        // delivered to it.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    private void loadContacts(String keyword) {
        // Taken on the main thread so the background job never touches the activity itself.
        Context context = getActivity().getApplicationContext();
        // Set before the job starts: if "an" is requested and then "ann", a late result for "an"
        // fails the keyword check in the handler and is ignored.
        mCurrentKeyword = keyword;
        // The query runs off the main thread and its result is posted as an event;
        // onEventMainThread receives it on the main thread.
        AsyncExecutor.create().execute(() ->
                EventBus.getDefault().post(new ContactsLoadedEvent(PhoneContactsHelper.getMatchingContacts(context, keyword), keyword)));
    }

    public void onEventMainThread(ContactsLoadedEvent event) {
        // Only the load for the text now in the box is shown.
        if (!event.getKeyword().equals(mCurrentKeyword)) {
            return;
        }
        // Rows are replaced wholesale, then checks are re-applied because row positions changed
        // with the new list.
        mAdapter.clear();
        mAdapter.addAll(event.getContacts());
        updateCheckedRows();
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // Only the id goes to the host; the selection changes when the host calls
        // toggleContactSelection.
        mListener.onContactSelected(mAdapter.getItem(position).getId());
    }

    /**
     * Checks the contact when unchecked and the other way round. The selection is kept across
     * searches, so contacts found by several searches can be invited at once.
     */
    public void toggleContactSelection(String contactId) {
        if (mSelectedContacts.containsKey(contactId)) {
            mSelectedContacts.remove(contactId);
        } else {
            // A contact can only be added if it is in the current result list; an id that is not
            // shown leaves the selection unchanged.
            for (int i = 0; i < mAdapter.getCount(); i++) {
                Contact contact = mAdapter.getItem(i);
                if (contact.getId() != null && contact.getId().equals(contactId)) {
                    mSelectedContacts.put(contactId, contact);
                    break;
                }
            }
        }
        updateCheckedRows();
        // Rebuilds the options menu so the Send item appears on the first check and disappears
        // when the last one is removed.
        getActivity().invalidateOptionsMenu();

        // Also fires when the toggled id was not found and nothing was selected before.
        if (mSelectedContacts.isEmpty()) {
            mListener.onSelectionCleared();
        }
    }

    private void updateCheckedRows() {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Rows are matched by contact id, so a contact checked under one search shows as
            // checked again when a later search lists it.
            getListView().setItemChecked(i, mSelectedContacts.containsKey(mAdapter.getItem(i).getId()));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(this);

        // Sending is offered once a contact is checked.
        if (!mSelectedContacts.isEmpty()) {
            // Added in code rather than from the menu resource, so the item exists only while
            // something is checked.
            MenuItem sendItem = menu.add(getString(R.string.send));
            sendItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            sendItem.setOnMenuItemClickListener(item -> {
                sendInvitations();
                return true;
            });
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        loadContacts(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each keystroke starts a new load; mCurrentKeyword makes only the latest one count.
        loadContacts(newText);
        return true;
    }

    private void sendInvitations() {
        List<String> emails = new ArrayList<>();
        for (Contact contact : mSelectedContacts.values()) {
            emails.add(contact.getEmailAddress());
        }
        ((FokoActionBarActivity) getActivity()).showLoadingIndicator();
        // The host activity's intent chooses the target through its isChannel extra, which is
        // false when absent.
        InviteMessageActivity.sendEmailInvitations(emails, getActivity().getIntent().getBooleanExtra("isChannel", false));
    }

    /**
     * Success closes the host with RESULT_OK, so the caller can tell that invitations went out.
     */
    public void onEventMainThread(InvitationTask.InvitationCompleteEvent event) {
        ((FokoActionBarActivity) getActivity()).hideLoadingIndicator();
        ToastUtil.showToast(getString(R.string.invitations_sent), Toast.LENGTH_LONG);
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * On failure the screen stays open with the selection intact, so Send can be pressed again.
     */
    public void onEventMainThread(InviteMessageActivity.InvitationExceptionEvent event) {
        ((FokoActionBarActivity) getActivity()).hideLoadingIndicator();
        ToastUtil.showToast(getString(R.string.error_generic), Toast.LENGTH_LONG);
    }

    /**
     * One checkable row per contact: its name and e-mail address.
     */
    private static class ContactAdapter extends ArrayAdapter<Contact> {
        ContactAdapter(Context context) {
            // The framework multiple-choice row is a checkable text view with id text1, which
            // getView overwrites.
            super(context, android.R.layout.simple_list_item_multiple_choice);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // super.getView fills text1 from the contact's toString first; the text is then
            // replaced with the name followed by the address in angle brackets.
            View view = super.getView(position, convertView, parent);
            Contact contact = getItem(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(contact.getDisplayName() + " <" + contact.getEmailAddress() + ">");
            return view;
        }
    }
}
