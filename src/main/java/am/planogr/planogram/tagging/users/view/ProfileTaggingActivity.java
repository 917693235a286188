/*
 * Screen where the user taps a schedule image to tag users, sees the tagged users listed below,
 * and returns the edited schedule. Taps go from the tagging layout to the presenter, which opens
 * user search. The chosen name comes back in onActivityResult and is either added as a new tag or
 * used to move an existing tag to the tapped spot. The activity serves as the presenter's view. An
 * observer on the list adapter shows the empty-list hint exactly when there are no rows.
 */
package am.planogr.planogram.tagging.users.view;

import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.model.ScheduleTag;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.BaseToolbarActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.ActivityTagUsersBinding;
import am.planogr.planogram.tagging.users.UserTaggingMvp;
import am.planogr.planogram.tagging.users.adapter.UserProfileAdapter;
import am.planogr.planogram.tagging.users.presenter.UserTaggingPresenter;
import am.planogr.planogram.tagging.users.single.view.UserTaggingLayout;
import am.planogr.planogram.users.view.UserSearchActivity;
import am.planogr.planogram.utils.OriginalImageLoader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class ProfileTaggingActivity extends BaseToolbarActivity<ActivityTagUsersBinding> implements UserTaggingMvp.View{
	private static final String EXTRA_SCHEDULE = "extra_schedule";
	public static final String RESULT_UPDATED_SCHEDULE = "result_schedule";

	/**
	 * onActivityResult matches this request code to recognise the user search result.
	 */
	private static final int REQUEST_USER_SELECTION = 9043;

	@BindView(R.id.tagging_layout) UserTaggingLayout mTaggingLayout;
	@BindView(R.id.tag_list) RecyclerView mTagList;
	@BindView(R.id.txt_tag_info) TextView mTagInfo;

	private UserProfileAdapter mAdapter;
	private Unbinder unbinder;

	private UserTaggingMvp.Presenter presenter;

	public static Intent newIntent(Context context, Schedule schedule){
		Intent intent = new Intent(context, ProfileTaggingActivity.class);
		intent.putExtra(EXTRA_SCHEDULE, schedule);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be bound before the code below uses mTaggingLayout.
		unbinder = ButterKnife.bind(this);
		setToolbarTitle("TAG USERS");
		showCloseButton();

		Schedule schedule = null;
		if (getIntent() != null && getIntent().hasExtra(EXTRA_SCHEDULE)){
			schedule = getIntent().getParcelableExtra(EXTRA_SCHEDULE);
		}
		mTaggingLayout.setSquared(false);

		// The presenter has to exist before the touch listener and onViewAdded, because both of
		// them call it.
		presenter = new UserTaggingPresenter(this, schedule);
		mTaggingLayout.setListener((x, y) -> presenter.onTouchToAddTag(x, y));
		// onViewAdded calls back into loadImage, setTags and updateTagInfoVisibility, in that
		// order.
		presenter.onViewAdded();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_edit, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch (item.getItemId()){
			// The toolbar close button leaves without setting a result. Done stores the schedule
			// as the result before closing.
			case android.R.id.home:
				presenter.onLeftToolbarButtonClicked();
				return true;
			case R.id.item_done:
				presenter.onUpdateClicked();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The observer is removed before unbind, because unbind sets mTagList to null.
		unregisterUsersObserver();
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	@Override
	public void hideKeyboard() {

	}

	@Override
	public Function1<LayoutInflater, ActivityTagUsersBinding> getBindingInflater() {
		return ActivityTagUsersBinding::inflate;
	}

	@Override
	public void close() {
		finish();
	}

	@Override
	public void loadImage(ScheduleAsset asset) {
		OriginalImageLoader.getInstance().load(this, asset, mTaggingLayout.getImageView());
	}

	@Override
	public void setTags(List<ScheduleTag> allTags) {
		// Only tags whose type is "username" are shown. They go into a new list, so removes in the
		// adapter do not touch the schedule's list; that is why deletes also go through the
		// presenter.
		List<ScheduleTag> tags = new ArrayList<>();
		for (ScheduleTag tag: allTags){
			if (tag.getType().equals("username")) {
				tags.add(tag);
			}
		}
		mTaggingLayout.setTags(tags);
		// Each call creates a new adapter. A delete first updates this adapter's list, then the
		// presenter removes the tag from the schedule and the layout.
		mAdapter = new UserProfileAdapter(tags, tag -> presenter.onDeleteClicked(tag));
		mTagList.setAdapter(mAdapter);
		mTagList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

		// Registers on the adapter that was just set, so the hint follows the current list.
		registerUsersObserver();
	}

	private void registerUsersObserver(){
		if (mTagList.getAdapter() != null){
			mTagList.getAdapter().registerAdapterDataObserver(mUsersObserver);
		}
	}

	private void unregisterUsersObserver(){
		// hasObservers skips unregistering when nothing is registered. The catch logs the
		// IllegalStateException that an observable throws when asked to remove an observer it does
		// not hold.
		if (mTagList.getAdapter() != null && mTagList.getAdapter().hasObservers() && mUsersObserver != null){
			try {
				mTagList.getAdapter().unregisterAdapterDataObserver(mUsersObserver);
			} catch (IllegalStateException e){
				Logger.e(ProfileTaggingActivity.class.getSimpleName(), e.getMessage(), e);
			}
		}
	}

	@Override
	public void addTag(ScheduleTag tag) {
		// The tag goes into the schedule's list, which getUpdatedTags and the returned result
		// read, and into the layout's list. Then the list is redrawn, which also updates the hint
		// through the observer.
		Schedule schedule = presenter.getSchedule();
		if (schedule != null) {
			schedule.getScheduleTags().add(tag);
		}
		mTaggingLayout.getTags().add(tag);
		mTaggingLayout.notifyTagAdded();
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void updateTag(ScheduleTag tag) {
		// An existing tag is moved to the last touch position stored by the presenter.
		tag.setPercentX(presenter.getLastX());
		tag.setPercentY(presenter.getLastY());
		mTaggingLayout.update(tag);
		mTaggingLayout.notifyTagsChanged();
	}

	@Override
	public List<ScheduleTag> getUpdatedTags() {
		return presenter.getSchedule().getScheduleTags();
	}

	@Override
	public void notifyDeleteSuccessful(ScheduleTag tag) {
		mTaggingLayout.removeTag(tag);
		mTaggingLayout.notifyTagsChanged();
	}

	@Override
	public void goToUserSelection(List<ScheduleTag> others) {
		// The chosen user comes back in onActivityResult under REQUEST_USER_SELECTION.
		startActivityForResult(UserSearchActivity.newIntent(this), REQUEST_USER_SELECTION);
	}

	@Override
	public void setResult(Schedule schedule) {
		Intent intent = new Intent();
		intent.putExtra(RESULT_UPDATED_SCHEDULE, schedule);
		// The presenter calls close right after this, so the result is already set when the screen
		// finishes.
		setResult(RESULT_OK, intent);
	}

	@Override
	public void showLimitTagsReached(int maxTags) {
		// The message includes the limit, for example 5.
		new MaterialAlertDialogBuilder(this)
				.setCancelable(true)
				.setTitle(R.string.tag_limit_reached)
				.setMessage(getString(R.string.instagram_user_tag_limit_reached, maxTags))
				.setPositiveButton(R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss())
				.create().show();

	}

	@Override
	public void updateTagInfoVisibility(boolean show) {
		mTagInfo.setVisibility(show? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		// resultCode is checked before result is used, so a cancelled search, which has no result,
		// is skipped and the tags stay as they were.
		if (requestCode == REQUEST_USER_SELECTION && resultCode == RESULT_OK && result.hasExtra("result_selected_user")){
			String user = result.getStringExtra("result_selected_user");
			if (user != null && !user.isEmpty()) {
				// The first argument is one more than the schedule's total tag count, with all tag
				// types included: if there are 3 tags, it is 4. The position is the last touch.
				ScheduleTag tag = new ScheduleTag(getUpdatedTags().size() + 1, presenter.getLastX(), presenter.getLastY(), user);
				tag.setType("username");
				// An already tagged user is moved to the new position instead of being added twice
				ScheduleTag existing = null;
				// Names are compared ignoring case, and tags of every type are searched, so "Anna"
				// matches an existing "anna".
				for (ScheduleTag t : getUpdatedTags()) {
					if (t.getTag().equalsIgnoreCase(tag.getTag())) {
						existing = t;
						break;
					}
				}
				if (existing == null) {
					addTag(tag);
				} else {
					updateTag(existing);
				}
			}
		}
	}

	@Override
	public void showProgress(int resId) {
		showBlockingProgressDialog(resId);
	}

	@Override
	public void showError(int errorId, int messageId) {
		// The error id is passed along with the dialog so the presenter knows which error was
		// acknowledged.
		showErrorDialog(messageId, (dialogInterface, i) -> presenter.onErrorOkSelected(errorId));
	}

	@Override
	public void showMessage(int operationId, int titleResId, int messageResId, int cancelTextRes) {
		showMessageDialog(
				titleResId,
				messageResId,
				(dialogInterface, i) -> presenter.onMessagePositiveSelected(operationId),
				cancelTextRes,
				(dialogInterface, i) -> presenter.onMessageNegativeSelected(operationId));
	}

	@Override
	public void showMessage(int operationId, int titleResId, int messageResId, int actionTextRes, int cancelTextRes) {
		showMessageDialog(
				titleResId,
				messageResId,
				actionTextRes,
				(dialogInterface, i) -> presenter.onMessagePositiveSelected(operationId),
				cancelTextRes,
				(dialogInterface, i) -> presenter.onMessageNegativeSelected(operationId));
	}

	/**
	 * Only onChanged is overridden. It runs on notifyDataSetChanged, which the adapter and addTag
	 * both use, so the hint is visible exactly when the list has no rows.
	 */
	private RecyclerView.AdapterDataObserver mUsersObserver = new RecyclerView.AdapterDataObserver() {
		@Override
		public void onChanged() {
			updateTagInfoVisibility(mAdapter.getItemCount() == 0);
		}
	};
}
