/*
 * Shows the new-feature layout as a themed AppCompat dialog with a transparent window background,
 * and forwards clicks on its negative and positive buttons to optional listeners before
 * dismissing. The constructor is protected, so callers go through the nested Builder, whose
 * create() passes the collected listeners in through init. The buttons are wired in onCreate by
 * ButterKnife.bind.
 */
package am.planogr.planogram.dialog;

import am.planogr.planogram.R;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

public class NewFeatureDialog extends AppCompatDialog {
    private OnNegativeClickedListener onNegativeClickedListener;
    private OnPositiveClickedListener onPositiveClickedListener;

    protected NewFeatureDialog(Context context) {
        super(context, R.style.ThemeOverlay_App_MaterialAlertDialog);
    }

    /**
     * Called only from Builder.create, before the dialog is shown, and either listener may be
     * null.
     */
    private void init(OnNegativeClickedListener neg, OnPositiveClickedListener pos) {
        this.onNegativeClickedListener = neg;
        this.onPositiveClickedListener = pos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_feature);
        // Binding must follow setContentView because the lookups search the window's views. The
        // returned Unbinder is not kept, so the click listeners stay attached for the dialog's
        // life.
        ButterKnife.bind(this);
        // Replaces the window's default background so only the layout's own drawing is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    // Both click methods are wired by the committed NewFeatureDialog_ViewBinding.
    void onNegativeClicked() {
        // A null listener is skipped. The dialog is dismissed in either case, after the listener
        // has run.
        if (onNegativeClickedListener != null) {
            onNegativeClickedListener.onNegativeClicked();
        }
        dismiss();
    }

    void onPositiveClicked() {
        if (onPositiveClickedListener != null) {
            onPositiveClickedListener.onPositiveClicked();
        }
        dismiss();
    }

    public interface OnNegativeClickedListener {
        void onNegativeClicked();
    }

    public interface OnPositiveClickedListener {
        void onPositiveClicked();
    }

    /**
     * Listeners that are never set stay null, and each create() call builds a new dialog from the
     * values held at that moment.
     */
    public static class Builder {

        private Context context;
        private OnNegativeClickedListener onNegativeClickedListener;
        private OnPositiveClickedListener onPositiveClickedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onNegative(OnNegativeClickedListener listener) {
            onNegativeClickedListener = listener;
            return this;
        }

        public Builder onPositive(OnPositiveClickedListener listener) {
            onPositiveClickedListener = listener;
            return this;
        }

        public NewFeatureDialog create() {
            NewFeatureDialog dialog = new NewFeatureDialog(context);
            dialog.init(onNegativeClickedListener, onPositiveClickedListener);
            return dialog;
        }

    }
}
