package co.eldador.app.utilities;

import android.os.AsyncTask;

/**
 * This class is a custom implementation of AsyncTask objects. The main difference is that this class keeps track of the exception if any.
 *
 */
public abstract class SafeAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    /**
     * Holds any exception from the background work; onPostExecute passes it on. When it is set,
     * the result passed along is null.
     */
    private Exception exception = null;

    private Params[] params;

    protected abstract Result doInBackground() throws Exception;

    protected abstract void onPostExecute(Exception e, Result result);

    @SafeVarargs
    @Override
    protected final Result doInBackground(Params... params) {
        try {
            // Params are stored before the subclass runs, so getParams() is already filled inside
            // doInBackground().
            this.params = params;
            return doInBackground();
        } catch (Exception e) {
            exception = e;
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Result result) {
        super.onPostExecute(result);
        onPostExecute(exception, result);
    }

    public Params[] getParams() {
        return params;
    }
}
