/*
 * Lifecycle callbacks that detect foreground transitions by deferring pause handling 500 ms on the
 * main thread. A pause schedules a PendingRunner, and a resume within that window cancels it. A
 * resume that finds pendingResume false calls onForeground.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class ForegroundWatcher extends LifecycleCallbacks {

    /**
     * Starts true so the first resume does not report a foreground transition.
     */
    volatile boolean pendingResume = true;
    volatile boolean paused = false;
    private Runnable pendingPause = null;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected ForegroundWatcher() {
    }

    public abstract void onForeground();

    public abstract void onBackground();

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        paused = true;

        if (pendingPause != null) {
            handler.removeCallbacks(pendingPause);
        }

        // Each pause replaces any earlier pending runner, so quick switches between activities
        // leave at most one scheduled.
        pendingPause = new PendingRunner(this);
        handler.postDelayed(pendingPause, 500L);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);

        // Read before the reset; only a resume after pendingResume went false triggers
        // onForeground.
        boolean wasDelayedPause = !pendingResume;
        pendingResume = true;
        paused = false;

        if (pendingPause != null) {
            handler.removeCallbacks(pendingPause);
            pendingPause = null;
        }

        if (wasDelayedPause) {
            onForeground();
        }
    }
}
