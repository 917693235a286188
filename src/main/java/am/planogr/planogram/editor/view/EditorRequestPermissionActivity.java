package am.planogr.planogram.editor.view;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * An editor that follows up the storage permission request made before picking media: a grant
 * opens the source selection, a refusal explains why the permission is needed.
 */
public abstract class EditorRequestPermissionActivity<VB extends ViewBinding> extends EditorActivity<VB> {

    private static final int REQUEST_STORAGE_PERMISSION = 112;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_STORAGE_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchSourceSelection();
        } else {
            showStoragePermissionRationale(shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE), true);
        }
    }
}
