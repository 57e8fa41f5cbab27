/*
 * Lists Document rows for editing in an ArrayAdapter, reusing each row's DocumentEditViewHolder
 * through the view tag. getView also records which holder currently shows which document, keyed by
 * file id. updateProgress uses that record to push upload percentages straight into the visible
 * row without rebinding the list.
 */
package co.eldador.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.eldador.app.R;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.ui.viewholders.DocumentEditViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentsAdapter extends ArrayAdapter<Document> {

    private SharePhotosAdapter.ShareItemClickListener mClickListener;

    private final Map<String, DocumentEditViewHolder> mDocumentMap = new HashMap<>();

    public DocumentsAdapter(@NonNull Context context, @NonNull List<Document> objects) {
        // Resource id 0 is passed because getView inflates its own layout and never uses the
        // ArrayAdapter default.
        super(context, 0, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        DocumentEditViewHolder holder;

        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_feed_documents_item_edit, parent, false);
            holder = new DocumentEditViewHolder(convertView);
            // The listener is attached only when a row view is first created. setClickListener
            // must therefore be called before rows are built for them to receive it.
            holder.setClickListener(mClickListener);
            convertView.setTag(holder);
        } else {
            holder = (DocumentEditViewHolder)convertView.getTag();
        }

        Document d = getItem(position);
        if (d != null) {
            holder.updateModel(d, getContext());
        }

        // A recycled holder is first removed from its earlier key, and each put replaces the earlier
        // holder for that id.
        mDocumentMap.values().remove(holder);
        mDocumentMap.put(d.getFileId(), holder);

        return convertView;
    }

    public void updateProgress(String fileName, int percentUploaded) {
        // The key must be the document's file id as stored in getView. An id with no recorded
        // holder is ignored.
        if(mDocumentMap.get(fileName) != null) {
            mDocumentMap.get(fileName).updateProgress(percentUploaded);
        }
    }

    public void setClickListener(SharePhotosAdapter.ShareItemClickListener listener) {
        mClickListener = listener;
    }
}
