/*
 * Turns the asynchronous service-bind callback into a blocking call. onServiceConnected places the
 * binder in a one-slot queue, and takeBinder() waits up to three seconds for it.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class IdServiceConnection
        implements ServiceConnection {
    private final LinkedBlockingQueue binders = new LinkedBlockingQueue<IBinder>(1);
    boolean taken = false;

    public IBinder takeBinder()
            throws InterruptedException {
        // A connection can be taken only once; a second call throws IllegalStateException.
        if (taken) {
            throw new IllegalStateException();
        }
        taken = true;
        // Returns null if no binder arrived within three seconds.
        return (IBinder) binders.poll(3L, TimeUnit.SECONDS);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            // put waits while a binder is already queued; an interrupt there leaves the binder
            // undelivered.
            binders.put(iBinder);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
}
