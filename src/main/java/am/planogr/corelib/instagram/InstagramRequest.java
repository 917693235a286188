/*
 * Sends one HTTP call through a shared OkHttpClient and hands the outcome to an
 * InstagramRequestListener. createRequest builds the request and enqueues it. OkHttp runs the
 * callbacks off the main thread, so each callback reads the body there and then posts a single
 * onSuccess or onError to the main-looper handler. Answers outside the 2xx range become an error
 * through errorOf.
 */
package am.planogr.corelib.instagram;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request to the Instagram API. The answer, or the error Instagram reported, reaches the
 * listener on the main thread.
 */
public class InstagramRequest {

    public interface InstagramRequestListener {
        void onSuccess(String response);

        void onError(Throwable error);
    }

    /**
     * Static, so every InstagramRequest shares one client with its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Sends the parameters as a query for GET and as a form otherwise. */
    public void createRequest(String method, String url, List<NameValuePair> parameters, InstagramRequestListener listener) {
        Request.Builder builder = new Request.Builder();
        if ("GET".equalsIgnoreCase(method)) {
            // HttpUrl.get throws IllegalArgumentException on a malformed url, inside createRequest
            // and before anything is enqueued.
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            for (NameValuePair pair : parameters) httpUrl.addQueryParameter(pair.getName(), pair.getValue());
            builder.url(httpUrl.build()).get();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (NameValuePair pair : parameters) form.add(pair.getName(), pair.getValue());
            builder.url(url).method(method.toUpperCase(), form.build());
        }
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    // The body is read on the callback thread; a failure while reading goes to
                    // onError and returns, so the listener is still called only once.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    mainHandler.post(() -> listener.onError(e));
                    return;
                }
                Throwable error = response.isSuccessful() ? null : errorOf(body, response.code());
                mainHandler.post(() -> {
                    if (error == null) listener.onSuccess(body);
                    else listener.onError(error);
                });
            }
        });
    }

    /**
     * Expects a JSON body holding a meta object: {"meta":{"error_type":"X","error_message":"Y"}}
     * gives an InstagramException of X and Y, and a missing key gives an empty string. A body that
     * is not such JSON falls back to an IOException naming the status code.
     */
    private static Throwable errorOf(String body, int code) {
        try {
            JSONObject meta = new JSONObject(body).getJSONObject("meta");
            return new InstagramException(meta.optString("error_type"), meta.optString("error_message"));
        } catch (Exception e) {
            return new IOException("Instagram answered " + code);
        }
    }
}
