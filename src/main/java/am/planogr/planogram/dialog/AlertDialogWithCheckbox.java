/*
 * Builds a message dialog with a checkbox and up to two buttons, whose listeners receive the
 * checkbox state at click time. The Builder collects texts, listeners and flags, and create passes
 * them through the private init into fields. The views are looked up and filled in only in
 * onCreate, which runs when the dialog is first shown. Each button click calls its listener, if
 * one is set, and then dismisses.
 */
package am.planogr.planogram.dialog;

import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.ViewUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.talsalio.android.theme.R;

public class AlertDialogWithCheckbox extends AppCompatDialog {

	/**
	 * init always resets this to false, so the checkbox always starts unchecked.
	 */
	private boolean defaultChecked = false;
	private String title;
	private String message;
	private String checkboxMessage;
	private String positiveText;
	private String negativeText;
	private OnClickListener negativeClickListener;
	private OnClickListener positiveClickListener;
	private boolean showNegative = false;

	TextView textTitle;
	TextView messageText;
	CheckBox checkBox;
	Button positiveButton;
	Button negativeButton;

	/**
	 * checked is the checkbox state at the moment the button is pressed, not when the dialog was
	 * opened.
	 */
	public interface OnClickListener {
		void onClick(boolean checked);
	}

	/**
	 * The constructor is private, so instances come only from Builder.create, which guarantees
	 * that init fills the fields before onCreate reads them.
	 */
	private AlertDialogWithCheckbox(Context context) {
		super(context, R.style.ThemeOverlay_App_MaterialAlertDialog);
	}

	private void init(
			String title,
			String message,
			String checkboxMessage,
			String positiveText,
			String negativeText,
			OnClickListener positiveClickListener,
			OnClickListener negativeClickListener,
			boolean showNegative,
			boolean cancelable
	) {
		this.title = title;
		this.message = message;
		this.checkboxMessage = checkboxMessage;
		this.defaultChecked = false;
		this.positiveText = positiveText;
		this.negativeText = negativeText;
		this.positiveClickListener = positiveClickListener;
		this.negativeClickListener = negativeClickListener;
		this.showNegative = showNegative;

		// This applies the builder's flag, which defaults to true, so the dialog can be cancelled
		// unless the caller turns that off.
		setCancelable(cancelable);
	}

	private void initViews() {
		textTitle = findViewById(am.planogr.planogram.R.id.text_title);
		messageText = findViewById(am.planogr.planogram.R.id.text_message);
		checkBox = findViewById(am.planogr.planogram.R.id.checkbox);
		negativeButton = findViewById(am.planogr.planogram.R.id.button_negative);
		positiveButton = findViewById(am.planogr.planogram.R.id.button_positive);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(am.planogr.planogram.R.layout.dialog_with_checkbox);
		initViews();

		// A transparent window background leaves the layout's own background as the visible shape.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		textTitle.setText(title);
		// Only a null title hides the title view; an empty string keeps it visible with no text.
		textTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
		messageText.setText(message);

		checkBox.setText(checkboxMessage);
		checkBox.setChecked(defaultChecked);

		// showNegative, given to the Builder constructor, sets the negative button's visibility
		// through ViewUtils.setVisible.
		ViewUtils.setVisible(showNegative, new View[]{negativeButton});

		// When AppUtils.isEmpty reports the text empty, for example when positive was never
		// called, the button keeps the label defined in the layout.
		if (!AppUtils.isEmpty(positiveText)) {
			positiveButton.setText(positiveText);
		}

		if (!AppUtils.isEmpty(negativeText)) {
			negativeButton.setText(negativeText);
		}

		// The listener reads the checkbox before dismiss runs. A null listener still lets the
		// button close the dialog.
		positiveButton.setOnClickListener(v -> {
			if (positiveClickListener != null) {
				positiveClickListener.onClick(checkBox.isChecked());
			}
			dismiss();
		});

		negativeButton.setOnClickListener(v -> {
			if (negativeClickListener != null) {
				negativeClickListener.onClick(checkBox.isChecked());
			}
			dismiss();
		});


	}

	public static class Builder {

		private String title;
		private String message;
		private String positiveText;
		private String negativeText;

		private OnClickListener negativeClickListener;
		private OnClickListener positiveClickListener;

		private boolean cancelable = true;
		private String checkboxMessage;
		private boolean showNegative;

		private Context context;

		/**
		 * The message, the checkbox text and the negative-button visibility are fixed up front;
		 * the title, button texts and listeners are optional chained setters.
		 */
		public Builder(Context context, String message, String checkboxMessage, boolean showNegative) {
			this.context = context;
			this.message = message;
			this.checkboxMessage = checkboxMessage;
			this.showNegative = showNegative;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * The resource is resolved immediately with the builder's context, so the stored value is
		 * a plain string.
		 */
		public Builder setTitle(int resId) {
			this.title = context.getString(resId);
			return this;
		}

		public Builder cancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder negative(int resId, final OnClickListener onClickListener) {
			this.negativeText = context.getString(resId);
			this.negativeClickListener = onClickListener;
			return this;
		}

		public Builder positive(int resId, final OnClickListener onClickListener) {
			this.positiveText = context.getString(resId);
			this.positiveClickListener = onClickListener;
			return this;
		}

		/**
		 * Each call makes a new unshown dialog from the builder's current values; the caller must
		 * still call show.
		 */
		public AlertDialogWithCheckbox create() {
			AlertDialogWithCheckbox dialog = new AlertDialogWithCheckbox(context);

			dialog.init(title, message, checkboxMessage, positiveText, negativeText, positiveClickListener, negativeClickListener, showNegative, cancelable);

			return dialog;
		}
	}

}
