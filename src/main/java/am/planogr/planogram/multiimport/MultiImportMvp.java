/*
 * Sets the contract between the multi-import screen and its presenter. The presenter reacts to
 * import clicks and account choices, then drives the view to route the Uris to a grid or story
 * target, show messages or switching progress, and refresh the account list.
 */
package am.planogr.planogram.multiimport;

import am.planogr.corelib.model.SocialAccount;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

public interface MultiImportMvp {

    /**
     * Calls the presenter makes on the screen; the message overloads take either a string resource
     * id or literal text.
     */
    interface View {
        void showErrorDialog(int messageResId);

        void showMessage(int messageResId);

        void showMessage(String message);

        void sendToInstaGrid(ArrayList<Uri> uris);

        void sendToInstaStory(ArrayList<Uri> uris);

        void sendToPinGrid(ArrayList<Uri> uris);

        void handleContentShareResult(ArrayList<Uri> uris);

        void onAccountSwitch(SocialAccount account);

        void showSwitchingProgress();

        void hideSwitchingProgress();

        void updateAdapter(ArrayList<SocialAccount> accounts);

        boolean hasStoragePermission();

        boolean requestMediaPermissionIfNeeded();
    }

    interface Presenter {
        void onViewAdded();

        void onInstaGridImportClicked();

        void onInstaStoryImportClicked();

        void onPinGridImportClicked();

        void onAccountSelected(Context context, SocialAccount account);

        void refreshAccountList();
    }
}
