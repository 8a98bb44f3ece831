package app.core;

import android.net.Uri;

import apkmanager.stringen.v1.He370ca54;

import java.util.HashMap;
import java.util.Map;

public class UriRequest extends FetchCommand {
    private final Uri uri;

    public UriRequest(Repository repo, Uri uri) {
        super(repo, null);
        this.uri = uri;
    }

    @Override
    protected ApiResponse buildResult() {
        if (!getState().isReady()) {

            String info = He370ca54._se_v1("").intern();
            if (Log.ENABLED) {
                Log.d(info);
            }
            return ApiResponse.ResultCode.ERROR.fail(info);
        }
        Map<String, String> params = new HashMap<>();
        if (uri != null) {
            params.put(He370ca54._se_v1("").intern(), uri.toString());
        }
        return ApiResponse.success(getClient().fetch(params));
    }

    protected String getDescription() {
        throw new AbstractMethodError();
    }

}
