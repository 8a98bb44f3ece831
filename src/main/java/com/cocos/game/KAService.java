/*
 * Foreground service that, once created, runs a task on the main thread every 5 seconds reading
 * the network and battery state. onCreate posts the task and moves the service to the foreground
 * with a low-importance notification; onDestroy removes the pending task and drops that
 * notification. It cannot be bound, since onBind returns null.
 */
package com.cocos.game;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import apkmanager.stringen.v1.StringDecoder;

public class KAService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each run, so it repeats every 5000 ms until onDestroy removes it from
     * the handler.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 执行需要定期执行的代码
            checkNetworkStatus();
            checkBatteryLevel();

            // 5秒后再次执行
            handler.postDelayed(this, 5000);
        }
    };


    private void checkBatteryLevel() {
        BatteryManager batteryManager = (BatteryManager) getSystemService(StringDecoder._se_v1("").intern());
        // Capacity is a percentage from 0 to 100.
        int batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        // 这里可以添加你的逻辑，例如发送广播给MainActivity
        String message = StringDecoder._se_v1("").intern() + batteryLevel + StringDecoder._se_v1("").intern();
    }

    private void checkNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                StringDecoder._se_v1("").intern());

        Network network = connectivityManager.getActiveNetwork();
        // With no active network nothing is checked; with one, it counts as connected only when
        // its capabilities include internet access.
        if (network != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            boolean isConnected = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            String status = isConnected ? StringDecoder._se_v1("").intern() : StringDecoder._se_v1("").intern();
            String message = StringDecoder._se_v1("").intern() + status;
        }
    }

    private Notification createNotification() {
        String channelName = StringDecoder._se_v1("").intern();
        String channelId = StringDecoder._se_v1("").intern();
        // The channel is created on each call; creating one with an existing id only updates it,
        // so repeated calls do no harm.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        NotificationManager manager = (NotificationManager) getSystemService(
                StringDecoder._se_v1("").intern());
        manager.createNotificationChannel(channel);

        return new NotificationCompat.Builder(this, channelId)
                .setContentTitle("")
                .setContentText("")
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The first check runs on the next main-loop pass instead of after 5 seconds.
        handler.post(runnable);

        // startForeground needs a nonzero notification id, hence 1.
        startForeground(1, createNotification());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without removing the callback the handler would keep running the checks after the
        // service is gone.
        handler.removeCallbacks(runnable);
        stopForeground(true);
    }
}
