/*
 * Shows an album's images one per page in a horizontal, snapping RecyclerView, with a counter and
 * a toolbar that hides in full view mode. onCreate builds or restores a SoloAlbumModelController,
 * and the adapter reads that controller's item data set. onCreateView binds the views, runs init
 * to set up the action bar, scrolling, snapping and CounterView, and then regenerates the item
 * view models. The snapped position is saved on the controller and becomes the start position on
 * restore. Single-tap events toggle full view mode and refresh the items, and note-click events
 * tell the fully visible image to scroll to its note.
 */
package co.eldador.app.newLayout.soloAlbumView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoConstants;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.helpers.DimensionUtil;
import co.eldador.app.newLayout.CounterView;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.newLayout.soloAlbumView.events.SoloImageViewNoteClickedEvent;
import co.eldador.app.newLayout.soloAlbumView.events.SoloImageViewSingleTappedEvent;
import co.eldador.app.newLayout.soloAlbumView.viewholders.soloAlbumContainer.SoloAlbumContainerViewModel;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class SoloAlbumViewFragment extends FKFragment {

  /**
   * Bound views are filled by ButterKnife.bind in onCreateView. They are null before that call and
   * again after the binding's unbind.
   */
  @BindView(R.id.activity_toolbar)
  Toolbar mActivityToolbar;
  @BindView(R.id.solo_album_view_main_layout)
  ConstraintLayout mLayout;
  @BindView(R.id.solo_album_view_recycler_view)
  RecyclerView mImagesContainerRecyclerView;
  @BindView(R.id.counter_container_view)
  LinearLayout mCounterContainer;

  private SoloAlbumViewAdapter mAdapter;
  private SoloAlbumModelController mModelController;

  /**
   * Image index to open on: taken from the arguments on first creation, or from the controller's
   * snap position on restore. init scrolls to it and hands it to the counter.
   */
  private int mSelectedPosition;
  private LinearLayoutManager mLayoutManager;
  private SnapHelper mSnapHelper;
  private CounterView mCounterView;

  private ActionBar mSupportActionBar;

  public SoloAlbumViewFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Arguments are read only on first creation. On restore, the controller comes back from the
    // bundle and mSelectedPosition is taken from its saved snap position. One of the two branches must fill mModelController, or
    // the adapter line below gets a null controller.
    if (savedInstanceState != null) {
      //Load from saved state
      mModelController = savedInstanceState.getParcelable("MODEL_CONTROLLER");
      mSelectedPosition = mModelController.getSnapPosition();
    } else if (getArguments() != null) {
      //Load arguments
      mSelectedPosition = getArguments().getInt("SOLO_ALBUM_VIEW_SELECTED_POSITION");
      SoloAlbumViewConfiguration configuration =
          (SoloAlbumViewConfiguration) getArguments().get("SOLO_ALBUM_VIEW_CONFIGURATION");

      mModelController =
          new SoloAlbumModelController((List<SoloAlbumViewImage>) getArguments()
              .get("SOLO_ALBUM_VIEW_IMAGES"), configuration);
    }

    // The adapter holds the controller's mItemDataSet, so later generateImageItems calls on that
    // set are what it shows once notified.
    mAdapter = new SoloAlbumViewAdapter(mModelController.mItemDataSet);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_solo_album_view, container, false);
    // Binding must come first: init uses the toolbar, recycler view, layout and counter container
    // set here.
    ButterKnife.bind(this, view);

    // init creates mCounterView, so it must run before the layout listener below is added, because
    // that listener calls it on every layout pass.
    init();
    //Generates the new items view models
    mModelController.mItemDataSet.generateImageItems();

    //Called when the layout is adjusted
    view.getViewTreeObserver()
        .addOnGlobalLayoutListener(() -> mCounterView.adjustCounterWidthAndMargin());

    return view;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // findSnapView can return null, for example before any child is laid out. In that case the
    // controller keeps its earlier snap position.
    View snapView = mSnapHelper.findSnapView(mLayoutManager);
    if (snapView != null) {
      // Stores the adapter position of the snapped page. If the user swiped to the third image, 2
      // is saved and onCreate restores it as mSelectedPosition.
      mModelController.setSnapPosition(mLayoutManager.getPosition(snapView));
    }

    // The controller is the only state saved. onCreate reads it back under the same
    // "MODEL_CONTROLLER" key.
    outState.putParcelable("MODEL_CONTROLLER", mModelController);
    super.onSaveInstanceState(outState);
  }

  private void init() {
    AppCompatActivity compatActivity = (AppCompatActivity) getActivity();
    if (compatActivity != null) {
      compatActivity.setSupportActionBar(mActivityToolbar);
      mSupportActionBar = compatActivity.getSupportActionBar();

      if (mSupportActionBar != null) {
        // DISPLAY_SHOW_CUSTOM alone replaces the default title with the custom layout set next.
        // The up flag is then added on top of it.
        mSupportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        mSupportActionBar.setCustomView(R.layout.solo_album_view_action_bar);
        mSupportActionBar.setDisplayHomeAsUpEnabled(true);
        BrandingHelper.setActionBarHomeIcon(getContext(), mSupportActionBar,
            R.drawable.ic_nav_back_black, FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
      }
    }

    /**
     * Layout manager and scroll for images container recycler view
     */
    mLayoutManager = new LinearLayoutManager(getContext());
    // A horizontal layout puts the images side by side, and the PagerSnapHelper attached below
    // settles on one whole image after each fling.
    mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mImagesContainerRecyclerView.setLayoutManager(mLayoutManager);

    /**
     * Snap Helper to snap when scrolling
     */
    mSnapHelper = new PagerSnapHelper();
    mSnapHelper.attachToRecyclerView(mImagesContainerRecyclerView);

    // This must be set before CounterView is built, because the counter reads getSnapPosition for
    // its starting value.
    mModelController.setSnapPosition(mSelectedPosition);
    mImagesContainerRecyclerView.smoothScrollToPosition(mSelectedPosition);
    mImagesContainerRecyclerView.setAdapter(mAdapter);

    // Empties the container so the new CounterView starts with no earlier child views.
    mCounterContainer.removeAllViews();
    mCounterView = new CounterView(getContext(),
        mImagesContainerRecyclerView,
        mModelController.getImageSize(),
        mModelController.getSnapPosition(),
        mLayout,
        mCounterContainer,
        mLayoutManager,
        false,
        true);
    mCounterView.setItemsSize(mModelController.getImageSize());

    // Toolbar and status bar are shown exactly when full view mode is off.
    changeStatusBarVisibility(!mModelController.isFullViewModeEnabled());
  }

  /**
   * enabled true shows the action bar and pushes the images below it with a top margin, while
   * false hides both bars and removes the margin. The same layout params object is changed in
   * place and applied again at the end.
   */
  private void changeStatusBarVisibility(boolean enabled) {
    Window window = requireActivity().getWindow();
    View decorView = window.getDecorView();

    ConstraintLayout.LayoutParams layoutParams =
        ((ConstraintLayout.LayoutParams) mImagesContainerRecyclerView.getLayoutParams());

    // Show toolbar and status bar
    if (enabled) {
      mSupportActionBar.show();
      layoutParams.topMargin = DimensionUtil.dpToPx(FokoConstants.ACTION_BAR_HEIGHT);
      mImagesContainerRecyclerView.setLayoutParams(layoutParams);

      // setSystemUiVisibility replaces the whole flag set, so this call also clears the FULLSCREEN
      // flag set by the other branch.
      decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    } else {
      // Hide toolbar and status bar
      mSupportActionBar.hide();
      layoutParams.topMargin = FokoConstants.NO_MARGIN;

      int flags = View.SYSTEM_UI_FLAG_FULLSCREEN;
      decorView.setSystemUiVisibility(flags);
    }
    // Applies the margin in both branches. Without this the hide branch's zero margin would never
    // take effect.
    mImagesContainerRecyclerView.setLayoutParams(layoutParams);
  }

  /**
   * The event carries the new mode. Bars are shown when it is off, and items are regenerated so
   * each view model picks up the mode before the adapter redraws.
   */
  public void onEventMainThread(SoloImageViewSingleTappedEvent event) {
    changeStatusBarVisibility(!event.isFullViewModeEnabled());
    mModelController.setFullViewModeEnabled(event.isFullViewModeEnabled());
    mModelController.mItemDataSet.generateImageItems();

    mAdapter.notifyDataSetChanged();
  }

  public void onEventMainThread(SoloImageViewNoteClickedEvent event) {
    // Returns -1 (RecyclerView.NO_POSITION) when no item is fully on screen, such as mid-swipe.
    // The guard then skips the note scroll, and the item data is cast to
    // SoloAlbumContainerViewModel.
    int firstVisiblePosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();

    if (firstVisiblePosition >= 0 && mModelController.mItemDataSet
        .get(firstVisiblePosition) != null) {
      ((SoloAlbumContainerViewModel) mModelController.mItemDataSet
          .get(firstVisiblePosition)
          .getData()).scrollToNote();
    }
  }
}
