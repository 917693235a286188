package am.planogr.corelib.status;

import am.planogr.corelib.manager.ApiProvider;
import am.planogr.corelib.manager.RestManager;

import retrofit2.http.GET;
import rx.Observable;

/**
 * Asks the backend whether it is up, so a failed request can tell the user the service is down.
 */
public class StatusChecker {
    private static StatusChecker instance;

    private final StatusApi api;

    public interface StatusApi {
        @GET("status")
        Observable<ServerStatus> getTalsalioStatus();
    }

    /** The backend's state, with the title and message to show while it is down. */
    public static class ServerStatus {
        private String status, title, message;

        public boolean isServerDown() {
            return status != null && !"ok".equalsIgnoreCase(status);
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "ServerStatus{status=" + status + ", title=" + title + ", message=" + message + "}";
        }
    }

    private StatusChecker() {
        api = ApiProvider.with(RestManager.context)
                .withBaseUrl(RestManager.restBaseUrl())
                .withRestApi()
                .withRx()
                .create(StatusApi.class);
    }

    public static synchronized StatusChecker getInstance() {
        if (instance == null) instance = new StatusChecker();
        return instance;
    }

    public StatusApi api() {
        return api;
    }
}
