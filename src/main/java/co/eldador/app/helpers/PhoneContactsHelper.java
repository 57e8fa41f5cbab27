/*
 * Searches the device contacts for names containing a keyword and returns Contact objects that
 * carry an email address. getMatchingContacts queries the Contacts table with a LIKE filter, then
 * runs a second query on the Email data table for each contact row. Each non-null email is put on
 * its own Contact, and readContact rebuilds a fresh Contact from the same row for the next email.
 * The finally block closes both cursors.
 */
package co.eldador.app.helpers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import co.eldador.app.ui.datamodels.Contact;
import co.eldador.app.utilities.Logger;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactsHelper {

    /**
     * The outer loop checks this before reading each new contact row, so a contact with several
     * emails can push the list past this count.
     */
    public static final int MAX_SEARCH_RESULTS = 10;
    private static final String[] PROJECTION = new String[]{
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
    };

    public static List<Contact> getMatchingContacts(Context context, String keyword) {
        List<Contact> results = new ArrayList<>();

        // The keyword is wrapped in % wildcards, so "ann" matches "Joanne". Any % or _ inside the
        // keyword also acts as a wildcard, and a null keyword becomes the text "null".
        String selection = ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?";
        String[] selectionArgs = { "%" + keyword + "%" };

        ContentResolver cr = context.getContentResolver();
        Cursor cur = null;
        Cursor emailCur = null;
        // Read by name rather than from PROJECTION, so this must equal the projected thumbnail
        // column's name for getColumnIndex to find it.
        String AVATAR_COLUMN = "photo_thumb_uri";

        try {
            cur = cr.query(ContactsContract.Contacts.CONTENT_URI, PROJECTION, selection, selectionArgs, null);

            if (cur.getCount() > 0) {
                while (cur.moveToNext() && results.size() < MAX_SEARCH_RESULTS ) {
                    // Logs every projected column name and value of the current row.
                    for (int i = 0; i < cur.getColumnCount(); i++) {
                        Logger.i("contacts", cur.getColumnName(i));
                        Logger.i("contacts", cur.getString(i));
                    }

                    Contact contact = new Contact();

                    String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                    contact.setId(id);
                    contact.setDisplayName(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));

                    // The thumbnail is optional, and a null value leaves the avatar unset.
                    if (cur.getString(cur.getColumnIndex(AVATAR_COLUMN)) != null) {
                        contact.setAvatarImgUri(Uri.parse(cur.getString(cur.getColumnIndex(AVATAR_COLUMN))));
                    }

                    Logger.i("contacts", id + ":" + contact.getDisplayName());

                    // Selects every Email data row whose CONTACT_ID equals this contact's id, with
                    // all columns because the projection is null.
                    emailCur = cr.query(
                            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                            new String[]{id}, null);

                    while (emailCur.moveToNext()) {
                        // This would allow you get several email addresses
                        String name = emailCur.getString(
                                emailCur.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Email.DISPLAY_NAME));
                        Log.e("Name :", name);

                        String email = emailCur.getString(
                                emailCur.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Email.DATA));
                        Log.e("Email", String.valueOf(email));
                        contact.setEmailAddress(email);

                        // Each email yields a separate result. For a contact with two emails, the
                        // first Contact is added with email one, then readContact builds a new
                        // Contact from the same row, which gets email two and is added too. A null
                        // email is set on the pending Contact but never added.
                        if (email != null) {
                            results.add(contact);
                            contact = readContact(cur, AVATAR_COLUMN);
                        }
                    }
                    emailCur.close();
                }
            }
        }
        finally {
            if (cur != null) {
                cur.close();
            }

            if (emailCur != null) {
                emailCur.close();
            }
        }

        return results;
    }

    /**
     * Copies id, display name and optional avatar URI from the cursor's current row without moving
     * it.
     */
    private static Contact readContact(Cursor cur, String avatarColumn) {
        Contact contact = new Contact();
        contact.setId(cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID)));
        contact.setDisplayName(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
        String avatar = cur.getString(cur.getColumnIndex(avatarColumn));
        if (avatar != null) {
            contact.setAvatarImgUri(Uri.parse(avatar));
        }
        return contact;
    }
}
