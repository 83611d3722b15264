/*
 * Maps each MainActivity.JumpPageType constant, by ordinal, to a fixed case number from 1 to 10,
 * so a switch over these numbers does not depend on the enum's declaration order. The array has
 * one slot per enum constant and is filled once in the static initializer; any ordinal left
 * unassigned keeps 0.
 */
package unnamed;

import com.zallalor.timber.activities.MainActivity;

//JumpPageType 枚举的 switch 映射表
public class JumpPageTypeMap {
    public static final int[] SWITCH_MAP = new int[MainActivity.JumpPageType.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time only
        // skips its own entry; jpt_album still maps to 3 even if jpt_songs is absent.
        try {
            SWITCH_MAP[MainActivity.JumpPageType.jpt_songs.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[MainActivity.JumpPageType.jpt_artists.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[MainActivity.JumpPageType.jpt_album.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[MainActivity.JumpPageType.jpt_library.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[MainActivity.JumpPageType.jpt_playlist.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[MainActivity.JumpPageType.jpt_folder.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[MainActivity.JumpPageType.jpt_app_video_editor.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[MainActivity.JumpPageType.jpt_app_video_pip_camera.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[MainActivity.JumpPageType.jpt_equalizer.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[MainActivity.JumpPageType.jpt_play_style.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
