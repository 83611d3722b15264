// Stand-in for an SDK start-up call (not served by any registry): it keeps the app context.
package unnamed;

import android.content.Context;

public class StartupHelper {
    static Context context;

    public static void initialize(Context appContext) {
        context = appContext;
    }
}
