/*
 * A document row holder that is not a RecyclerView ViewHolder. It binds an icon and a name view
 * with ButterKnife when it is built and fills them from a Document in updateModel. It also keeps
 * the current document and a share-item click listener, which subclasses read through the getters.
 */
package co.eldador.app.ui.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.ui.adapters.SharePhotosAdapter;

public class DocumentViewHolder {

    protected Document mDocument;

    @BindView(R.id.item_feed_document_image)
    ImageView mIcon;
    @BindView(R.id.item_feed_document_name)
    TextView mName;


    private SharePhotosAdapter.ShareItemClickListener mClickListener;

    public DocumentViewHolder(View itemView) {
        // ButterKnife picks the generated binding for the object's runtime class. A
        // DocumentEditViewHolder therefore gets its edit binding, and that binding also fills
        // these base fields.
        ButterKnife.bind(this,itemView);
    }

    public void updateModel(Document document, Context context) {
        mDocument = document;

        // getTypeDrawable supplies a drawable resource id that is resolved against the given
        // context.
        setIconBackground(document.getTypeDrawable(), context);
        mName.setText(document.getName());
    }

    private void setIconBackground(int resId, Context context) {
        mIcon.setImageDrawable(ContextCompat.getDrawable(context, resId));
    }

    public Document getDocument() { return mDocument; }

    public void setClickListener(SharePhotosAdapter.ShareItemClickListener listener) {
        this.mClickListener = listener;
    }

    public SharePhotosAdapter.ShareItemClickListener getClickListener() { return this.mClickListener; }
}
