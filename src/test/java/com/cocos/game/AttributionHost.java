/*
 * Base for Robolectric tests that need a started app talking to a local AttributionServer primed
 * with one install. Each test gets a new server and a freshly set-up activity, and the server is
 * closed afterwards. events and event read back the analytics events that the app posted to
 * /events.
 */
package com.cocos.game;

import android.app.ActivityManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.AppConfig;
import attribution.AttributionServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app against the attribution server's stand-in, which knows one install. */
@RunWith(RobolectricTestRunner.class)
public abstract class AttributionHost {

    AttributionServer server;
    /**
     * Package-visible so that subclasses can move the activity through its later lifecycle steps.
     */
    ActivityController<AppActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new AttributionServer();
        // Primed before the app starts, so the install request made at start-up gets channel promo
        // and data uid=7.
        server.setInstall("promo", "uid=7");
        System.setProperty(AppConfig.SERVER_PROPERTY, server.getUrl());
        GameHost.answerHiddenServiceWith(ActivityManager.class);
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("");
        GameHost.listenToGame();
        // setup takes the activity to resumed, which runs the SDK's start-up requests against the
        // server.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Flattens every /events post: each form's events field holds a JSON array, and the objects
     * come out in posting order.
     */
    List<JSONObject> events() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        for (Map<String, String> form : server.received("/events")) {
            JSONArray batch = new JSONArray(form.get("events"));
            for (int i = 0; i < batch.length(); i++) {
                events.add(batch.getJSONObject(i));
            }
        }
        return events;
    }

    /**
     * Returns the first event whose message field equals the text, or null. optString gives an
     * empty string for events without a message, so those never match a non-empty text.
     */
    JSONObject event(String message) throws Exception {
        for (JSONObject event : events()) {
            if (message.equals(event.optString("message"))) {
                return event;
            }
        }
        return null;
    }
}
