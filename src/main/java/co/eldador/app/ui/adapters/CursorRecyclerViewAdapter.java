/*
 * Adapts an Android Cursor to a RecyclerView, answering item count and ids from the cursor's _id
 * column while the data is marked valid. A registered DataSetObserver flips that validity flag and
 * refreshes the list when the cursor changes or is invalidated. swapCursor replaces the cursor by
 * moving the observer, rereading the _id column, calling the subclass's loadData and notifying.
 * changeCursor also closes the old cursor.
 */
package co.eldador.app.ui.adapters;

import android.database.Cursor;
import android.database.DataSetObserver;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CursorRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private boolean headerFlag;
    private Cursor mCursor;
    private boolean mDataValid;
    private int mRowIdColumn;
    private final DataSetObserver mDataSetObserver;


    private class NotifyingDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            mDataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            mDataValid = false;
            notifyDataSetChanged();
        }
    }

    public CursorRecyclerViewAdapter(Cursor cursor) {
        mCursor = cursor;
        mDataValid = true;
        // Unlike swapCursor, this uses getColumnIndex, so a cursor without _id yields -1 here
        // rather than throwing. loadData is not called from the constructor.
        mRowIdColumn = cursor != null ? cursor.getColumnIndex("_id") : -1;
        mDataSetObserver = new NotifyingDataSetObserver();

        if(mCursor != null) {
            mCursor.registerDataSetObserver(mDataSetObserver);
        }
    }

    public Cursor getCursor() {
        return mCursor;
    }

    @Override
    public int getItemCount() {
        return mDataValid && mCursor != null ? mCursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 when the data is invalid, there is no cursor or the position cannot be
        // reached.
        return mDataValid && mCursor != null && mCursor.moveToPosition(position) ? mCursor.getLong(mRowIdColumn) : 0L;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // The argument is ignored, and stable ids are always turned on.
        super.setHasStableIds(true);
    }
    public abstract void loadData();

    public void changeCursor(Cursor cursor) {
        Cursor c = swapCursor(cursor);
        if(c != null) {
            c.close();
        }
    }

    public Cursor swapCursor(Cursor newCursor) {
        // Swapping in the same cursor does nothing and returns null, so changeCursor then closes
        // nothing.
        if (newCursor == mCursor) {
            return null;
        } else {
            Cursor oldCursor = mCursor;
            if(oldCursor != null && mDataSetObserver != null) {
                oldCursor.unregisterDataSetObserver(mDataSetObserver);
            }

            mCursor = newCursor;
            if(newCursor != null) {
                if(mDataSetObserver != null) {
                    newCursor.registerDataSetObserver(mDataSetObserver);
                }

                // Throws if the new cursor has no _id column, and by then mCursor is already
                // replaced and the observer already registered.
                mRowIdColumn = newCursor.getColumnIndexOrThrow("_id");
                mDataValid = true;
                loadData();
                notifyDataSetChanged();
            } else {
                mRowIdColumn = -1;
                mDataValid = false;
                notifyDataSetChanged();
            }

            return oldCursor;
        }
    }
}
