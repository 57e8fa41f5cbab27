package co.eldador.app.newLayout.dashboard.doc;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import co.eldador.app.FokoLiveData;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.newLayout.dashboard.event.DashboardNetworkRetryEvent;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardViewHolder;
import co.eldador.app.ui.activities.DocumentDetailsActivity;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import java.util.List;

/**
 * Latest documents card: one row per recent document of the community's root folder; a tap opens
 * the document's details. The row's data is the recent-documents LiveData the dashboard fills.
 */
public class DashboardLatestDocsContainerViewHolder extends DashboardViewHolder {

	private final LinearLayout mDocsList;
	private final TextView mEmptyView;
	private MutableLiveData<FokoLiveData<List<Document>>> mObservedData;
	private Observer<FokoLiveData<List<Document>>> mDocsObserver;

	public DashboardLatestDocsContainerViewHolder(View itemView) {
		super(itemView);
		mDocsList = itemView.findViewById(R.id.dashboard_latest_docs_list);
		mEmptyView = itemView.findViewById(R.id.dashboard_latest_docs_empty_view);
	}

	@Override
	protected DashboardNetworkRetryEvent.Types getRetryEventType() {
		return DashboardNetworkRetryEvent.Types.DashboardLatestDocs;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
		super.updateViewWithData(recyclerViewItem);
		MutableLiveData<FokoLiveData<List<Document>>> data = (MutableLiveData<FokoLiveData<List<Document>>>) recyclerViewItem.getData();
		if (mObservedData != null && mDocsObserver != null) {
			mObservedData.removeObserver(mDocsObserver);
		}
		mObservedData = data;
		mDocsObserver = liveData -> {
			switch (liveData.mState) {
				case LOADING:
					showLoading();
					break;
				case READY:
					showDocuments(liveData.mData);
					showData();
					break;
				case ERROR:
					showErrorLayout(liveData.mError, FokoTypes.DashboardErrorType.DASHBOARD_INFORMATION);
					break;
			}
		};
		data.observe((LifecycleOwner) itemView.getContext(), mDocsObserver);
	}

	private void showDocuments(List<Document> documents) {
		mDocsList.removeAllViews();
		boolean empty = documents == null || documents.isEmpty();
		mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		if (empty) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
		for (Document document : documents) {
			TextView row = (TextView) inflater.inflate(R.layout.dashboard_latest_doc_item, mDocsList, false);
			row.setText(document.getName());
			row.setOnClickListener(v -> {
				Intent intent = new Intent(v.getContext(), DocumentDetailsActivity.class);
				intent.putExtra("documentId", document.getId());
				v.getContext().startActivity(intent);
			});
			mDocsList.addView(row);
		}
	}
}
