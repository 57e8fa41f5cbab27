package co.eldador.app.newLayout.dashboard.doc;

import android.view.View;

import co.eldador.app.R;
import co.eldador.app.newLayout.dashboard.event.DashboardViewAllDocumentsClickEvent;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

/**
 * Heading of the latest documents card; its "view all" opens the documents screen.
 */
public class DashboardLatestDocHeaderViewHolder extends RecyclerViewViewHolder {

	public DashboardLatestDocHeaderViewHolder(View itemView) {
		super(itemView);
		itemView.findViewById(R.id.dashboard_latest_doc_view_all).setOnClickListener(
				v -> EventBus.getDefault().post(new DashboardViewAllDocumentsClickEvent()));
	}
}
