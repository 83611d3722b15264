/*
 * Immutable record of one song as read from a media store row. Every field is final and set once
 * by the constructor, whose argument order matches the column order SongLoader reads.
 */
package unnamed;

public class Song {
    public final long id;
    public final String title;
    public final String artistName;
    public final String albumName;
    public final long albumId;
    public final long artistId;
    public final int duration;
    public final String path;

    public Song(long id, String title, String artistName, String albumName, long albumId, long artistId,
                int duration, String path) {
        this.id = id;
        this.title = title;
        this.artistName = artistName;
        this.albumName = albumName;
        this.albumId = albumId;
        this.artistId = artistId;
        this.duration = duration;
        this.path = path;
    }
}
