/*
 * On click, asks for read access to external storage for the playlist detail activity, tagging the
 * request with the activity's storagePermissionRequestCode so the permission result can be matched
 * to it.
 */
package unnamed;

import android.view.View;

import com.zallalor.timber.activities.PlaylistDetailActivity;

public class PlaylistStoragePermissionClickListener
        implements View.OnClickListener {
    final PlaylistDetailActivity playlistActivity;

    public PlaylistStoragePermissionClickListener(PlaylistDetailActivity playlistDetailActivity) {
        playlistActivity = playlistDetailActivity;
    }

    @Override
    public void onClick(View view) {
        PermissionHelper.requestPermissions(playlistActivity, "android.permission.READ_EXTERNAL_STORAGE", playlistActivity.storagePermissionRequestCode);
    }
}
