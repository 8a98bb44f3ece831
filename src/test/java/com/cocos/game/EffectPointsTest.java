package com.cocos.game;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;

import static com.cocos.game.GameHost.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Effect points wait for the app to go to the background: the SDK watches the Application it started with. */
public class EffectPointsTest extends AttributionHost {

    @Test
    public void effectPointsAreReportedWhenTheAppGoesToTheBackground() throws Exception {
        AppActivity.reportEffectPoint("pay", "100");
        AppActivity.reportEffectPointDetail("share", "2", "k:v");
        assertTrue(server.received("/events").isEmpty());

        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        until(() -> !server.received("/events").isEmpty());
        assertEquals(100, event("pay").getLong("value"));
        JSONObject share = event("share");
        assertEquals(2, share.getLong("value"));
        // the detail's separators are hidden names, which are empty here: no pair is read
        assertEquals(0, share.getJSONObject("extras").length());
    }

}
