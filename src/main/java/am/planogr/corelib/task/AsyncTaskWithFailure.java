package am.planogr.corelib.task;

import am.planogr.corelib.model.Failure;
import am.planogr.corelib.utils.Logger;

import android.os.AsyncTask;

/**
 * Runs work in the background and hands its result, or the error that stopped it, to callbacks
 * on the main thread.
 */
public class AsyncTaskWithFailure<T> extends AsyncTask<Object, Void, T> {

    public interface AsyncExecCallbacks<T> {
        T executeInBackground(Object... params);

        void onFinished(T result);

        void onFailure(Failure failure);
    }

    private final String tag;
    private final AsyncExecCallbacks<T> callbacks;
    private Exception error;

    public AsyncTaskWithFailure(String tag, AsyncExecCallbacks<T> callbacks) {
        this.tag = tag;
        this.callbacks = callbacks;
    }

    @Override
    protected T doInBackground(Object... params) {
        try {
            return callbacks.executeInBackground(params);
        } catch (Exception e) {
            Logger.e(tag, e.getMessage(), e);
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(T result) {
        if (error != null) {
            callbacks.onFailure(new Failure(Failure.FailType.UNKNOWN, error));
        } else {
            callbacks.onFinished(result);
        }
    }
}
