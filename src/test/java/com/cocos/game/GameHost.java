package com.cocos.game;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host side of the tests. The app asks for system services by hidden names, which come
 * back here as given (empty), so the host answers that name with the service the code casts to,
 * as a device would answer the real name. It also reads what the game's JavaScript receives.
 */
final class GameHost {

    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static final PrintStream console = System.out;

    private GameHost() {
    }

    static void answerHiddenServiceWith(Class<?> service) {
        Application app = RuntimeEnvironment.getApplication();
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("", app.getSystemService(service));
    }

    /** Reads from now on what CocosJavascriptJavaBridge.evalString is handed; it still reaches the console. */
    static void listenToGame() {
        printed.reset();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                printed.write(b);
                console.write(b);
            }
        }, true));
    }

    static List<String> game() {
        List<String> received = new ArrayList<>();
        for (String line : printed.toString().split("\n")) {
            if (line.startsWith("evalString: ")) {
                received.add(line.substring("evalString: ".length()));
            }
        }
        return received;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }
}
