/*
 * Updates the lock screen clock. Each of the four digit views is animated from the digit of the
 * time now shown to the matching digit of the new time. Then the date text is set. It is a
 * Runnable holding the activity plus the time and date it was built with, so the whole update
 * happens in one run call.
 */
package unnamed;

import com.zallalor.timber.activities.ScreenLockActivity;

public class ScreenLockClockRunner
        implements Runnable {
    final ScreenLockActivity lockActivity;
    /**
     * The new time; its characters at 0, 1, 3 and 4 must be digits, or animateDigit gets values
     * outside 0 to 9.
     */
    final String time;
    final String date;

    public ScreenLockClockRunner(ScreenLockActivity screenLockActivity, String time, String date) {
        lockActivity = screenLockActivity;
        this.time = time;
        this.date = date;
    }

    @Override
    public void run() {
        // Subtracting '0' turns a digit character into its value. Indices 0, 1, 3 and 4 skip index
        // 2, so "12:34" gives 1, 2, 3, 4. Both strings need at least five characters.
        lockActivity.animateDigit(ScreenLockActivity.getHourTens(lockActivity), ScreenLockActivity.getCurrentTime(lockActivity).charAt(0) - '0', time.charAt(0) - '0');
        lockActivity.animateDigit(ScreenLockActivity.getHourOnes(lockActivity), ScreenLockActivity.getCurrentTime(lockActivity).charAt(1) - '0', time.charAt(1) - '0');
        lockActivity.animateDigit(ScreenLockActivity.getMinuteTens(lockActivity), ScreenLockActivity.getCurrentTime(lockActivity).charAt(3) - '0', time.charAt(3) - '0');
        lockActivity.animateDigit(ScreenLockActivity.getMinuteOnes(lockActivity), ScreenLockActivity.getCurrentTime(lockActivity).charAt(4) - '0', time.charAt(4) - '0');
        ScreenLockActivity.getDateText(lockActivity).setText(date);
        // Stored as the current time, so the next update animates from these digits.
        ScreenLockActivity.setCurrentTime(lockActivity, time);
    }
}
