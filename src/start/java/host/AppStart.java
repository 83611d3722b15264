/*
 * Drives the app from launch through its first screens and prints each one. It seeds the host with
 * three songs and a playlist, serves the settings stub from a local HTTP server, and stores that
 * server's URL in the settings_url preference. It then starts SplashActivity and follows up to
 * three started activities, advancing the main looper between them. The guide needs a tap, so it
 * is paged to the end and its start button clicked.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.brinedor.mp3.music.player.R;
import com.brinedor.musicplayer.GuideActivity;
import com.brinedor.musicplayer.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Starts the app as a device would: the launcher's SplashActivity with the host's parts, the
 * settings file served on loopback, then each screen the app opens, printing its texts. Run it
 * with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.start();
        long first = Host.addSong("Morning Light", "The Tides", "Coastline", 1, 1, "/sdcard/Music/morning_light.mp3");
        long second = Host.addSong("Night Drive", "Neon Roads", "Afterhours", 2, 2, "/sdcard/Music/night_drive.mp3");
        Host.addSong("Blue Hour", "The Tides", "Coastline", 1, 1, "/sdcard/Music/blue_hour.mp3");
        // The playlist lists the second song before the first, so its order differs from insertion
        // order.
        Host.addPlaylist("Favourites", second, first);

        byte[] settings = Files.readAllBytes(Paths.get("stubs/settings.json"));
        // Port 0 lets the system choose a free port; the chosen one is read back for the URL
        // below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/settings.json", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, settings.length);
            exchange.getResponseBody().write(settings);
            exchange.close();
        });
        server.start();
        // commit writes synchronously, so the URL is stored before SplashActivity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("settings_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/settings.json").commit();

        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        // At most three hops after the splash; the loop also ends when a screen starts nothing.
        for (int i = 0; i < 3 && screen != null; i++) {
            idle(3000);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (screen instanceof GuideActivity) {
                // The guide waits on its last page for a tap on the start button.
                ViewPager pager = (ViewPager) screen.findViewById(R.id.guide_view_pager);
                // false jumps without smooth scrolling, so the last page is current at once.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                idle(500);
                print(screen);
                // findShown looks only through visible views, so it clicks the button on the shown
                // page and not one on a hidden page.
                findShown(pager, R.id.guide_cell_btn_start).performClick();
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            // The next activity is built from the class named in the started intent and gets that
            // intent, as the system would do.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            idle(1000);
            print(screen);
        }
        server.stop(0);
    }

    /**
     * Advances the main looper in 100 ms steps until millis is covered, with a short real sleep
     * per step so background threads can progress; idle(3000) makes 30 steps.
     */
    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Depth-first search for the id that skips every subtree whose root is not VISIBLE, returning
     * the first match or null.
     */
    private static View findShown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findShown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void print(Activity screen) {
        System.out.println("== Screen: " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
        printTexts(screen.getWindow().getDecorView());
    }

    /**
     * Prints the non-empty TextView texts in tree order, skipping hidden subtrees the same way
     * findShown does.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
