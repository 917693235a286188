/*
 * Receives Firebase Cloud Messaging callbacks: a new token is handed to the Facebook event logger
 * and a background registration job, and each incoming message is turned into a Facebook card, a
 * handled command or a system notification. onMessageReceived copies the data map into a Bundle
 * and tries its handlers in a fixed order, stopping at the first that applies: card presentation,
 * push commands, the silent-push filter, web URL alerts, deep links, social-set reminders,
 * platform posts, channel pushes, then plain message, default, body or notification payloads. The
 * reminder and platform-post handlers share notifyIntent, which puts the home screen under the
 * target screen. No state is kept between messages.
 */
package am.planogr.planogram.notification.firebase;

import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.model.BaseNotification;
import am.planogr.corelib.model.NotificationUpdate;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.model.ServerNotification;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.HomeActivity;
import am.planogr.planogram.MainActivity;
import am.planogr.planogram.TalsalioApplication;
import am.planogr.planogram.manager.ScheduleManager;
import am.planogr.planogram.model.FcmPushNotification;
import am.planogr.planogram.model.PlatformPost;
import am.planogr.planogram.notification.NotificationChannelHandler;
import am.planogr.planogram.notification.NotificationDialogActivity;
import am.planogr.planogram.notification.NotificationManager;
import am.planogr.planogram.notification.PGChannel;
import am.planogr.planogram.notification.PushCommandHandler;
import am.planogr.planogram.post.view.MultiPostActivity;
import am.planogr.planogram.remindernotification.ReminderNotificationActivity;
import am.planogr.planogram.utils.UrlUtils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.TaskStackBuilder;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.notifications.NotificationsManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talsalio.ui.resources.R;

