/*
 * Shows a dialog about an account, offering three choices (check now, do not remind again, post
 * now) that are forwarded to a listener given at construction. onCreate fills in the message from
 * the user, wires all three buttons to one shared click handler, and widens the window. A click
 * with a listener set calls the matching callback and then dismisses.
 */
package am.planogr.planogram.dialog;

import am.planogr.corelib.model.InstagramUser;
import am.planogr.planogram.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class AccountCheckDialog extends Dialog {


    /**
     * Exactly one of these callbacks runs per button click, and it runs before the dialog closes.
     */
    public interface PGAccountCheckDialogListener {
        void onCheckNow();
        void onDoNotRemindAgain();
        void onPostNow();
    }

    private InstagramUser mUser;
    private PGAccountCheckDialogListener mListener;

    private TextView mMessageTextView;
    private TextView mCheckNowButton;
    private TextView mDoNotRemindButton;
    private TextView mPostNowButton;

    public AccountCheckDialog(Context context, InstagramUser user, PGAccountCheckDialogListener dialogListener) {
        super(context);
        mUser = user;
        mListener = dialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_account_check);

        mMessageTextView = findViewById(R.id.message);
        // A null user selects the message without a name; otherwise the username is formatted into
        // the account message.
        mMessageTextView.setText(mUser == null ? getContext().getString(R.string.account_dialog_message_no_user) : getContext().getString(R.string.account_dialog_message, mUser.getUsername()));

        mCheckNowButton = findViewById(R.id.go_check);
        mDoNotRemindButton = findViewById(R.id.do_not_remind);
        mPostNowButton = findViewById(R.id.post_now);

        mCheckNowButton.setOnClickListener(mClickListener);
        mDoNotRemindButton.setOnClickListener(mClickListener);
        mPostNowButton.setOnClickListener(mClickListener);

        setCancelable(true);

        // The current window attributes are copied first so that only width and height change. The
        // dialog then spans the screen width and is only as tall as its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

    }

    /**
     * The pressed button is identified by reference against the fields set in onCreate. With no
     * listener set, the click returns early and the dialog stays open.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mListener == null) {
                return;
            }

            if (v == mCheckNowButton) {
                mListener.onCheckNow();
            } else if (v == mDoNotRemindButton) {
                mListener.onDoNotRemindAgain();
            } else if (v == mPostNowButton) {
                mListener.onPostNow();
            }

            dismiss();
        }
    };
}
