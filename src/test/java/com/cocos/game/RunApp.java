package com.cocos.game;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import app.core.AppConfig;
import attribution.AttributionServer;

import static com.cocos.game.GameHost.game;
import static com.cocos.game.GameHost.until;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host here, Robolectric: MainApplication, then AppActivity through its
 * lifecycle, opened by a link, against the attribution server's stand-in; then the game's
 * JavaScript asks for the install data, reports an error, a register and an effect point, and
 * the app goes to the background. Lines "evalString: ..." are what the game receives.
 * Not a test (surefire leaves it out): mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        try (AttributionServer server = new AttributionServer()) {
            server.setInstall("promo", "uid=7");
            server.putLink("https://game.test/r/42", "friend", "room=42");
            System.setProperty(AppConfig.SERVER_PROPERTY, server.getUrl());
            GameHost.answerHiddenServiceWith(ActivityManager.class);
            shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("");
            GameHost.listenToGame();

            ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.test/r/42"))).setup();
            AppActivity.getSpreadCode();
            AppActivity.errorReport("load", "timeout");
            AppActivity.reportRegister();
            AppActivity.reportEffectPoint("pay", "100");
            until(() -> game().size() == 3);
            app.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            until(() -> server.received("/events").size() == 2);
            app.destroy();

            for (String path : List.of("/install", "/wakeup", "/events")) {
                System.out.println("server got " + path + ": " + server.received(path));
            }
        }
    }
}
