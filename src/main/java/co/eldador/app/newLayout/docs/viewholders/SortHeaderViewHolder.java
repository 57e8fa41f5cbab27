/*
 * Drives a sort header row in a recycler list: binding sets the toggle icon from the model's list
 * mode, tapping the sort area opens a four-entry popup menu, and tapping the toggle posts a
 * mode-change event. Choosing a sort entry updates the caret and title in place and posts the
 * chosen field and direction on the default EventBus, so subscribers rather than this holder apply
 * the sort. The view fields are filled in by the separate binding class, which also hooks up both
 * click handlers.
 */
package co.eldador.app.newLayout.docs.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.newLayout.docs.events.SortHeaderViewDidSortEvent;
import co.eldador.app.newLayout.docs.events.SortHeaderViewDidToggleModeEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import de.greenrobot.event.EventBus;

public class SortHeaderViewHolder extends RecyclerViewViewHolder{


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.display_toggle)
    ImageButton mToggle;
    @BindView(R.id.sort)
    LinearLayout mSort;
    @BindView(R.id.caret)
    ImageView mCaret;

    public SortHeaderViewHolder(View view) {
        super(view);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        // The item's data must implement SortHeaderViewModelProtocol, otherwise this cast throws
        // ClassCastException.
        SortHeaderViewModelProtocol model = (SortHeaderViewModelProtocol) item.getData();
        mToggle.setImageResource(model.isListMode() ? R.drawable.ic_nav_grid_view : R.drawable.ic_nav_list_view);
    }

    @OnClick(R.id.sort)
    public void onSortClick() {
        PopupMenu popupMenu = new PopupMenu(itemView.getContext(), mSort);

        // The group id carries the direction and the item id carries the field; for example, the
        // third entry has group ASCENDING (1) and item DATE_ITEM_ID (0), which map to Date and Asc
        // below.
        popupMenu.getMenu().add(DESCENDING, DATE_ITEM_ID, DESCENDING, R.string.sort_date_desc);
        popupMenu.getMenu().add(DESCENDING, NAME_ITEM_ID, DESCENDING, R.string.sort_name_desc);
        popupMenu.getMenu().add(ASCENDING, DATE_ITEM_ID, DESCENDING, R.string.sort_date_asc);
        popupMenu.getMenu().add(ASCENDING, NAME_ITEM_ID, DESCENDING, R.string.sort_name_asc);

        popupMenu.setOnMenuItemClickListener(item -> {
            // flip caret depending on direction.
            mCaret.setScaleY(item.getGroupId() == DESCENDING ? 1 : -1);
            // rename the title view depending on sort.
            mTitle.setText(item.getItemId() == DATE_ITEM_ID ? R.string.sort_date : R.string.name);
            EventBus.getDefault().post(new SortHeaderViewDidSortEvent(getSortField(item.getItemId()), getSortDirection(item.getGroupId())));
            return false;
        });
        popupMenu.show();
    }

    @OnClick(R.id.display_toggle)
    public void onDisplayToggleClick() {
        EventBus.getDefault().post(new SortHeaderViewDidToggleModeEvent());
    }

    /**
     * Any id other than DATE_ITEM_ID becomes Name.
     */
    private FokoTypes.SortFields getSortField(int itemId) {
        return itemId == DATE_ITEM_ID ? FokoTypes.SortFields.Date : FokoTypes.SortFields.Name;
    }

    /**
     * Any id other than DESCENDING becomes Asc.
     */
    private FokoTypes.SortDirections getSortDirection(int groupId) {
        return groupId == DESCENDING ? FokoTypes.SortDirections.Desc : FokoTypes.SortDirections.Asc;
    }

    /**
     * Direction constants serve as menu group ids and field constants as item ids; both sets use
     * the values 0 and 1, so each must only be compared with the kind of id it was added as.
     */
    private static final int DESCENDING = 0;
    private static final int ASCENDING = 1;
    private static final int DATE_ITEM_ID = 0;
    private static final int NAME_ITEM_ID = 1;
}
