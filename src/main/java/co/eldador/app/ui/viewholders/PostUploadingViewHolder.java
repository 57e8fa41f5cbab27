/*
 * Animates an "uploading" label on a feed item by adding a cycling dots suffix every 250 ms.
 * Binding data starts the loop once per holder. The attach listener resumes the loop when the item
 * comes back to the window, and detaching removes any pending post. The shared mIsRunning flag
 * keeps these paths from queueing a second loop. A long press on the uploading layout runs a
 * command that offers to cancel the upload for the current post.
 */
package co.eldador.app.ui.viewholders;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnLongClick;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.post.PostShowCancelDialogCommand;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PostUploadingViewHolder extends PostUploadViewHolder
{

    /**
     * Frames of the dots suffix, shown in order and then repeated.
     */
    private static final String[]       mLoadingDots       = new String[]{".", "..", "...", " ..", "  ."};
    /**
     * Highest valid index into mLoadingDots (4), which the task uses as its wrap point.
     */
    private static final int            mLoadingDotsLength = mLoadingDots.length - 1;
    UpdateLoadingTextTask mUpdateLoadingTextTask = new UpdateLoadingTextTask();
    @BindView(R.id.feed_item_uploading_text)
    TextView   mTextUploading;
    private   int              mDotCount;
    private   Handler          mHandler;
    private   String           mUploading;
    /**
     * True while a loop is queued on mHandler; compareAndSet on attach keeps a second chain from
     * starting.
     */
    private final AtomicBoolean mIsRunning         = new AtomicBoolean(false);


    public PostUploadingViewHolder(final View itemView)
    {
        super(itemView);

        // The animation runs only while the item is attached to the window, and resumes on reattach.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
        {
            @Override
            public void onViewAttachedToWindow(final View v)
            {
                // mHandler stays null until updateViewWithData first runs, so an attach before any
                // binding starts nothing.
                if(mHandler != null && mIsRunning.compareAndSet(false, true))
                {
                    mHandler.post(mUpdateLoadingTextTask);
                }
            }

            @Override
            public void onViewDetachedFromWindow(final View v)
            {
                if(mHandler != null)
                {
                    mHandler.removeCallbacks(mUpdateLoadingTextTask);
                }
                mIsRunning.set(false);
            }
        });
    }


    @Override
    public void updateViewWithData(final RecyclerViewItem dataItem, final List<Object> payloads)
    {
        super.updateViewWithData(dataItem, payloads);

    }


    @Override
    public void updateViewWithData(final RecyclerViewItem dataItem)
    {
        super.updateViewWithData(dataItem);

        // Skipping this while a loop runs avoids posting a second self-rescheduling task, which
        // would double the update rate.
        if(!mIsRunning.get())
        {
            mUploading = itemView.getResources().getString(R.string.uploading);

            mDotCount = 0;
            // new Handler() ties the handler to the Looper of the thread that binds the holder, so
            // the task runs there.
            mHandler = new Handler();
            mHandler.post(mUpdateLoadingTextTask);
            mIsRunning.set(true);
        }

    }


    @SuppressWarnings("unused")
    @OnLongClick(R.id.layout_uploading)
    public boolean onLongClick()
    {
        Invoker.storeAndExecute(new PostShowCancelDialogCommand(mPost));

        // Returning true consumes the long press.
        return true;
    }


    /**
     * Each run shows the current frame and then reschedules itself 250 ms later. It stops once
     * mTextUploading is null, which unbinding causes.
     */
    private class UpdateLoadingTextTask implements Runnable
    {

        @Override
        public void run()
        {
            if(mTextUploading != null)
            {
                mTextUploading.setText(mUploading + mLoadingDots[mDotCount]);

                // The post-increment compares the old index: with mDotCount 4 the frame "  ." is
                // shown, 4 >= 4 resets it to 0, so the five frames loop every 1.25 s.
                if(mDotCount++ >= mLoadingDotsLength)
                {
                    mDotCount = 0;
                }

                mHandler.postDelayed(mUpdateLoadingTextTask, 250);
            }
        }

    }
}
