package com.cocos.game;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppConfig;
import attribution.AttributionServer;

import static com.cocos.game.GameHost.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A host that has device ids: one in its settings and one from its id service, both under
 * the names the code asks for (hidden, so empty here). The app's start collects them.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallIdsTest {

    private AttributionServer server;

    @Before
    public void setUp() throws Exception {
        server = new AttributionServer();
        System.setProperty(AppConfig.SERVER_PROPERTY, server.getUrl());
        GameHost.answerHiddenServiceWith(ActivityManager.class);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theInstallRequestCarriesTheDeviceIdsInTheOrderTheyAreCollected() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putString(app.getContentResolver(), "", "settings-id");
        Binder idService = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("service-id");
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
        };
        // the service connects at once, as the app waits for it off the main thread
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("").setPackage(""), new ComponentName("", "IdService"), idService);

        Robolectric.buildActivity(AppActivity.class).setup();

        until(() -> !server.received("/install").isEmpty());
        assertEquals("settings-idservice-id", server.received("/install").get(0).get("info"));
    }
}
