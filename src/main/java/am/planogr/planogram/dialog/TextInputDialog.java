/*
 * Prompts for a single line of text. The Builder resolves string resources, collects flags and a
 * submit listener, and create passes them through the private init; onCreate builds the UI when
 * the dialog is first shown. When empty input is not allowed, a TextWatcher enables the positive
 * button only while the trimmed text is non-empty. The positive button hides the keyboard, passes
 * the trimmed text to the listener and dismisses. The negative button only dismisses, and the
 * keyboard is requested once the window shows.
 */
package am.planogr.planogram.dialog;

import am.planogr.planogram.utils.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.talsalio.android.theme.R;

public class TextInputDialog extends AppCompatDialog {

	private OnTextSubmittedListener onTextSubmittedListener;
	private String titleText;
	private String descriptionText;
	private String hintText;
	private String defaultText;
	private String positiveText;
	private String negativeText;
	/**
	 * When this is false, the positive button is disabled whenever the trimmed input is empty.
	 */
	private boolean allowEmpty;
	/**
	 * The Builder's default of -1 means that no length filter is installed.
	 */
	private int maxLength;

	TextInputLayout textInputLayout;
	EditText inputText;
	Button negativeButton;
	Button positiveButton;
	private TextView title;
	private TextView description;

	public interface OnTextSubmittedListener {
		void onTextSubmitted(String text);
	}

	public static class Builder {
		private Context context;

		private OnTextSubmittedListener onTextSubmittedListener;
		private String title;
		private String description;
		private String hintText;
		private String defaultText;
		private String positiveText;
		private String negativeText;
		/**
		 * By default, empty input is accepted and the length is not limited.
		 */
		private boolean allowEmpty = true;
		private int maxLength = -1;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * The id is resolved at once with the builder's context. A title or description left null
		 * later hides its view.
		 */
		public Builder titleText(int titleText) {
			this.title = context.getString(titleText);
			return this;
		}

		public Builder descriptionText(int descriptionText) {
			this.description = context.getString(descriptionText);
			return this;
		}

		public Builder hint(int hintText) {
			this.hintText = context.getString(hintText);
			return this;
		}

		public Builder defaultText(String defaultText) {
			this.defaultText = defaultText;
			return this;
		}

		public Builder allowEmpty(boolean allowEmpty) {
			this.allowEmpty = allowEmpty;
			return this;
		}

		public Builder maxLength(int length) {
			this.maxLength = length;
			return this;
		}

		public Builder negativeText(int negativeText) {
			this.negativeText = context.getString(negativeText);
			return this;
		}

		public Builder positiveText(int positiveText) {
			this.positiveText = context.getString(positiveText);
			return this;
		}

		public Builder onTextSubmitted(OnTextSubmittedListener onTextSubmittedListener) {
			this.onTextSubmittedListener = onTextSubmittedListener;
			return this;
		}

		/**
		 * create only builds and initialises the dialog; the caller must still call show.
		 */
		public TextInputDialog create() {

			TextInputDialog inputDialog = new TextInputDialog(context);

			inputDialog.init(onTextSubmittedListener, title, description, hintText, defaultText, positiveText, negativeText, allowEmpty, maxLength);

			return inputDialog;
		}

	}

	/**
	 * The constructor is protected, so outside its package and subclasses the dialog is made
	 * through Builder.create, which runs init before onCreate.
	 */
	protected TextInputDialog(Context context) {
		super(context, R.style.ThemeOverlay_App_MaterialAlertDialog);
	}

	private void init(OnTextSubmittedListener listener,
	                  String titleText,
	                  String descriptionText,
	                  String hintText,
	                  String defaultText,
	                  String positiveText,
	                  String negativeText,
	                  boolean allowEmpty,
	                  int maxLength) {
		this.onTextSubmittedListener = listener;
		this.titleText = titleText;
		this.descriptionText = descriptionText;
		this.hintText = hintText;
		this.defaultText = defaultText;
		this.positiveText = positiveText;
		this.negativeText = negativeText;
		this.allowEmpty = allowEmpty;
		this.maxLength = maxLength;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(am.planogr.planogram.R.layout.dialog_text_input);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// Clearing both flags makes the dialog window focusable and lets it work with the input
		// method, so the keyboard can appear for the text field.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		initUI();

		textInputLayout.setHint(hintText);
		// TextUtils.isEmpty treats null and "" alike, so either value hides the title; the
		// description below works the same way.
		if (TextUtils.isEmpty(titleText)) {
			title.setVisibility(View.GONE);
		} else {
			title.setText(titleText);
		}
		if(TextUtils.isEmpty(descriptionText)) {
			description.setVisibility(View.GONE);
		} else {
			description.setText(descriptionText);
		}

		inputText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// For example, with allowEmpty false, typing "  " trims to "", which disables the
				// button, while "a " trims to "a", which enables it.
				if (allowEmpty) {
					positiveButton.setEnabled(true);
				} else {
					String text = charSequence.toString().trim();
					positiveButton.setEnabled(text.length() != 0);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});

		// This sets the initial state before the default text is filled in. The setText call below
		// fires the watcher again, so with allowEmpty false a non-blank default text still ends
		// with the button enabled.
		positiveButton.setEnabled(allowEmpty);

		inputText.setText(defaultText);

		// A negative length means no limit
		if (maxLength >= 0) {
			// setFilters replaces any filters already on the field with this single length limit,
			// which stops further input beyond maxLength characters.
			InputFilter[] filterArray = new InputFilter[1];
			filterArray[0] = new InputFilter.LengthFilter(maxLength);
			inputText.setFilters(filterArray);
		}

		// When AppUtils.isEmpty reports the text empty, the button keeps its label from the
		// layout; the negative button works the same way.
		if (!AppUtils.isEmpty(positiveText)) {
			positiveButton.setText(positiveText);
		}

		if (!AppUtils.isEmpty(negativeText)) {
			negativeButton.setText(negativeText);
		}

		// The keyboard is hidden through the field's window token before dismiss removes the
		// window. The listener receives the trimmed text, so " Shelf 1 " is submitted as "Shelf
		// 1".
		positiveButton.setOnClickListener(v -> {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);

			onTextSubmittedListener.onTextSubmitted(inputText.getText().toString().trim());
			dismiss();
		});

		// Cancelling never calls the submit listener.
		negativeButton.setOnClickListener(v -> dismiss());

		// The keyboard is requested only once the dialog is showing, because the field needs a
		// visible window first. SHOW_IMPLICIT is a request that the system may decline.
		setOnShowListener(d -> {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT);
		});
	}

	private void initUI() {
		textInputLayout = findViewById(am.planogr.planogram.R.id.input_layout_text);
		inputText = findViewById(am.planogr.planogram.R.id.input_text);
		negativeButton = findViewById(am.planogr.planogram.R.id.button_negative);
		positiveButton = findViewById(am.planogr.planogram.R.id.button_positive);
		title = findViewById(am.planogr.planogram.R.id.title);
		description = findViewById(am.planogr.planogram.R.id.description);
	}
}
