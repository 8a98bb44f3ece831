/*
 * Runs under Robolectric against SdkCore's parts without starting the SDK. It covers how
 * ResponseListener turns results into WakeUpData or Failure, how delayed commands wait on and
 * follow the shared install operation, and what InstallHelper refuses before start-up or with bad
 * arguments. Every callback appends one entry to both lists, so index i in data and in failures
 * belongs to the i-th result delivered.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.core2.InstallHelper;
import model.Failure;
import model.WakeUpData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The rules the attribution jobs rest on, below AppActivity. The SDK is never started here. */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

    /**
     * Kept in step with failures: each callback adds to both lists, even when one of its two
     * arguments is null.
     */
    private final List<WakeUpData> data = new ArrayList<>();
    private final List<Failure> failures = new ArrayList<>();

    private void collect(WakeUpData wakeUpData, Failure failure) {
        data.add(wakeUpData);
        failures.add(failure);
    }

    @Test
    public void aResultReachesTheCallbackAsDataOrAsFailure() {
        ResponseListener listener = new ResponseListener(SdkCore.getInstance(), this::collect);

        listener.onEvent(CommandResult.success("{\"channel\":\"c\",\"data\":\"d\"}"));
        listener.onEvent(CommandResult.success(""));
        listener.onEvent(CommandResult.success("not json"));
        listener.onEvent(CommandResult.ResultCode.TIMEOUT.toResult());

        // A JSON success fills both fields; an empty body gives empty data rather than a failure;
        // unparsable text yields INVALID_RESPONSE; a timeout code arrives as a failure with null
        // data.
        assertEquals("c", data.get(0).getChannel());
        assertEquals("d", data.get(0).getData());
        assertTrue(data.get(1).isEmpty());
        assertEquals(CommandResult.ResultCode.INVALID_RESPONSE, failures.get(2).getCode());
        assertEquals(CommandResult.ResultCode.TIMEOUT, failures.get(3).getCode());
        assertNull(data.get(3));
    }

    @Test
    public void commandsWaitForTheInstallRequestAndFollowItsOutcome() {
        // With a delay of 1, await gives up quickly while the install operation is still open.
        DelayedTask install = new DelayedTask(new ServiceHost("/install"), false, null);
        install.setDelay(1);
        Uri link = Uri.parse("https://game.test/r/42");

        // While the install operation is incomplete, the install task times out and a UriRequest
        // reports ERROR.
        assertEquals(CommandResult.ResultCode.TIMEOUT, install.await().getError());
        assertEquals(CommandResult.ResultCode.ERROR, new UriRequest(new ServiceHost("/wakeup"), link).await().getError());

        // Completing the shared operation with a failure turns the install task's result into
        // FAILED, carrying the message down.
        SdkCore.getInstance().getOperation().complete(HttpResult.fail("down"));
        CommandResult failed = install.await();
        assertEquals(CommandResult.ResultCode.FAILED, failed.getError());
        assertEquals("down", failed.getMessage());

        // Completing the operation again with a success makes the same task return the body as
        // data, so await follows the latest outcome.
        SdkCore.getInstance().getOperation().complete(HttpResult.ok("{\"data\":\"d\"}"));
        assertEquals("{\"data\":\"d\"}", install.await().getData());
        // the link path's markers are hidden names, empty here: no path is read as the SDK's own
        assertEquals(CommandResult.ResultCode.MISSING, new SessionRunner(new ServiceHost("/wakeup"), link, null).await().getError());
    }

    @Test
    public void theSdkRefusesWorkBeforeItStartsAndAnEmptyKey() {
        // Before setUpSdk, fetchConfig reports NOT_STARTED through the callback instead of
        // throwing, and handleIntent returns false.
        InstallHelper.fetchConfig(this::collect, 5);
        assertEquals(CommandResult.ResultCode.NOT_STARTED, failures.get(0).getCode());
        assertFalse(InstallHelper.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.test/r/1")), this::collect));

        // setUpSdk rejects both an empty key and a null application with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> InstallHelper.setUpSdk(RuntimeEnvironment.getApplication(), ""));
        assertThrows(IllegalArgumentException.class, () -> InstallHelper.setUpSdk(null, "key"));
    }
}
