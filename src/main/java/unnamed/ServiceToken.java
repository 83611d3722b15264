/*
 * Pairs the context that bound to the player service with the connection it used, the two values
 * an unbind needs together.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;

/**
 * One binding to the player service, released by PlayerController.unbindFromService.
 */
public class ServiceToken {
    final Context context;
    final ServiceConnection connection;

    ServiceToken(Context context, ServiceConnection connection) {
        this.context = context;
        this.connection = connection;
    }
}
