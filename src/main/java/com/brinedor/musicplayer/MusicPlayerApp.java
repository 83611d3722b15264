/*
 * Sets up app-wide services when the process starts: crash reporting, Flurry with location
 * reporting off, a static context, several startup helpers, the image loader, a background task,
 * AppSettings values and four theme presets. getInstance and appContext expose the application to
 * other code once onCreate has run. attachBaseContext installs MultiDex before onCreate, and
 * onTerminate releases the player manager.
 */
package com.brinedor.musicplayer;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.support.multidex.MultiDex;

import com.flurry.android.FlurryAgent;
import com.brinedor.mp3.music.player.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import unnamed.AppBackgroundTask;
import unnamed.AppInitializer;
import unnamed.AppSettings;
import unnamed.Bootstrap;
import unnamed.CrashReporter;
import unnamed.PermissionHelper;
import unnamed.PlayerManager;
import unnamed.StartupHelper;
import unnamed.ThemePrefs;

public class MusicPlayerApp extends Application{

    /**
     * Assigned in onCreate, so getInstance returns null if called before then.
     */
    private static MusicPlayerApp instance;

    /**
     * Holds the application context, which lives as long as the process, so keeping it in a static
     * field does not pin any activity.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        //init CarshReporting
        Bootstrap.init(this, new CrashReporter());

        //init Flurry
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.setReportLocation(false);

        this.instance=this;
        this.appContext = getApplicationContext();

        StartupHelper.initialize(appContext);
        AppInitializer.init(appContext);

        //初始化图片缓存
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration.Builder imBuilder = new ImageLoaderConfiguration.Builder(this);
            // Three loader threads process the newest request first (LIFO). Disk cache names are
            // MD5 hashes of the image URI, and only one decoded size per URI is kept in memory.
            // The memory cache, disk cache and disk file count are capped at the given limits.
            ImageLoaderConfiguration imageLoaderConfig = imBuilder.threadPoolSize(3)
                    .denyCacheImageMultipleSizesInMemory()
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .memoryCacheSize(10485760)
                    .diskCacheSize(31457280)
                    .diskCacheFileCount(1000)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .build();
            ImageLoader.getInstance().init(imageLoaderConfig);
            PlayerManager.init(this);
        }

        AppBackgroundTask appTask = new AppBackgroundTask(this);
        // Runs on the shared thread pool instead of AsyncTask's default serial executor, so it
        // does not wait behind other tasks.
        appTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

        AppSettings.setSleepEnabled(false);
        AppSettings.loadDefaults();
        AppSettings.setScrobbling(false);

        PermissionHelper.init(this);


        //初始化 浅色 主题颜色
        if (!ThemePrefs.get(this, "light_theme").isConfigured()) {
            ThemePrefs.get(this, "light_theme")
                    .setStyle(R.style.AppThemeLight)
                    .setTitleBarColor(R.color.titlebar_background)
                    .setAccentColor(R.color.colorAccentLightDefault)
                    .setStatusBarTranslucent(false)
                    .setRecreateOnChange(true)
                    .commit();
        }

        //初始化 深色 主题颜色
        if (!ThemePrefs.get(this, "dark_theme").isConfigured()) {
            ThemePrefs.get(this, "dark_theme")
                    .setStyle(R.style.AppThemeDark)
                    .setTitleBarColor(R.color.colorPrimaryDarkDefault)
                    .setAccentColor(R.color.colorAccentDarkDefault)
                    .setStatusBarTranslucent(false)
                    .setRecreateOnChange(true)
                    .commit();
        }

        //无Toolbar的主题初始化
        if (!ThemePrefs.get(this, "light_theme_notoolbar").isConfigured()) {
            ThemePrefs.get(this, "light_theme_notoolbar")
                    .setStyle(R.style.AppThemeLight)
                    .setToolbarVisible(false)
                    .setTitleBarColor(R.color.titlebar_background)
                    .setAccentColor(R.color.colorAccentLightDefault)
                    .setStatusBarTranslucent(false)
                    .setRecreateOnChange(true)
                    .commit();
        }

        // This is the only preset that sets a translucent status bar; the other three pass false.
        if (!ThemePrefs.get(this, "dark_theme_notoolbar").isConfigured()) {
            ThemePrefs.get(this, "dark_theme_notoolbar")
                    .setStyle(R.style.AppThemeDark)
                    .setToolbarVisible(false)
                    .setTitleBarColor(R.color.colorPrimaryDarkDefault)
                    .setAccentColor(R.color.colorAccentDarkDefault)
                    .setStatusBarTranslucent(true)
                    .setRecreateOnChange(true)
                    .commit();
        }
    }

    @Override
    public void onTerminate() {
        // A failure here is printed and swallowed so that super.onTerminate still runs; Android
        // does not call onTerminate on production devices.
        try {
            PlayerManager.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onTerminate();
    }

    /**
     * 解决64K限制问题
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so that classes in secondary dex files can be loaded
        // before onCreate runs.
        MultiDex.install(this);
    }

    public static MusicPlayerApp getInstance() { return instance;   }




}
