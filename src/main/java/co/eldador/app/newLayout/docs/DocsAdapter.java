/*
 * Builds the list adapter for the docs screens. It hands the item data set to the shared
 * RecyclerViewItemAdapter base, together with a factory that turns each view type into an inflated
 * row and its holder. The factory compares the view type number with ordinals of
 * DocsItemDataSet.Types, so the data set and the factory must agree on that enum.
 */
package co.eldador.app.newLayout.docs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.docs.viewholders.DocsDocumentViewHolder;
import co.eldador.app.newLayout.docs.viewholders.DocsFolderViewHolder;
import co.eldador.app.newLayout.docs.viewholders.DocsGridViewHolder;
import co.eldador.app.newLayout.docs.viewholders.ListHeaderViewHolder;
import co.eldador.app.newLayout.docs.viewholders.SortHeaderViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

public class DocsAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, DocsItemDataSet.Types> {

    /**
     * Package-private, so only code in this package can create the adapter with its data set.
     */
    DocsAdapter(DocsItemDataSet itemDataSet) {
        super(itemDataSet, new MyDocsViewHolderFactory());
    }

    /**
     * A View Holder factory for the items of the docs list.
     */
    private static class MyDocsViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        /**
         * Picks the layout and the holder by checking viewType against each Types ordinal in turn.
         * Placeholder, Empty and Separator rows get the plain base holder because they show static
         * layouts; the other types get holders that bind data. Inflating with attachToRoot set to
         * false lets the RecyclerView attach the row itself while the row keeps the parent's
         * layout params.
         */
        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {

            View itemView;
            RecyclerViewViewHolder viewHolder;

            if (viewType == DocsItemDataSet.Types.Placeholder.ordinal()) {
                itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.loading_placeholder, parent, false);
                viewHolder = new RecyclerViewViewHolder(itemView);

            } else if (viewType == DocsItemDataSet.Types.Header.ordinal()) {
                itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.section_header, parent, false);
                viewHolder = new ListHeaderViewHolder(itemView);

            } else if (viewType == DocsItemDataSet.Types.Empty.ordinal()) {
                itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.section_empty, parent, false);
                viewHolder = new RecyclerViewViewHolder(itemView);

            } else if (viewType == DocsItemDataSet.Types.Document.ordinal()) {
                itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.feed_item_document, parent, false);
                viewHolder = new DocsDocumentViewHolder(itemView);

            } else if (viewType == DocsItemDataSet.Types.Folder.ordinal()) {
                itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.my_docs_folder, parent, false);
                viewHolder = new DocsFolderViewHolder(itemView);

            } else if (viewType == DocsItemDataSet.Types.GridRow.ordinal()) {
                itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.my_docs_folder_grid, parent, false);
                viewHolder = new DocsGridViewHolder(itemView);

            } else if (viewType == DocsItemDataSet.Types.SortHeader.ordinal()) {
                itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.my_docs_sort_header, parent, false);
                viewHolder = new SortHeaderViewHolder(itemView);

            } else if (viewType == DocsItemDataSet.Types.Separator.ordinal()) {
                itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.divider_item_full_width_no_margin, parent, false);
                viewHolder = new RecyclerViewViewHolder(itemView);

            } else {
                // A type with no branch here, such as a newly added enum constant, fails at once
                // rather than returning a null holder.
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }

            return viewHolder;
        }
    }
}
