/*
 * Hosts the channel list screen: it creates the controller and the adapter, binds the RecyclerView
 * and reacts to event bus messages on the main thread. Loads and searches run on background
 * threads in the controller. Their completion events arrive here, where the spinner is hidden and
 * the adapter is told that the rows changed. The first resume, and the first resume after a
 * foreground event, fetches channels with a spinner. Later resumes use the stored-channel path
 * without a spinner.
 */
package co.eldador.app.newLayout.channel.channelList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.events.channel.ChannelLoadCompleteEvent;
import co.eldador.app.events.channel.ChannelLoadStartEvent;
import co.eldador.app.events.channel.ChannelSearchCompleteEvent;
import co.eldador.app.events.channel.ChannelSearchStartEvent;
import co.eldador.app.events.channel.ChannelsDidUpdateEvent;
import co.eldador.app.newLayout.events.OnForegroundEvent;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.tasks.GenericTask;
import co.eldador.app.ui.viewcomponents.LoadingSpinnerHandler;
import co.eldador.app.utilities.AnimationLessLinearLayoutManager;
import co.eldador.app.utilities.KeyboardUtil;

public class ChannelListItemFragment extends FKFragment {

  public static Fragment newInstance() {
    return new ChannelListItemFragment();
  }

  @BindView(R.id.recyclerView_channelList) RecyclerView mRecyclerView;

  /**
   * Starts true so the first onResume does the full load. onEventMainThread(OnForegroundEvent)
   * sets it back to true.
   */
  private boolean shouldReloadOnResume = true;

  private ChannelListModelController mModelController;
  private ChannelListAdapter mAdapter;

  @Override
  public void onCreate (final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The controller must exist before the adapter, because the adapter is built over the
    // controller's data set. Both are made in onCreate, so they outlive any recreation of the
    // view.
    mModelController = new ChannelListModelController();

    mAdapter = new ChannelListAdapter(mModelController.mItemDataSet);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_channel_list, container, false);

    ButterKnife.bind(this, view);

    //hide keyboard on touch
    mRecyclerView.setOnTouchListener((v, event) -> {
        KeyboardUtil.hide(v);
        return false; // return `false`, in order for event to propagate
    });

    mRecyclerView.setAdapter(mAdapter);

    //Vertical layout manager without item animations.
    AnimationLessLinearLayoutManager linearLayoutManager = new AnimationLessLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false, mModelController.mItemDataSet);
    mRecyclerView.setLayoutManager(linearLayoutManager);

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

    // The flag is cleared before the load starts, so only one resume per foreground event takes
    // this branch.
    if (shouldReloadOnResume) {
      shouldReloadOnResume = false;
      loadChannels(true);
      LoadingSpinnerHandler.getInstance().showLoadingSpinner(getActivity());
    }
    else {
      updateData();
    }
  }

  @Override
  public void onPause() {
    // The spinner is hidden on every pause, even if a load is still running.
    LoadingSpinnerHandler.getInstance().hideLoadingSpinner();
    super.onPause();
  }

  /**
   * With true, this shows the spinner and the controller fetches from the user service and saves
   * each channel. With false, there is no spinner and the controller reads
   * Channel.channelsOfCurrentUser.
   */
  private void loadChannels(boolean allowCached) {
    if (allowCached) {
      LoadingSpinnerHandler.getInstance().showLoadingSpinner(getActivity());
    }

    mModelController.loadFollowingChannels(allowCached);
  }

  private void updateData() {
    /*To keep the data fresh we always want to query so load data but indicate we don't want a spinner
    to show.*/
    loadChannels(false);
    // This runs right after the background load is queued, so it redraws the rows already in the
    // data set. The new rows are announced later by ChannelLoadCompleteEvent.
    mAdapter.notifyDataSetChanged();
  }

  public void onEventMainThread(OnForegroundEvent event) {
    shouldReloadOnResume = true;
  }

  //region FOKOUD EVENTS

  public void onEventMainThread(ChannelLoadStartEvent event) {
    // A load-start event always takes the fetching path, with the spinner.
    loadChannels(true);
  }

  public void onEventMainThread(ChannelLoadCompleteEvent event) {
    LoadingSpinnerHandler.getInstance().hideLoadingSpinner();

    mAdapter.notifyDataSetChanged();
  }

  public void onEventMainThread(ChannelSearchStartEvent event) {
    LoadingSpinnerHandler.getInstance().showLoadingSpinner(getActivity());

    // This puts the controller into search mode, so its next data set rebuild uses the search
    // layout until a later load clears the flag.
    mModelController.searchChannels(event.getQueryString());
  }

  public void onEventMainThread(ChannelSearchCompleteEvent event) {
    LoadingSpinnerHandler.getInstance().hideLoadingSpinner();

    mAdapter.notifyDataSetChanged();
  }

  public void onEventMainThread(ChannelsDidUpdateEvent event) {
    // An update event refreshes quietly through the stored-channel path, with no spinner.
    updateData();
  }

  //endregion

  //region exception event handlers for background threads
  public static class ChannelLoadExceptionEvent extends GenericTask.ExceptionEvent {

    /**
     * The controller's AsyncExecutor tasks are built with this class as their failure event type,
     * so an exception thrown in any load or search task arrives as this event.
     */
    public ChannelLoadExceptionEvent(Throwable cause) {
      super(cause);
    }
  }

  public void onEventMainThread(ChannelLoadExceptionEvent event) {
    // Only the spinner is hidden; the data set and adapter keep whatever rows they had before.
    LoadingSpinnerHandler.getInstance().hideLoadingSpinner();
  }

  //endregion


}
