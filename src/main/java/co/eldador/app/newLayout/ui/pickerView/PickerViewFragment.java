/*
 * Shows a list of choices in a bottom sheet built from a PickerViewModel, sized to half the screen
 * and opened fully expanded. onCreateView binds the views and sets the header, onViewCreated
 * builds the rows, and the dialog's show listener sizes the sheet. A tapped item reaches this
 * fragment as a PickerViewItemSelectedEvent on the EventBus. The fragment writes the name into the
 * model, hands it to the listener, then closes the dialog. It stays registered on the bus from
 * onCreate until onDestroy.
 */
package co.eldador.app.newLayout.ui.pickerView;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.helpers.DimensionUtil;
import co.eldador.app.newLayout.ui.pickerView.event.PickerViewItemSelectedEvent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import de.greenrobot.event.EventBus;

public class PickerViewFragment extends BottomSheetDialogFragment {

    @BindView(R.id.picker_view_recycler_view)
    RecyclerView mPickerViewRecyclerView;

    @BindView(R.id.picker_view_header)
    TextView mPickerViewHeaderName;

    /**
     * Sheet height as a share of the display height: a 1920-pixel display gives a 960-pixel sheet.
     */
    private static final float BOTTOM_SHEET_HEIGHT_RATIO = 0.5f;

    private PickerViewModel mPickerViewModel;
    private PickerViewAdapter mPickerViewAdapter;
    private PickerViewDataSet mItemDataSet;
    /**
     * Must be set through onPickerViewItemSelectedListener before any selection arrives, because
     * the event handler calls it without a null check.
     */
    private PickerViewItemSelectedListener mPickerViewItemSelectedListener = null;

    /**
     * Set in onCreateDialog and used to close the sheet after a selection.
     */
    private Dialog mDialog;

    /**
     * This constructor leaves mPickerViewModel null. The system uses it to re-create an open sheet,
     * whose model and listener only its opener holds, so onCreateView then closes the sheet.
     */
    public PickerViewFragment() {
        // Required empty public constructor
    }

    public PickerViewFragment(PickerViewModel pickerViewModel) {
        this.mPickerViewModel = pickerViewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard avoids a second register call, which EventBus rejects for a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops further selection events from reaching this fragment once it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            super.onDestroy();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mPickerViewModel == null) {
            dismiss();
            return null;
        }
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.picker_view_layout, container, false);
        ButterKnife.bind(this, fragmentView);

        // An empty header name hides the header view; otherwise the view is shown with that text.
        if (mPickerViewModel.getHeaderName().isEmpty()) {
            mPickerViewHeaderName.setVisibility(View.GONE);
        } else {
            mPickerViewHeaderName.setVisibility(View.VISIBLE);
            mPickerViewHeaderName.setText(mPickerViewModel.getHeaderName());
        }
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mDialog = super.onCreateDialog(savedInstanceState);
        // The sheet is sized in onShow, when the dialog's design_bottom_sheet frame exists and can
        // be found.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                setupBottomSheet(d);
            }
        });
        return mDialog;
    }

    private void setupBottomSheet(BottomSheetDialog bottomSheetDialog) {
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        // A transparent frame lets only the inflated layout's own background show.
        bottomSheet.setBackgroundResource(android.R.color.transparent);

        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        int bottomSheetHeight = (int) (DimensionUtil.getDisplayHeight(getContext()) * BOTTOM_SHEET_HEIGHT_RATIO);
        // If the frame has no layout params, its height is left unchanged.
        if (layoutParams != null) {
            layoutParams.height = bottomSheetHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);

        // Skipping the collapsed state makes the sheet open fully, and when dragged down it hides
        // instead of stopping at a peek height.
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void loadData() {
        // Runs from onViewCreated, after onCreateView has bound the RecyclerView; each call builds
        // a fresh data set and adapter.
        mItemDataSet = new PickerViewDataSet();

        mItemDataSet.generateDataSetItems(mPickerViewModel.getPickerViewItems(), mPickerViewModel.getSelectedItemPosition());

        mPickerViewAdapter = new PickerViewAdapter(mItemDataSet);

        mPickerViewRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPickerViewRecyclerView.setAdapter(mPickerViewAdapter);
    }

    public void onPickerViewItemSelectedListener(PickerViewItemSelectedListener pickerViewItemSelectedListener){
        this.mPickerViewItemSelectedListener = pickerViewItemSelectedListener;
    }

    /**
     * EventBus calls this on the main thread because of its onEventMainThread name. The model is
     * updated before the listener runs, so the listener can read the new selection from it, and
     * the sheet closes last.
     */
    public void onEventMainThread(PickerViewItemSelectedEvent event) {
        mPickerViewModel.setSelectedItem(event.getSelectedItemName());
        mPickerViewItemSelectedListener.onItemSelectedListener(event.getSelectedItemName());
        mDialog.dismiss();
    }

    public interface PickerViewItemSelectedListener{
        void onItemSelectedListener(String selectedName);
    }

}
