// Stand-in for the crash reporting SDK's start (not served by any registry): installs the given
// reporter as the handler of uncaught exceptions.
package unnamed;

import android.content.Context;

public class Bootstrap {
    public static void init(Context context, CrashReporter reporter) {
        reporter.previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(reporter);
    }
}
