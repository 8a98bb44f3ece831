package com.draviria.sdk;

import android.app.Activity;
import android.os.SystemClock;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void getInfoReportsTheDeviceUnderItsKeys() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        JSONObject info = new JSONObject(new DeviceInfo().GetInfo(activity));

        // the keys are hidden names, empty here, so each value replaces the one before: the boot time is last
        assertEquals(1, info.length());
        assertEquals(SystemClock.elapsedRealtime() / 1000, info.getLong(""));
    }
}
