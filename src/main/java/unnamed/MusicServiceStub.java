/*
 * A local binder that holds its service. asInterface unwraps it, and returns null for a binder of
 * any other type, such as a proxy from another process.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;

/**
 * The player service's binder: it hands the service to the screens of this process.
 */
public class MusicServiceStub extends Binder {
    final MusicService service;

    MusicServiceStub(MusicService service) {
        this.service = service;
    }

    public static MusicService asInterface(IBinder binder) {
        return binder instanceof MusicServiceStub ? ((MusicServiceStub) binder).service : null;
    }
}