import java.lang.reflect.Type;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FirePushListenerService extends FirebaseMessagingService {
    private static final String TAG = "FirePushListenerService";

    @Override
    public void onNewToken(String token) {
        // The token goes to AppEventsLogger so Facebook pushes can reach this device, while
        // registration elsewhere is left to FirebaseRegistrationWorker, enqueued through
        // WorkManager rather than done inside this callback.
        super.onNewToken(token);
        AppEventsLogger.setPushNotificationsRegistrationId(token);
        Logger.d(TAG, "Set new token to AppEventsLogger");
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(FirebaseRegistrationWorker.class).build();
        WorkManager.getInstance(this).enqueue(workRequest);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Logger.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Logger.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Every FCM data value is a string, so the Bundle holds only strings and every later
        // getString lookup reads the raw payload value.
        Bundle data = new Bundle();
        for (Map.Entry<String, String> x : remoteMessage.getData().entrySet()) {
            data.putString(x.getKey(), x.getValue());
        }

        // A payload the Facebook library recognises as a card is shown by that library alone, and
        // none of the handlers below run for it.
        if (NotificationsManager.canPresentCard(data)) {
            Intent launchIntent = new Intent(getApplicationContext(), MainActivity.class);
            // The whole payload rides along under "pushPayload" so MainActivity can read it when
            // the card is opened.
            launchIntent.putExtra("pushPayload", data);

            NotificationsManager.presentNotification(
                    this,
                    data,
                    launchIntent, builder -> {
                        builder.setSmallIcon(R.drawable.push_icon);
                        return builder;
                    });

        } else {
            // Commands are consumed here and never produce a notification from this service.
            if (PushCommandHandler.handlePushCommand(this, data)) {
                return;
            }

            // This check comes after command handling, so a silent push can still carry a command;
            // only the remaining silent pushes are dropped.
            if (shouldIgnorePush(data)) {
                // any push with content-available i.e. silent push is ignored
                return;
            }

            // Both webUrl and alert must be present, while webTitle is optional and falls back to
            // an empty string.
            if (data.containsKey("webUrl") && data.containsKey("alert")) {
                String webUrl = data.getString("webUrl", "");
                String webTitle = data.getString("webTitle", "");
                String message = data.getString("alert");
                Intent urlIntent = UrlUtils.getUrlLaunchIntent(this, webUrl, webTitle, false);
                // setFlags replaces any flags UrlUtils may have put on the launch intent, leaving
                // only CLEAR_TASK.
                urlIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                // Request code 0 is fixed, so web pushes whose intents match apart from extras
                // share one PendingIntent, and FLAG_UPDATE_CURRENT overwrites its extras with the
                // newest push.
                PendingIntent urlPendingIntent = PendingIntent.getActivity(this, 0, urlIntent, flags);

                NotificationManager.getInstance().showNotification(this, null, message, urlPendingIntent);
            } else if (handleDeepLinkNotification(remoteMessage, data)) {
            } else if (handleSocialSetReminder(data)) {
                // remote set reminder
            } else if (handlePlatformPost(data)) {
                // platform post
            } else {
                // Reached only when no earlier handler claimed the push; a payload with a channel
                // is treated as a tracked server notification.
                FcmPushNotification fcmPushNotification = new FcmPushNotification(data);
                if (fcmPushNotification.getChannel() != null) {
                    // A known channel is reused by id and created only when unknown; if creation
                    // also fails, the push is dropped before any analytics or status report.
                    PGChannel channel = NotificationChannelHandler.getChannel(fcmPushNotification.getChannel().getId());
                    if (channel == null) {
                        channel = NotificationManager.getInstance().createChannel(fcmPushNotification.getChannel());
                    }
                    if (channel == null) {
                        Logger.d(TAG, "unable to create channel from " + fcmPushNotification.getChannel());
                        return;
                    }
                    // Analytics and the RECEIVED status update are sent once per push, before the
                    // decision on how to display it.
                    GoogleAnalyticsManager.sendEvent("notification", "remotePushReceived", NotificationManager.getNotificationAnalyticsLabel(fcmPushNotification));
                    List<NotificationUpdate> statuses = new ArrayList<>();
                    statuses.add(new NotificationUpdate(fcmPushNotification.getId(), ServerNotification.STATUS_RECEIVED));
                    NotificationManager.getInstance().updateNotificationStatuses(statuses);
                    // A system notification is shown when the app is in the background, or
                    // whenever webTitle and webUrl are both present; otherwise a dialog opens over
                    // the running app, so a foreground push without web keys never reaches the
                    // tray.
                    if (!TalsalioApplication.isApplicationInFront(this) || (data.containsKey("webTitle") && data.containsKey("webUrl"))) {
                        NotificationManager.getInstance().showNotification(this, fcmPushNotification, channel);
                    } else {
                        Intent dialog = NotificationDialogActivity.newIntent(this, data);
                        startActivity(dialog);
                    }
                } else if (data.containsKey("message")) {
                    String message = data.getString("message");
                    // The cast to Bundle picks the overload taking extras rather than the one
                    // taking a PendingIntent, which a bare null could not select.
                    NotificationManager.getInstance().showNotification(this, null, message, (Bundle) null);
                } else if (data.containsKey("default")) {
                    String message = data.getString("default");
                    NotificationManager.getInstance().showNotification(this, null, message, (Bundle) null);
                } else if (data.containsKey("body")) {
                    String title = data.getString("title");
                    String body = data.getString("body");
                    // Unlike the message and default cases, the full payload is passed along as
                    // extras.
                    NotificationManager.getInstance().showNotification(this, title, body, data);
                } else {
                    // With no recognised data key, the notification part is used; if that is
                    // absent too, nothing is shown.
                    if (remoteMessage.getNotification() != null) {
                        String title = remoteMessage.getNotification().getTitle();
                        String body = remoteMessage.getNotification().getBody();
                        Uri imageUrl = remoteMessage.getNotification().getImageUrl();

                        Intent artisticHome = HomeActivity.newIntent(this);
                        artisticHome.setPackage(getPackageName());
                        artisticHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                        PendingIntent artPendingIntent = PendingIntent.getActivity(this, 0, artisticHome, flags);
                        // This fallback always uses the channel with id "kitchen_sink", whatever
                        // the payload says.
                        PGChannel artChannel = NotificationChannelHandler.getChannel("kitchen_sink");

                        NotificationManager.getInstance().showNotification(this,
                                title,
                                body,
                                imageUrl,
                                artPendingIntent,
                                artChannel);
                    }
                }
            }
        }
    }

    /**
     * Only the exact value "1" marks a push as silent; "0", "true" or an empty value let it
     * through.
     */
    private boolean shouldIgnorePush(Bundle data) {
        if (data.containsKey("content-available")) {
            String value = data.getString("content-available");
            return "1".equals(value);
        }
        return false;
    }

    /**
     * Static so the notification dialog can post without a service instance; a null schedule from
     * preparePostSchedule means there is nothing to post and the call returns quietly.
     */
    public static void postFromDialog(BaseNotification exitingPost) {
        Schedule schedule = exitingPost.preparePostSchedule();
        if (schedule == null) {
            return;
        }
        ScheduleManager.getInstance().postToInstagram(schedule, exitingPost.getToken(), true, true);
    }

    private boolean handleDeepLinkNotification(RemoteMessage remoteMessage, Bundle data) {
        // Both a deepLink key and a notification part are required; without either, false lets the
        // next handler try the push.
        if (data.containsKey("deepLink") && remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();
            Uri imageUrl = remoteMessage.getNotification().getImageUrl();
            String channelId = remoteMessage.getNotification().getChannelId();
            String deepLink = data.getString("deepLink", "");

            Intent intent = new Intent();
            intent.setData(Uri.parse(deepLink));
            // Restricting the package keeps the deep link from resolving to another app's
            // activity.
            intent.setPackage(getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flags);
            // The channel comes from the notification part's channel id rather than the data map.
            PGChannel channel = NotificationChannelHandler.getChannel(channelId);

            NotificationManager.getInstance().showNotification(this,
                    title,
                    body,
                    imageUrl,
                    pendingIntent,
                    channel);

            return true;
        }
        return false;
    }

    private boolean handleSocialSetReminder(Bundle data) {
        // Both socialSetName and groupId must be present for the push to count as a reminder.
        if (data.get("socialSetName") != null && data.get("groupId") != null) {
            Pattern dateRegex = Pattern.compile("(?<=\\/)([^\\/]+?)(?=\\.)");
            String channelId;
            String scheduleDate;
            String title = data.getString("title", "");
            String message = data.getString("message", "");
            String socialSetName = data.getString("socialSetName");
            scheduleDate = data.getString("schedule_date");
            String groupIdStr = data.getString("groupId");
            // Only an all-digit string is parsed, so "42" gives 42 while "-5", "abc" or an empty
            // string give -1.
            Integer groupId = StringUtils.isNumeric(groupIdStr) ? Integer.valueOf(groupIdStr) : -1;

            Logger.d(TAG, "Message groupId: " + groupId + " groupIdStr: " + groupIdStr);
            try {
                // The channel arrives as a JSON string holding an "id"; a missing key, the empty
                // default or malformed JSON all throw JSONException and leave the channel null.
                JSONObject channelObject = new JSONObject(data.getString("channel", ""));
                channelId = channelObject.getString("id");
            } catch (JSONException e) {
                channelId = null;
            }
            PGChannel channel = null;
            if (!TextUtils.isEmpty(channelId)) {
                channel = NotificationChannelHandler.getChannel(channelId);
            }

            // A fresh request code per reminder keeps a new reminder from overwriting the
            // PendingIntent of an earlier one that is still shown.
            notifyIntent(this, ReminderNotificationActivity.newIntent(this, groupId, socialSetName, scheduleDate),
                    channel, title, message, null, getRequestCode());
            return true;
        }
        return false;
    }

    private int getRequestCode() {
        // Epoch seconds truncated to int plus the nanosecond part, each from its own Instant.now()
        // call; seconds 1,000 and nanos 500 give 1,500.
        return Long.valueOf(Instant.now().getEpochSecond()).intValue() + Instant.now().getNano();
    }

    private boolean handlePlatformPost(Bundle data) {
        // The JSON array is parsed with Gson, and the anonymous TypeToken subclass keeps the
        // List<PlatformPost> element type that erasure would otherwise lose.
        if (data.get("platformPosts") != null) {
            Gson gson = new Gson();
            String platformPostsJson = data.getString("platformPosts");
            Type platformPostType = new TypeToken<List<PlatformPost>>() {
            }.getType();
            List<PlatformPost> platformPosts = gson.fromJson(platformPostsJson, platformPostType);
            // An empty array returns false, so the push falls through to the channel and message
            // handling.
            if (platformPosts.isEmpty()) {
                return false;
            }
            String message = data.getString("message", "");
            String channelId;
            try {
                JSONObject channelObject = new JSONObject(data.getString("channel", ""));
                channelId = channelObject.getString("id");
            } catch (JSONException e) {
                channelId = null;
            }
            PGChannel channel = null;
            if (!TextUtils.isEmpty(channelId)) {
                channel = NotificationChannelHandler.getChannel(channelId);
            }
            // Posts are grouped by id so one post spread over several platforms becomes one
            // schedule, and posts without assets are skipped; ids A (TikTok), A (YouTube) and B
            // (Instagram) give two schedules.
            Map<String, List<PlatformPost>> allPlatformPosts = new HashMap<>();
            for (PlatformPost platformPost : platformPosts) {
                if (platformPost.getAssets() == null || platformPost.getAssets().isEmpty()) {
                    continue;
                }
                if (!allPlatformPosts.containsKey(platformPost.getId())) {
                    List<PlatformPost> platformPostList = new ArrayList<>();
                    platformPostList.add(platformPost);
                    allPlatformPosts.put(platformPost.getId(), platformPostList);
                } else {
                    allPlatformPosts.get(platformPost.getId()).add(platformPost);
                }
            }
            List<Schedule> schedules = new ArrayList<>();
            for (List<PlatformPost> postsList : allPlatformPosts.values()) {
                Schedule schedule = new Schedule();
                // The first post of each group supplies the schedule's id, display asset and asset
                // list.
                schedule.setId(postsList.get(0).getId());
                schedule.setDisplayAsset(postsList.get(0).getAssets().get(0));
                schedule.setAssets(postsList.get(0).getAssets());
                schedule.setVideoPlatformPost(true);
                schedule.setScheduleDate(new Date());

                // Every asset of every post in the group is marked as video, and each platform's
                // caption fills its own field; a later post for the same platform overwrites an
                // earlier one.
                for (PlatformPost p : postsList) {
                    for (ScheduleAsset asset : p.getAssets()) {
                        asset.setContentType("video");
                    }
                    switch (p.getPlatform()) {
                        // TikTok also sets the general caption and sound URL and stores the sound
                        // tags as notes.
                        case TIKTOK:
                            schedule.setCaption(p.getCaption());
                            schedule.setTiktokCaption(p.getCaption());
                            schedule.setSoundUrl(p.getSoundUrl());
                            schedule.setNotes(p.getSoundTags());
                            break;
                        case YOUTUBE:
                            schedule.setYoutubeCaption(p.getCaption());
                            break;
                        case INSTAGRAM:
                            schedule.setInstagramCaption(p.getCaption());
                            break;
                        case PINTEREST:
                            schedule.setPinterestCaption(p.getCaption());
                            break;
                    }
                }
                schedules.add(schedule);
            }

            // Request codes count up from one timestamp so each schedule's notification gets its
            // own PendingIntent; a base of 1,500 gives 1,500, then 1,501. HashMap order means
            // notification order need not follow payload order.
            int requestCode = getRequestCode();
            for (Schedule schedule : schedules) {
                Intent intent = MultiPostActivity.newIntent(this, schedule, null, -1, false, false);
                // An image is attached only when the display asset has a non-empty original URL.
                notifyIntent(this, intent,
                        channel, null, message, !TextUtils.isEmpty(schedule.getDisplayAsset().getOriginalUrl()) ? Uri.parse(schedule.getDisplayAsset().getOriginalUrl()) : null, requestCode++);
            }
            return true;
        }
        return false;
    }

    /**
     * Home sits below the target activity in the built stack, so pressing back from the opened
     * screen lands on home instead of leaving the app.
     */
    public static void notifyIntent(Context context, Intent intent, PGChannel channel, String title, String message, Uri imageUrl, int requestCode) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = TaskStackBuilder.create(context)
                // we add home activity to the "task stack"
                .addNextIntent(HomeActivity.newIntent(context))
                // we add the intent via which the notification may be launched
                .addNextIntent(intent)
                // lastly, we get the "pendingIntent" for the entire stack
                .getPendingIntent(requestCode, flags);
        // If the stack builder yields no PendingIntent, the target activity is launched directly
        // with the same request code and flags, without the home screen beneath it.
        if (pendingIntent == null) {
            pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags);
        }
        NotificationManager.getInstance().showNotification(context, title, message, imageUrl, pendingIntent, channel);
    }
}
