/*
 * Drives the mark-all-as-read button in the inbox. updateViewWithData enables and colors the
 * button according to whether the data model's list still has unread items. A click runs the
 * server call in the background, then clears the community's unread flag and announces the change
 * with an event.
 */
package co.eldador.app.newLayout.inbox.viewholders;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.dao.Community;
import co.eldador.app.events.inbox.InboxMarkAllAsReadEvent;
import co.eldador.app.fokoud.InboxService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.newLayout.inbox.InboxFragment;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.AndroidUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import com.google.gson.JsonObject;

public class InboxItemMarkAllAsReadViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.mark_all_as_read_button) Button mMarkAllAsReadButton;

    public InboxItemMarkAllAsReadViewHolder(View itemView) {
        super(itemView);
    }

    @OnClick(R.id.mark_all_as_read_button)
    public void onMarkAllAsReadClicked() {
        // The work runs on the AsyncExecutor's background thread, and any exception it throws is
        // posted as an InboxFragment.InboxExceptionEvent instead of reaching the caller.
        AsyncExecutor.builder().failureEventType(InboxFragment.InboxExceptionEvent.class)
                .build()
                .execute( () -> {
                    InboxService service = RestAPIFactory.create(InboxService.class);
                    JsonObject params = new JsonObject();
                    params.addProperty("type", "read");
                    Community currentCommunity = FokoSession.getInstance().getCurrentCommunity();
                    // The steps run in order, so if this request throws, the local unread flag
                    // stays set and no InboxMarkAllAsReadEvent is posted.
                    service.markAllAsRead(currentCommunity.getId(), params);
                    currentCommunity.updateHasUnreadInboxItems(false);
                    EventBus.getDefault().post(new InboxMarkAllAsReadEvent());
                });
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        // Only the list-level unread flag is read; this holder ignores the single item in the
        // model.
        boolean hasUnreadItems = ((InboxItemDataModel) item.getData()).getHasUnreadInboxItems();

        if (hasUnreadItems) {
            this.mMarkAllAsReadButton.setEnabled(true);
            this.mMarkAllAsReadButton.setTextColor(AndroidUtil.getColor(this.itemView.getContext(), R.color.accent));
        } else {
            this.mMarkAllAsReadButton.setEnabled(false);
            this.mMarkAllAsReadButton.setTextColor(AndroidUtil.getColor(this.itemView.getContext(), R.color.grey_20));
        }
    }

}
