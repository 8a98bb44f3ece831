/*
 * Drives AppActivity's static attribution calls and new intents against the local attribution
 * server, and reads what the game's script received. Each check waits in until, which keeps idling
 * the main looper until the reply has been delivered.
 */
package com.cocos.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import static com.cocos.game.GameHost.game;
import static com.cocos.game.GameHost.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The attribution jobs, from AppActivity's static calls and lifecycle to the server's stand-in. */
public class AttributionTest extends AttributionHost {

    @Test
    public void getSpreadCodeHandsTheInstallDataToTheGame() {
        AppActivity.getSpreadCode();

        // The game gets the data followed by the channel, so data uid=7 with channel promo arrives
        // as one string.
        until(() -> game().contains("uid=7promo"));
    }

    @Test
    public void aLinkOnNewIntentWakesTheGameOnlyWhenTheServerKnowsIt() {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.test/unknown")));
        until(() -> server.received("/wakeup").size() == 1);
        // Idles 200 ms more so that a late reply to the unknown link would already have reached
        // the game before the empty check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of(), game());

        server.putLink("https://game.test/r/42", "ad", "x=1");
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.test/r/42")));

        until(() -> game().contains("x=1ad"));
        // The second wakeup form carries the link under the empty field name.
        assertEquals("https://game.test/r/42", server.received("/wakeup").get(1).get(""));

        // the link's data reaches the game's script as text, quotes and all
        server.putLink("https://game.test/r/43", "ad", "x='1\"\\");
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.test/r/43")));
        // Each quote and backslash arrives with a backslash in front of it.
        until(() -> game().contains("x=\\'1\\\"\\\\ad"));
    }

    @Test
    public void registerIsReportedAtOnce() throws Exception {
        AppActivity.reportRegister();

        until(() -> !server.received("/events").isEmpty());
        assertTrue(event("register") != null);
    }
}
