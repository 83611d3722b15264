// Stand-in for the crash reporting kit (not served by any registry): logs an uncaught exception,
// then hands it on to the handler that was there before.
package unnamed;

import android.util.Log;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
    Thread.UncaughtExceptionHandler previous;

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashReporter", "uncaught exception in " + thread.getName(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
