package unnamed;

import com.zallalor.timber.activities.ScreenLockActivity;

public class ScreenLockPinDisplayRunner
        implements Runnable {
    final ScreenLockActivity lockActivity;
    final String pinCode;
    final String pinLabel;

    public ScreenLockPinDisplayRunner(ScreenLockActivity screenLockActivity, String pin, String dateText) {
        lockActivity = screenLockActivity;
        pinCode = pin;
        pinLabel = dateText;
    }

    @Override
    public void run() {
        // Subtracting 48, the code of '0', turns a digit character into its value. Indices 0, 1, 3
        // and 4 skip index 2, so "12:34" gives 1, 2, 3, 4. Both strings need at least five
        // characters.
        lockActivity.animateDigit(ScreenLockActivity.getHourTens(lockActivity), ScreenLockActivity.getCurrentTime(lockActivity).charAt(0) - 48, pinCode.charAt(0) - 48);
        lockActivity.animateDigit(ScreenLockActivity.getHourOnes(lockActivity), ScreenLockActivity.getCurrentTime(lockActivity).charAt(1) - 48, pinCode.charAt(1) - 48);
        lockActivity.animateDigit(ScreenLockActivity.getMinuteTens(lockActivity), ScreenLockActivity.getCurrentTime(lockActivity).charAt(3) - 48, pinCode.charAt(3) - 48);
        lockActivity.animateDigit(ScreenLockActivity.getMinuteOnes(lockActivity), ScreenLockActivity.getCurrentTime(lockActivity).charAt(4) - 48, pinCode.charAt(4) - 48);
        ScreenLockActivity.getDateText(lockActivity).setText(pinLabel);
        // Stored as the current time, so the next update animates from these digits.
        ScreenLockActivity.setCurrentTime(lockActivity, pinCode);
    }
}
