/*
 * Replaces the main activity's fragment container with an album detail fragment for the album
 * whose id the launching intent carries, each time it is run.
 */
package unnamed;

import com.brinedor.mp3.music.player.R;
import com.zallalor.timber.activities.MainActivity;
import com.zallalor.timber.fragments.AlbumDetailFragment;

public class AlbumDetailOpener
        implements Runnable {
    final MainActivity mainActivity;

    public AlbumDetailOpener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void run() {
        // The intent must carry extras, because getLong("album_id") is called straight on the
        // result of getExtras().
        AlbumDetailFragment fragment = AlbumDetailFragment.newInstance(mainActivity.getIntent().getExtras().getLong("album_id"), false, null);
        mainActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
