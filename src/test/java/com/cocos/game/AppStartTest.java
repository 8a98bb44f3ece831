/*
 * Starts the whole app under Robolectric against a local AttributionServer whose URL is passed in
 * through a system property, then launches AppActivity from a view link that the server knows. It
 * checks the wiring a cold start sets up: the static app reference, the SDKWrapper context, the
 * started KAService, the game being woken with the link's data, and an install request carrying
 * the app key.
 */
package com.cocos.game;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.core.AppConfig;
import attribution.AttributionServer;
import com.cocos.service.SDKWrapper;

import static com.cocos.game.GameHost.game;
import static com.cocos.game.GameHost.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private AttributionServer server;

    @Before
    public void setUp() throws Exception {
        server = new AttributionServer();
        // Must be set before the activity is built, so that the SDK sends its requests to this
        // server.
        System.setProperty(AppConfig.SERVER_PROPERTY, server.getUrl());
        GameHost.answerHiddenServiceWith(ActivityManager.class);
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("");
        GameHost.listenToGame();
    }

    @After
    public void tearDown() {
        // Closed after each test, so the next one starts with a new server.
        server.close();
    }

    @Test
    public void startInitsTheSdkAndServicesAndWakesTheGameFromTheLaunchLink() {
        // Confirms the test runs with MainApplication as the application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        // The server answers this link with channel friend and data room=7.
        server.putLink("https://game.test/open/7", "friend", "room=7");

        AppActivity activity = Robolectric.buildActivity(AppActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.test/open/7"))).setup().get();

        assertSame(activity, AppActivity.app);
        assertSame(activity, SDKWrapper.shared().getContext());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(KAService.class.getName(), service.getComponent().getClassName());
        // The game receives the data followed by the channel with no separator once the wake-up
        // round trip is done; until waits for it.
        until(() -> game().contains("room=7friend"));
        // The first form posted to /install; its appKey field must carry the configured key.
        Map<String, String> install = server.received("/install").get(0);
        assertEquals("test-app-key", install.get("appKey"));
    }
}
