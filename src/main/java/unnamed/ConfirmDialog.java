/*
 * Builds and shows an alert dialog with a message resource and two buttons, and forwards the
 * pressed button to the callback.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.brinedor.mp3.music.player.R;

/**
 * Asks to confirm: OK calls onConfirm, Cancel calls onCancel.
 */
public class ConfirmDialog {
    /**
     * Returns at once; the callback runs later, when a button is pressed. Dismissing the dialog
     * without a button, for example with back, calls neither method, because no cancel listener is
     * set.
     */
    public static void show(Context context, int messageRes, final ConfirmCancelCallback callback) {
        new AlertDialog.Builder(context)
                .setMessage(messageRes)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                })
                .show();
    }
}
