/*
 * Adds a vertical divider decoration, drawn with the white item divider drawable, to the playlist
 * detail activity's RecyclerView.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;

import com.brinedor.mp3.music.player.R;
import com.zallalor.timber.activities.PlaylistDetailActivity;
import com.zallalor.timber.widgets.DividerItemDecoration;

public class PlaylistDividerRunner
        implements Runnable {
    final PlaylistDetailActivity playlistActivity;

    public PlaylistDividerRunner(PlaylistDetailActivity playlistDetailActivity) {
        playlistActivity = playlistDetailActivity;
    }

    @Override
    public void run() {
        // Each run appends one more decoration rather than replacing an existing one, so running
        // it twice draws the dividers twice.
        PlaylistDetailActivity.getRecyclerView(playlistActivity).addItemDecoration(new DividerItemDecoration(PlaylistDetailActivity.getContext(playlistActivity), LinearLayoutManager.VERTICAL, R.drawable.item_divider_white));
    }
}
