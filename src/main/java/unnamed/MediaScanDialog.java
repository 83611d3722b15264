/*
 * Shows a non-cancelable dialog that scans external storage for audio on a ScanTask started from
 * onCreate, then hands the found paths to a ScanListener. scanFiles walks the storage root and
 * sends each readable, visible subdirectory to the recursive scanDirectory. Audio files lying in
 * the root itself are gathered separately and placed after all directory results. A file counts as
 * audio when the MIME type for its extension starts with "audio" and it is larger than 512000
 * bytes. Each hit fires the FileFoundCallback so progress can be shown, and the remaining static
 * helpers normalize storage paths and format byte sizes.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.brinedor.mp3.music.player.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.NameFileComparator;

public class MediaScanDialog extends Dialog
{
    /**
     * Set in onCreate and written by ScanTask with the running count; it is null before onCreate.
     */
    TextView progressText = null;
    /**
     * Read by ScanTask when the scan ends; it may stay null, in which case the result is only
     * dismissed with the dialog.
     */
    ScanListener listener = null;

    public MediaScanDialog(Context context)
    {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scan_file);

        progressText = (TextView) findViewById(R.id.scan_file_text_progress);

        // The thread pool executor lets the scan run alongside other AsyncTasks instead of waiting
        // behind them on the serial executor.
        new ScanTask(this, getContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setListener(ScanListener listener)
    {
        this.listener = listener;
    }

    /**
     * Returns qualifying directories first, in name order and depth-first, then the audio file
     * paths found directly in the root.
     */
    public static List<String> scanFiles(FileFoundCallback callback)
    {
        List<String> files = new ArrayList<String>();
        List<String> rootfiles = new ArrayList<String>();

        File root = Environment.getExternalStorageDirectory();

        if (root != null)
        {
            // listFiles returns null for an unreadable or missing root, which leaves the result
            // empty.
            File[] listFile = root.listFiles();

            if (listFile != null && listFile.length > 0)
            {
                // The case-insensitive sort fixes the output order, for example alpha, Beta,
                // gamma.
                Arrays.sort(listFile, NameFileComparator.NAME_INSENSITIVE_COMPARATOR);

                for (int i = 0; i < listFile.length; i++)
                {
                    File file = listFile[i];
                    if (file.canRead() && !file.isHidden())
                    {
                        if (file.isDirectory())
                        {
                            // On API 17 and later, an alias of the storage root is mapped to the
                            // path Environment reports.
                            String dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? normalizeStorageRoot(file.getAbsolutePath()) : file.getAbsolutePath();
                            files.addAll(scanDirectory(dir, callback));
                        } else
                        {
                            String path = file.getAbsolutePath();
                            MimeTypeMap mime = MimeTypeMap.getSingleton();

                            String type = mime.getMimeTypeFromExtension(getFileExtension(path));
                            // 512000 bytes is 500 KB, so a 300 KB clip is ignored. An unknown
                            // extension gives a null type and is skipped, and lowercasing also
                            // accepts types such as "Audio/...".
                            if (type != null && type.toLowerCase().startsWith("audio") && file.length() > 512000L)
                            {
                                rootfiles.add(path);
                                if (callback != null)
                                    callback.onFileFound(path);
                            }
                        }
                    }
                }

                // Root files go after every directory entry, not in between them.
                files.addAll(rootfiles);
            }

        }
        return files;
    }

    /**
     * Lists the directory itself when it directly holds at least one qualifying audio file,
     * followed by its qualifying subdirectories; the audio files themselves are never listed. A
     * directory whose audio lies only in subdirectories is left out itself.
     */
    private static List<String> scanDirectory(String directory, FileFoundCallback callback)
    {
        List<String> temp = new ArrayList<String>();
        List<String> files = new ArrayList<String>();
        int audioFiles = 0;

        File dir = new File(directory);
        File[] listFile = dir.listFiles();

        if (listFile != null && listFile.length > 0)
        {
            Arrays.sort(listFile, NameFileComparator.NAME_INSENSITIVE_COMPARATOR);
            for (int i = 0; i < listFile.length; i++)
            {
                File file = listFile[i];
                if (file.canRead() && !file.isHidden())
                {
                    if (file.isDirectory())
                    {
                        String dirs = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? normalizeStorageRoot(file.getAbsolutePath()) : file.getAbsolutePath();
                        // Recursion happens inside the loop, before this directory's count is
                        // checked. The callback therefore fires for children before their parent,
                        // while the returned list puts the parent first.
                        temp.addAll(scanDirectory(dirs, callback));
                    } else
                    {
                        String path = file.getAbsolutePath();
                        String extension = getFileExtension(path);

                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        String type = mime.getMimeTypeFromExtension(extension);

                        if (type != null && type.toLowerCase().startsWith("audio") && file.length() > 512000L)
                            audioFiles++;
                    }
                }
            }

            if (audioFiles > 0)
            {
                files.add(directory);

                if (callback != null)
                {
                    callback.onFileFound(directory);
                }
            }

            files.addAll(temp);
        }

        return files;
    }

    /**
     * Maps the known storage-root aliases, each with or without a trailing slash, to Environment's
     * external storage path. For example, /sdcard/ becomes that path. The comparison is exact and
     * case-sensitive, and every other path is returned unchanged.
     */
    public static String normalizeStorageRoot(String path)
    {
        if (path.equals("/storage/emulated/0") || path.equals("/storage/emulated/0/") ||
                path.equals("/storage/emulated/legacy") || path.equals("/storage/emulated/legacy/") ||
                path.equals("/storage/sdcard0") || path.equals("/storage/sdcard0/") ||
                path.equals("/sdcard") || path.equals("/sdcard/") ||
                path.equals("/mnt/sdcard") || path.equals("/mnt/sdcard/"))
            return Environment.getExternalStorageDirectory().toString();

        return path;
    }

    /**
     * Picks the largest unit that the size reaches. For example, 1536 is below MB but at least KB,
     * so the result is formatSize(1536, 1024, "KB"), which gives "1.5 KB". Zero or negative sizes
     * give "0B". For any size of 1 or more, the final unit of 1 always matches, so the loop
     * returns before the last line.
     */
    public static String formatFileSize(long size)
    {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        long tb = gb * 1024;

        String[] units = { "TB", "GB", "MB", "KB", "bytes" };
        long[] bytess = { tb, gb, mb, kb, 1L };

        if (size >= 1)
        {
            for (int i = 0; i < bytess.length; i++)
            {
                long bytes = bytess[i];
                if (size >= bytes)
                {
                    return formatSize(size, bytes, units[i]);
                }
            }
        } else
        {
            return "0B";
        }

        return null;
    }

    /**
     * The "#,##0.#" pattern keeps at most one decimal and groups thousands, e.g. 1234567 with
     * unitBytes 1 -> "1,234,567 bytes".
     */
    public static String formatSize(long size, long unitBytes, String unit)
    {
        double f = size;

        // With a unit of 1 the value is shown as it is, in plain bytes.
        if (unitBytes > 1)
        {
            f /= unitBytes;
        }

        // The value is rounded to one decimal, so 1049 / 1024 ≈ 1.02 shows as "1 KB". Grouping and
        // decimal symbols follow the default locale.
        return (new DecimalFormat("#,##0.#")).format(f) + " " + unit;
    }

    public static String getFileExtension(String file)
    {
        // Returns the text after the last dot in the whole path. A path with no dot returns the
        // full path, and /a.b/song returns "b/song", so neither maps to a MIME type.
        String[] sp = file.split("\\.");
        return sp[sp.length - 1];
    }

    /**
     * Because the dialog is non-cancelable, Back does not close it; ScanTask.finishScan dismisses
     * it when the scan ends.
     */
    public static void show(Activity context, ScanListener listener)
    {
        MediaScanDialog dialog = new MediaScanDialog(context);
        dialog.setListener(listener);
        dialog.setCancelable(false);
        dialog.show();
    }
}
