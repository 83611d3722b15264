/*
 * When run, swaps the main activity's fragment container for an artist detail fragment built from
 * the "artist_id" long in the launching intent's extras.
 */
package unnamed;

import com.brinedor.mp3.music.player.R;
import com.zallalor.timber.activities.MainActivity;
import com.zallalor.timber.fragments.ArtistDetailFragment;

public class ArtistDetailOpener
        implements Runnable {
    final MainActivity mainActivity;

    public ArtistDetailOpener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void run() {
        ArtistDetailFragment fragment = ArtistDetailFragment.newInstance(mainActivity.getIntent().getExtras().getLong("artist_id"), false, null);
        // replace removes whatever fragment the container held, and no back-stack entry is added.
        mainActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
