/*
 * Task that produces a CommandResult either from a URI or from a service lookup. With a URI, it
 * finds a marker path segment, and the segment after it chooses between decoding the third segment
 * locally and sending the whole URI to the repository. Without a URI, it runs a PairTask on the
 * executor, waits up to 3 seconds for a key and value, and sends them as the request parameters.
 * Each repository request is retried once when the first attempt fails, and the second result is
 * wrapped whatever its outcome.
 */
package app.core;

import android.net.Uri;
import android.util.Pair;

import apkmanager.stringen.v1.He370ca54;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SessionRunner extends AbstractTask {
    private final Uri uri;

    public SessionRunner(ServiceHost repository, Uri uri, Listener callback) {
        super(repository, callback);
        this.uri = uri;
    }

    private CommandResult resolveFromPath() {
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments != null && pathSegments.size() > 0) {
            int markerIndex = pathSegments.indexOf(He370ca54._se_v1("").intern());
            // The marker needs two segments after it: for [a, M, x, y] the marker index is 1 and
            // size 4 meets 1 + 3, while [M, x] gives MISSING.
            if (markerIndex < 0 || pathSegments.size() < markerIndex + 3) {
                return CommandResult.ResultCode.MISSING.toResult();
            } else if (pathSegments.get(markerIndex + 1).equalsIgnoreCase(He370ca54._se_v1("").intern())) {
                String decoded = Encoder.decode(pathSegments.get(markerIndex + 2));
                return CommandResult.success(decoded);
            } else if (pathSegments.get(markerIndex + 1).equalsIgnoreCase(He370ca54._se_v1("").intern())) {
                Map params = new HashMap();
                params.put(He370ca54._se_v1("").intern(), uri.toString());
                // A single retry; the second result is wrapped whether or not it succeeded.
                HttpResult result = this.repository().request(params);
                if (!result.isSuccess()) {
                    result = this.repository().request(params);
                }
                return CommandResult.wrap(result);
            }
        } else {
            return CommandResult.ResultCode.MISSING.toResult();
        }
        // Reached when the segment after the marker matches neither keyword.
        return CommandResult.ResultCode.MISSING.toResult();
    }

    private CommandResult resolveFromService() {
        Map params = new HashMap();
        // The queue holds one item, enough for the single pair awaited below.
        LinkedBlockingQueue queue = new LinkedBlockingQueue(1);
        this.getExecutor().execute(new PairTask(this, queue));
        try {
            // On a timeout pair is null, so the request goes out with no parameters and the source
            // is not marked used.
            Pair pair = (Pair)queue.poll(3L, TimeUnit.SECONDS);
            if (pair != null) {
                params.put(pair.first, pair.second);
                this.cache().markUsed(this.getSourceName());
            }
        } catch (InterruptedException iex) {
            // Restores the interrupt flag for callers; the request is still sent without the pair.
            Thread.currentThread().interrupt();
        }
        HttpResult result = this.repository().request(params);
        if (!result.isSuccess()) {
            result = this.repository().request(params);
        }
        return CommandResult.wrap(result);
    }

    @Override
    protected String getSourceName() {
        return He370ca54._se_v1("").intern();
    }

    @Override
    protected int getTimeoutSeconds() {
        // Six seconds, which is longer than the 3-second pair wait in resolveFromService.
        return 6;
    }

    @Override
    protected CommandResult buildResult() {
        if (uri == null) {
            return resolveFromService();
        } else {
            return resolveFromPath();
        }
    }
}
