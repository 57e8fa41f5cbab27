/*
 * Builds one grid row by inflating a cell for each item into the root LinearLayout, using the
 * folder layout for a Folder and the document layout for a Document. Each cell gets its own
 * listeners: a folder or document tap posts a click event on the default EventBus, and a
 * document's overflow button opens DocumentDetailsActivity with the document's id. Thumbnails load
 * through Glide. After the items, empty placeholders fill the columns the items leave unused, so a
 * short row still has getNumColumns children.
 */
package co.eldador.app.newLayout.docs.viewholders;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Folder;
import co.eldador.app.fokoud.models.ImageInfo;
import co.eldador.app.newLayout.docs.events.DocsDocumentViewDidClickEvent;
import co.eldador.app.newLayout.docs.events.DocsFolderViewDidClickEvent;
import co.eldador.app.ui.activities.DocumentDetailsActivity;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.DateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DocsGridViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.view_root) LinearLayout mView;

    public DocsGridViewHolder(View view) {
        super(view);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        // Cells from the previous binding are cleared first; a recycled holder would otherwise
        // keep its old cells and append new ones after them.
        mView.removeAllViews();

        // A payload of any other type leaves the row empty rather than throwing.
        if (! (data.getData() instanceof DocsGridViewModelProtocol)) { return; }

        final DocsGridViewModelProtocol viewModel = (DocsGridViewModelProtocol) data.getData();

        List<Object> gridItems = viewModel.getGridItems();
        for (final Object item : gridItems) {
            View gridView = null;

            final boolean isFolder = item instanceof Folder;
            if (isFolder) {
                gridView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.my_docs_folder_grid_item, mView, false);
            } else if (item instanceof Document) {
                gridView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.my_docs_document_grid_item, mView, false);
            } else { return; }

            LinearLayout gridItemRootView = gridView.findViewById(R.id.view_root);
            ImageView thumbnail = gridView.findViewById(R.id.thumbnail);
            TextView title = gridView.findViewById(R.id.title);
            TextView date = gridView.findViewById(R.id.date);

            // Both casts assume each layout gives its root and its thumbnail a GradientDrawable
            // background, which throws ClassCastException otherwise; the fill colors are set in
            // code on those shapes.
            GradientDrawable gridItemBackground = (GradientDrawable) gridItemRootView.getBackground();
            gridItemBackground.setColor(AndroidUtil.getColor(itemView.getContext(), R.color.primary));
            GradientDrawable thumbnailBackground = (GradientDrawable) thumbnail.getBackground();
            thumbnailBackground.setColor(AndroidUtil.getColor(itemView.getContext(), R.color.gray_lt));

            if (isFolder) {
                Folder folder = (Folder) item;

                // The captured folder is effectively final, so each cell's listener posts its own
                // folder, not the last one bound.
                gridView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new DocsFolderViewDidClickEvent(folder));
                    }
                });

                // Without an avatar, no image load is started for this thumbnail.
                if (folder.getAvatar() != null) {
                    RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.transparent);
                    Glide.with(itemView.getContext()).load(folder.getAvatar()).apply(options).into(thumbnail);
                }

                title.setText(folder.getName());
                // Grid cells show only the update time, unlike the row view models, which prefer
                // the last upload time.
                date.setText(DateUtils.getTimePosted(folder.getUpdatedAt()));
            } else if (item instanceof Document) {
                Document document = (Document) item;

                gridView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new DocsDocumentViewDidClickEvent(document));
                    }
                });

                ImageView icon = gridView.findViewById(R.id.icon);
                TextView size = gridView.findViewById(R.id.size);

                GradientDrawable iconBackground = (GradientDrawable) icon.getBackground();
                iconBackground.setColor(AndroidUtil.getColor(itemView.getContext(), R.color.primary));

                title.setText(document.getName());
                date.setText(DateUtils.getTimePosted(document.getUpdatedAt()));

                String thumbUrl = null;
                // Only the first cover image is used. Its small rendition
                // supplies the URL, and a missing small image counts as no thumbnail.
                if (document.getCoverImages() != null && document.getCoverImages().size() > 0) {
                    ImageInfo small = document.getCoverImages().get(0).getSmall();
                    if (small != null) {
                        thumbUrl = small.getUrl();
                    }
                }

                // With a thumbnail, the small type icon is shown next to the loaded image; without
                // one, the icon is hidden and the large type drawable fills the thumbnail slot
                // instead.
                if (thumbUrl != null) {
                    RequestOptions options = new RequestOptions().fitCenter().placeholder(R.color.transparent);
                    icon.setImageDrawable(AndroidUtil.getDrawable(itemView.getContext(), document.getTypeDrawable()));
                    Glide.with(itemView.getContext()).load(thumbUrl).apply(options).into(thumbnail);
                } else {
                    icon.setVisibility(View.GONE);
                    thumbnail.setImageDrawable(AndroidUtil.getDrawable(itemView.getContext(), document.getTypeDrawableLarge()));
                }

                size.setText(document.getDisplaySize());

                // Like the row holder, the overflow button opens the details screen directly,
                // keyed by the document's id under "documentId".
                ImageButton overflow = gridView.findViewById(R.id.overflow);
                overflow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mView.getContext(), DocumentDetailsActivity.class);
                        intent.putExtra("documentId", document.getId());
                        mView.getContext().startActivity(intent);
                    }
                });
            }

            mView.addView(gridView);
        }

        // Empty views with layout weight 1 take up the slots of missing cells; for 3 columns and 2
        // items, one placeholder is added. If there are more items than columns, the count is
        // negative and the loop adds nothing.
        int numPlaceholders = viewModel.getNumColumns() - gridItems.size();
        for (int i = 0; i < numPlaceholders; i++) {
            View placeholder = new View(itemView.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            placeholder.setLayoutParams(layoutParams);
            mView.addView(placeholder);
        }
    }
}
