/*
 * Lists the accounts held by AccountManager in a vertical RecyclerView. When one is tapped, it
 * reports that account to the listener passed to the constructor and then closes. The account list
 * is read in onCreate, when the dialog is first shown, not at construction. The cancel button
 * closes the dialog without notifying the listener.
 */
package am.planogr.planogram.dialog;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.planogram.editor.InstagramAccountAdapter;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsalio.android.theme.R;

public class InstagramAccountSelectorDialog extends AppCompatDialog {

    RecyclerView listView;
    Button cancelButton;

    public interface Listener {
        void onInstagramAccountSelected(InstagramUser user);
    }

    private Listener listener;

    public InstagramAccountSelectorDialog(Context context, final Listener listener) {
        super(context, R.style.ThemeOverlay_App_MaterialAlertDialog);
        this.listener = listener;
    }

    private void initViews() {
        listView = findViewById(am.planogr.planogram.R.id.listview_instagram_accounts);
        cancelButton = findViewById(am.planogr.planogram.R.id.button_cancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(am.planogr.planogram.R.layout.dialog_instagram_account_selector);

        initViews();


        // A transparent window background leaves the layout's own background as the dialog's
        // visible shape.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The adapter takes whatever account list AccountManager returns at the moment the dialog
        // is created on screen.
        InstagramAccountAdapter adapter = new InstagramAccountAdapter(getContext(), AccountManager.getInstance().getInstagramUsers());
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        // A selection notifies the listener first and then dismisses. The listener is called
        // without a null check, so the one passed to the constructor must be set.
        adapter.setItemClickListener(user -> {
            listener.onInstagramAccountSelected(user);
            dismiss();
        });

        cancelButton.setOnClickListener((v) -> dismiss());
    }
}
