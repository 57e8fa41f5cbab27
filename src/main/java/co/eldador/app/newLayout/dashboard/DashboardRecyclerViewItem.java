package co.eldador.app.newLayout.dashboard;

import co.eldador.app.ui.datamodels.RecyclerViewItem;

/**
 * Dashboard list row: a view model as its data plus the row type of the data set it belongs to.
 */
public class DashboardRecyclerViewItem<ItemType> extends RecyclerViewItem<ItemType> {

	public DashboardRecyclerViewItem(Object data, ItemType type) {
		super(data, type);
	}
}
