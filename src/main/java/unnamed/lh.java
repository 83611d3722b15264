package unnamed;

import java.io.Closeable;
import java.io.IOException;

class lh {
    /** Closes the stream, ignoring a null stream and a failure to close. */
    static void a(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
