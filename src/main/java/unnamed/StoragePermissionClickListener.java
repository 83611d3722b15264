/*
 * On click, requests both read and write external storage permissions in one call for the main
 * activity, using its permissionRequestCode so the result callback can recognise this request.
 */
package unnamed;

import android.view.View;

import com.zallalor.timber.activities.MainActivity;

public class StoragePermissionClickListener
        implements View.OnClickListener {
    final MainActivity mainActivity;

    public StoragePermissionClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        PermissionHelper.requestPermissions(mainActivity, new String[]{
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
        }, mainActivity.permissionRequestCode);
    }
}
