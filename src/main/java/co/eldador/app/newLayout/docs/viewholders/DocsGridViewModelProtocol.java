/*
 * Package-private contract that DocsGridViewHolder reads to get the column count and items for a
 * row.
 */
package co.eldador.app.newLayout.docs.viewholders;

import java.util.List;

interface DocsGridViewModelProtocol {
    int getNumColumns();
    List<Object> getGridItems();
}
