/*
 * The two answers of a confirm dialog, one method per button.
 */
package unnamed;

public interface ConfirmCancelCallback {
    void onConfirm();

    void onCancel();
}
