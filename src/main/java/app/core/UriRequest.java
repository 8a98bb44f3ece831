/*
 * Command that asks its repository to fetch with a parameter map holding the given URI as text. It
 * returns an error result when the operation is not ready.
 */
package app.core;

import android.net.Uri;

import apkmanager.stringen.v1.He370ca54;

import java.util.HashMap;
import java.util.Map;

public class UriRequest extends BaseCommand {
    private final Uri uri;

    public UriRequest(ServiceHost repo, Uri uri) {
        super(repo, null);
        this.uri = uri;
    }

    @Override
    protected CommandResult buildResult() {
        // When the operation is not ready, the same message is both logged (if logging is on) and
        // returned in the error result.
        if (!getOperation().isReady()) {

            String info = He370ca54._se_v1("").intern();
            if (Logger.enabled) {
                Logger.logDebug(info);
            }
            return CommandResult.ResultCode.ERROR.withMessage(info);
        }
        Map<String, String> params = new HashMap<>();
        // A null URI yields an empty parameter map, and the fetch still runs.
        if (uri != null) {
            params.put(He370ca54._se_v1("").intern(), uri.toString());
        }
        return CommandResult.success(repository().fetch(params));
    }

    protected String getDescription() {
        // Calling this always throws, so nothing may rely on a description from this class.
        throw new AbstractMethodError();
    }

}
