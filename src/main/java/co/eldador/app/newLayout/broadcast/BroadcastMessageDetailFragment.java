/*
 * Displays one broadcast message as a single-column list and keeps it in step with updates. On
 * first creation it reads the message from the fragment arguments, builds a model controller
 * around it and asks the server to mark it read. On re-creation it takes the controller back from
 * the saved state instead. The adapter is built over the controller's data set, so the controller
 * fills that data set and the fragment only tells the adapter to redraw. Event-bus handlers open
 * attachments and push updated copies of the message through the controller.
 */
package co.eldador.app.newLayout.broadcast;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.fokoud.models.Document;
import co.eldador.app.helpers.BrandingHelper;
import co.eldador.app.network.broadcast.model.BroadcastMessage;
import co.eldador.app.newLayout.broadcast.events.BroadcastAttachmentClickEvent;
import co.eldador.app.newLayout.broadcast.events.BroadcastAudienceUpdatedEvent;
import co.eldador.app.newLayout.broadcast.events.BroadcastUpdatedEvent;
import co.eldador.app.newLayout.fkKit.FKFragment;
import co.eldador.app.utilities.AndroidUtil;
import co.eldador.app.utilities.DocumentLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the detail of a single broadcast message.
 */
public class BroadcastMessageDetailFragment extends FKFragment {

    @BindView(R.id.actionbar_title)
    public TextView mActionBarTitle;

    @BindView(R.id.broadcast_feed_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.broadcast_feed_recyclerview)
    RecyclerView mBroadcastFeedRecyclerView;

    @BindView(R.id.activity_toolbar)
    Toolbar mToolbar;

    /**
     * Passed to setCompoundDrawablePadding, which takes pixels, so the gap between the title icon
     * and its text is 16 pixels whatever the screen density.
     */
    private final static int ACTION_BAR_TITLE_DRAWABLE_PADDING = 16;

    private BroadcastMessageDetailModelController mModelController;
    private BroadcastFeedAdapter mBroadcastFeedAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read-marking only runs on this first-creation branch, so re-creating the fragment from
        // saved state does not send the request again.
        if (savedInstanceState == null && getArguments() != null) {
            BroadcastMessage broadcastMessage = (BroadcastMessage) getArguments().getSerializable("BroadcastMessage");
            mModelController = new BroadcastMessageDetailModelController(broadcastMessage);
            markBroadcastAsRead(broadcastMessage);
        } else {
            // The parcelled controller carries only the message; its data set starts empty and is
            // refilled by loadData in onCreateView.
            mModelController = savedInstanceState.getParcelable("MODEL_CONTROLLER");
        }

        // Adapter and controller share one data set object, which is why later updates only need
        // notifyDataSetChanged.
        mBroadcastFeedAdapter = new BroadcastFeedAdapter(mModelController.mBroadcastMessageDetailDataSet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_broadcast_feed, container, false);
        // Binding must come before init and setupFeedView, since both use the bound views.
        ButterKnife.bind(this, view);

        init();
        setupFeedView();
        loadData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Locks the host activity to portrait, either way up as the sensor decides, each time the
        // fragment resumes.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("MODEL_CONTROLLER", mModelController);
        super.onSaveInstanceState(outState);
    }

    /**
     * Installs the toolbar as the support action bar with an up arrow and a visible title, and
     * puts the broadcast icon, with the accent colour via BrandingHelper, beside the title text.
     */
    private void init() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }

        BrandingHelper.setTextViewCompoundDrawable(
                getContext(),
                mActionBarTitle,
                R.drawable.ic_broadcast,
                R.color.accent,
                FokoTypes.BrandingThemeItemType.NAV_BAR_ITEM);
        mActionBarTitle.setCompoundDrawablePadding(ACTION_BAR_TITLE_DRAWABLE_PADDING);

        // Disable swipe refresh.
        mSwipeRefreshLayout.setEnabled(false);
    }

    private void setupFeedView() {
        mBroadcastFeedRecyclerView.setBackgroundColor(AndroidUtil.getColor(getContext(), R.color.primary));
        mBroadcastFeedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBroadcastFeedRecyclerView.setAdapter(mBroadcastFeedAdapter);
    }

    private void loadData() {
        mModelController.showBroadcastMessageDetail();
    }

    private void markBroadcastAsRead(BroadcastMessage broadcastMessage) {
        // The map keyed by broadcast id is used only for its key set, so the controller receives a
        // one-element set.
        Map<String, BroadcastMessage> broadcastMessages = new HashMap<>();
        broadcastMessages.put(broadcastMessage.getBroadcastId(), broadcastMessage);
        mModelController.markBroadcastMessageAsRead(broadcastMessages.keySet());
    }

    /** EVENT BUS LISTENERS */

    @SuppressWarnings("unused")
    public void onEventMainThread(BroadcastAttachmentClickEvent event) {
        Document broadcastAttachment = event.getBroadcastAttachment();
        // Disabled attachments are ignored; enabled ones are handed to a new DocumentLoader.
        if (!broadcastAttachment.getIsDisabled()) {
            new DocumentLoader(getContext(), broadcastAttachment).execute();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BroadcastUpdatedEvent event) {
        updateData(event.getBroadcastMessage());
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BroadcastAudienceUpdatedEvent event) {
        updateData(event.getBroadcastMessage());
    }

    /**
     * Both update events arrive here; the controller ignores a message whose id differs from the
     * one shown, but the adapter is redrawn either way.
     */
    private void updateData(BroadcastMessage broadcastMessage) {
        mModelController.updateBroadcastMessageDetail(broadcastMessage);
        mBroadcastFeedAdapter.notifyDataSetChanged();
    }
}
