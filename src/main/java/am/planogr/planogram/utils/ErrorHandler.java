/*
 * Sorts request errors for a listener. IOExceptions become an internet-check message, while HTTP
 * 426 and errors of other kinds go straight back as unhandled. Any other HTTP error triggers a
 * server-status query, fetched on the io scheduler with its answer delivered on the main thread.
 * There a down server produces a message, and an up server or a failed query hands the original
 * error back. The handler is one process-wide instance that needs init with a Context before use.
 */
package am.planogr.planogram.utils;

import am.planogr.corelib.status.StatusChecker;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.R;

import android.content.Context;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ErrorHandler {
    private final static String TAG = ErrorHandler.class.getSimpleName();

    private static ErrorHandler instance;

    private Context context;

    private ErrorHandler(Context context) {
        this.context = context;
    }

    /**
     * Each call replaces the instance; getInstance returns null until the first call.
     */
    public static void init(Context context) {
        instance = new ErrorHandler(context);
    }

    public static ErrorHandler getInstance() {
        return instance;
    }

    /**
     * Handles the error when an error occurs in a request
     * - Checks if the error was HTTP or IO
     * - Gets the server status
     *   - if the server is down, display a server down message
     *   - if it was up, report back to the listener that it didnt handle, so the listener can handle appropriately
     * @param throwable the error thrown by the apiCall
     */
    public void handleError(Throwable throwable, ErrorHandlerListener listener) {

        // A throwable of any other type skips to the final else and is returned unhandled.
        if (throwable instanceof HttpException || throwable instanceof IOException) {

            if (throwable instanceof IOException) {
                // A network failure is reported with fixed internet-check strings and no status
                // query.
                listener.showIsDownMessage(context.getString(R.string.check_internet_title), context.getString(R.string.check_internet));

            } else {
                HttpException httpException = (HttpException) throwable;
                if (httpException.code() == 426) {
                    Logger.d(TAG, "Error code was 426");
                    listener.onDidNotHandle(throwable);
                } else {
                    // The listener is called later, on the main thread, once the status request
                    // succeeds or fails.
                    StatusChecker.getInstance().api()
                            .getTalsalioStatus()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    (pd) -> {
                                        Logger.d(TAG, pd.toString());
                                        if (pd.isServerDown()) {
                                            // A blank title or message in the status response each
                                            // fall back separately to the app's own server-down
                                            // strings.
                                            listener.showIsDownMessage(AppUtils.isEmpty(pd.getTitle()) ? context.getString(R.string.error_server_down_title) : pd.getTitle(),
                                                    AppUtils.isEmpty(pd.getMessage()) ? context.getString(R.string.error_server_down_message) : pd.getMessage());
                                        } else {
                                            listener.onDidNotHandle(throwable);
                                        }
                                    }, (err) -> {
                                        Logger.d(TAG, err.toString());
                                        listener.onDidNotHandle(throwable);
                                    }
                            );
                }
            }

        } else {
            Logger.d(TAG, "Error was not something handle-able");
            listener.onDidNotHandle(throwable);
        }
    }

    public interface ErrorHandlerListener {
        void onDidNotHandle(Throwable throwable);

        void showIsDownMessage(String title, String message);
    }
}
