package com.cocos.game;

import android.app.NotificationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KAServiceTest {

    @Test
    public void theServiceGoesForegroundAndKeepsItsCheckScheduledUntilDestroyed() {
        GameHost.answerHiddenServiceWith(NotificationManager.class);

        // called by hand: the controller would run the first check at once, and it asks for two more
        // services by the same hidden name, which one answer cannot serve
        KAService service = Robolectric.buildService(KAService.class).get();
        service.onCreate();

        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertNotNull(service.getSystemService(NotificationManager.class).getNotificationChannel(""));
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());

        service.onDestroy();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
