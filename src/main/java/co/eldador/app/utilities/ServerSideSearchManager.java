/*
 * Debounces search input: each text change cancels the pending runnable and, for non-empty text,
 * schedules it 500 ms later, so the search runs only after a pause in typing. The runnable reads
 * the latest text through getSearchText.
 */
package co.eldador.app.utilities;

import android.os.Handler;

public class ServerSideSearchManager {

    private final int SEARCH_DELAY_MILLI = 500;

    private String mSearchText;
    /**
     * The Handler is bound to the Looper of the thread that constructs this object, so the
     * runnable runs on that thread.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mOnQueryTextChangeRunnable;

    public ServerSideSearchManager(Runnable runnable) {
        mOnQueryTextChangeRunnable = runnable;
    }

    public void onQueryTextChange(String searchText){
        Logger.i("ServerSideSearchManager", "onQueryTextChange:"+ searchText);

        mSearchText = searchText;

        mHandler.removeCallbacks(mOnQueryTextChangeRunnable);
        // Clearing the text cancels any pending search without running the runnable.
        if (!(searchText == null || searchText.length() == 0)) {
            mHandler.postDelayed(mOnQueryTextChangeRunnable, SEARCH_DELAY_MILLI);
        }
    }

    // By calling the runnable directly we will ensure that the loading view is not blocked by the search delay.
    public void loadInitialData(){
        mSearchText = "";
        mHandler.removeCallbacks(mOnQueryTextChangeRunnable);
        mHandler.post(mOnQueryTextChangeRunnable);
    }

    public String getSearchText(){
        return mSearchText;
    }
}
