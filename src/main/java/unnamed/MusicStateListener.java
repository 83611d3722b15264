/*
 * Callbacks a screen implements to follow the player, one per kind of player broadcast.
 */
package unnamed;

public interface MusicStateListener {
    /** The track or the play state changed. */
    void onMetaChanged();

    /** The media on the device changed, so lists reload. */
    void restartLoader();

    /** The queue changed. */
    void onPlaylistChanged();
}
