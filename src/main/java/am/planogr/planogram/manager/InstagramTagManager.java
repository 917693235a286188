/*
 * Provides hashtag and @user autocomplete for an EditText, showing results in a ListView that
 * swaps visibility with an alternate view. The views are held through weak references, and one
 * result list is shared by the adapter, the click handler and the search callbacks.
 * startTrackingTags creates the adapter and must run before clearTagSearch or search, which use
 * it. search queries Instagram, or the per-query cache, and refills the list. Clicking a row
 * writes the chosen tag back into the input. After onDestroy the cache is null, so no further
 * search may run.
 */
package am.planogr.planogram.manager;

import am.planogr.corelib.instagram.InstagramException;
import am.planogr.corelib.instagram.InstagramRequest;
import am.planogr.corelib.manager.AccountManager;
import am.planogr.planogram.R;
import am.planogr.planogram.discover.InstagramTagAdapter;
import am.planogr.planogram.model.TagSearchItem;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class InstagramTagManager {

    private static final char HASH_TAG = '#';
    private static final char USER_TAG = '@';

    /**
     * Held strongly until onDestroy sets it to null.
     */
    private Activity activity;
    private InstagramTagAdapter tagAdapter;
    /**
     * Row positions in the click handler index into this list, so it must stay in step with what
     * the adapter shows.
     */
    private List<TagSearchItem> tagManagerList = new ArrayList<>();
    /**
     * The text that a clicked row replaces in the input; it is reset to empty after each
     * selection.
     */
    private String tag = "";
    /**
     * Weak references keep the manager from holding the views alive; every use checks for a
     * cleared reference.
     */
    private WeakReference<ListView> tagListReference;
    private WeakReference<EditText> inputReference;
    private WeakReference<View> alternateViewReference;
    private boolean autocompleteUsers;
    /**
     * Result lists keyed by the exact query string. Each entry is a copy, so later clears of
     * tagManagerList do not empty it, and only non-empty results are stored.
     */
    private Map<String, List<TagSearchItem>> cacheMap;

    public InstagramTagManager(Activity activity, ListView tagList, View alternateView, EditText input, int tagListWidth, int x, boolean autocompleteUsers) {
        this.activity = activity;
        this.tagListReference = new WeakReference<>(tagList);
        this.inputReference = new WeakReference<>(input);
        this.alternateViewReference = new WeakReference<>(alternateView);
        this.autocompleteUsers = autocompleteUsers;
        cacheMap = new HashMap<>();
    }

    /**
     * Does nothing if either view has already been collected, which leaves tagAdapter null.
     */
    public void startTrackingTags() {
        EditText input = inputReference.get();
        ListView tagList = tagListReference.get();
        if (input != null && tagList != null) {
            tagAdapter = new InstagramTagAdapter(activity, tagManagerList);
            tagList.setAdapter(tagAdapter);
            setClickListener(tagList, input);
        }
    }

    public void onDestroy() {
        this.activity = null;
        tagListReference.clear();
        inputReference.clear();
        alternateViewReference.clear();
        cacheMap.clear();
        cacheMap = null;
    }

    /**
     * Hides the list, shows the alternate view and empties both the adapter and the shared list.
     */
    public void clearTagSearch() {
        showTagList(false);
        tagAdapter.clearItems();
        tagAdapter.notifyDataSetChanged();
        tagManagerList.clear();
    }

    /**
     * Showing the list hides the alternate view and the reverse; it scrolls to the top first.
     */
    private void showTagList(boolean visible) {
        ListView tagList = tagListReference.get();
        View alternateView = alternateViewReference.get();
        if (tagList != null && alternateView != null) {
            tagList.smoothScrollToPosition(0);
            tagList.setVisibility(visible ? View.VISIBLE : View.GONE);
            alternateView.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    private void setClickListener(final ListView tagList, final EditText input) {
        tagList.setOnItemClickListener((parent, view, position, id) -> {
            // Guards against a position left over from a longer list.
            if (position < tagManagerList.size() && tagManagerList.get(position) != null) {
                String text = input.getText().toString();
                // Rows with a full name are user results and insert their @username. Other rows
                // are hashtags and insert their #name, but only when the tag is longer than one
                // character. String.replace swaps every occurrence: with tag "#foo" and text "a
                // #foo b", picking "#food" gives "a #food  b".
                if (tagManagerList.get(position).getFullName() != null && !tag.isEmpty()) {
                    text = text.replace(tag, tagManagerList.get(position).getUserName() + " ");
                } else if (!tag.isEmpty() && tag.length() > 1) {
                    text = text.replace(tag, tagManagerList.get(position).getName() + " ");
                }
                input.setText(text);
                tag = "";
                // Moves the cursor to the end so typing continues after the inserted tag.
                input.setSelection(input.getText().length());
                showTagList(false);
            }
        });
    }

    /**
     * A type of "@" is a user search and returns at once unless autocompleteUsers is set. Any
     * other type searches the given url.
     */
    private void search(final String currentTag, final String url, final String type) {
        if (type.equalsIgnoreCase("@") && !autocompleteUsers) return;
        final ListView tagList = tagListReference.get();
        final EditText input = inputReference.get();
        final View alternateView = alternateViewReference.get();
        if (tagList != null && input != null && alternateView != null) {
            // An empty query shows the alternate view instead of results.
            if (currentTag.isEmpty()) {
                tagList.setVisibility(View.GONE);
                alternateView.setVisibility(View.VISIBLE);
                return;
            }

            if (cacheMap.containsKey(currentTag)) {
                // Cache hits are applied through runOnUiThread, since they change views.
                activity.runOnUiThread(() -> {
                    tagManagerList.clear();
                    tagManagerList.addAll(cacheMap.get(currentTag));
                    tagAdapter.clearItems();
                    tagAdapter.addItem(tagManagerList);
                    tagAdapter.notifyDataSetChanged();
                    tagList.setVisibility(View.VISIBLE);
                    alternateView.setVisibility(View.GONE);
                });
                return;
            }
            InstagramRequest request = new InstagramRequest();
            // Sends the query, the current Instagram user's token and a count of 20.
            List<NameValuePair> parameters = new ArrayList<>(2);
            parameters.add(new BasicNameValuePair("q", currentTag));
            parameters.add(new BasicNameValuePair("access_token", AccountManager.getInstance().getInstagramUser().getToken()));
            parameters.add(new BasicNameValuePair("count", "20"));
            try {
                request.createRequest("GET", url, parameters, new InstagramRequest.InstagramRequestListener() {
                    @Override
                    public void onSuccess(String response) {
                        tagManagerList.clear();
                        // An empty response body clears the list but leaves the adapter and
                        // visibility unchanged.
                        if (!response.equals("")) {
                            try {
                                JSONObject jsonObject = (JSONObject) new JSONTokener(response).nextValue();
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        TagSearchItem tagSearchItem = new TagSearchItem();
                                        JSONObject object = (JSONObject) jsonArray.get(i);
                                        // Objects with "name" become hashtag rows (type 1, '#'
                                        // prefix). Objects with "username" become user rows (type
                                        // 0, '@' prefix). An object with neither still adds a
                                        // blank item.
                                        if (object.has("name")) {
                                            tagSearchItem.setTagType(1);
                                            tagSearchItem.setName(HASH_TAG + object.getString("name"));
                                            tagSearchItem.setMediaCount(object.getString("media_count"));
                                        } else if (object.has("username")) {
                                            tagSearchItem.setTagType(0);
                                            tagSearchItem.setUserName(USER_TAG + object.getString("username"));
                                            tagSearchItem.setProfilePicture(object.getString("profile_picture"));
                                            tagSearchItem.setFullName(object.getString("full_name"));
                                            tagSearchItem.setIgId(object.getString("id"));
                                        }
                                        tagManagerList.add(tagSearchItem);
                                    }
                                    tagAdapter.clearItems();
                                    tagAdapter.addItem(tagManagerList);
                                    tagAdapter.notifyDataSetChanged();
                                    tagList.setVisibility(View.VISIBLE);
                                    alternateView.setVisibility(View.GONE);
                                    // Stores a copy so the cached list survives later changes to
                                    // tagManagerList.
                                    cacheMap.put(currentTag, new ArrayList<>(tagManagerList));
                                } else {
                                    // No results leaves visibility as it was; only the adapter is
                                    // emptied.
                                    tagAdapter.clearItems();
                                    tagAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                // A parse failure leaves the list visible but empty.
                                tagAdapter.clearItems();
                                tagAdapter.notifyDataSetChanged();
                                tagManagerList.clear();
                                tagList.setVisibility(View.VISIBLE);
                                alternateView.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        tagAdapter.clearItems();
                        tagAdapter.notifyDataSetChanged();
                        tagManagerList.clear();
                        tagList.setVisibility(View.GONE);
                        alternateView.setVisibility(View.VISIBLE);
                        if (error instanceof InstagramException) {
                            InstagramException instagramException = (InstagramException) error;
                            TagSearchItem tagSearchItem = new TagSearchItem();
                            tagSearchItem.setTagType(2);
                            String errorMessage = instagramException.getErrorMessage();
                            if (errorMessage != null && errorMessage.contains("maximum number of requests")) {
                                tagSearchItem.setErrorText(activity.getString(R.string.error_hashtag_search_limit));
                            } else {
                                tagSearchItem.setErrorText(instagramException.getErrorMessage());
                            }
                            tagManagerList.add(tagSearchItem);
                            tagAdapter.clearItems();
                            tagAdapter.addItem(tagManagerList);
                            tagList.setVisibility(View.VISIBLE);
                            alternateView.setVisibility(View.GONE);
                        }
                    }
                });
            } catch (Exception e) {
                // Covers exceptions thrown while creating the request, as opposed to those
                // reported through onError.
                tagAdapter.clearItems();
                tagAdapter.notifyDataSetChanged();
                tagManagerList.clear();
                tagList.setVisibility(View.GONE);
                alternateView.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }
    }
}
