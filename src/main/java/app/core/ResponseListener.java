/*
 * Listener that turns a finished CommandResult into a callback. When there is no error, SdkCore
 * parses the data into WakeUpData and passes it on; a parse failure or a result error becomes a
 * Failure instead. Logging happens only when Logger.enabled, and with a null callback the parsing
 * and logging still run.
 */
package app.core;

import org.json.JSONException;

class ResponseListener implements Listener {
    final SdkCore parser;
    final net.melsatia.Callback callback;

    ResponseListener(SdkCore parser, net.melsatia.Callback callback) {
        this.parser = parser;
        this.callback = callback;
    }

    @Override
    public void onEvent(CommandResult result) {
        if (result.getError() == null) {
            if (Logger.enabled) {
                Logger.logDebug(apkmanager.stringen.v1.He370ca54._se_v1("").intern(), new Object[]{result.getData()});
            }

            try {
                model.WakeUpData responseData = parser.parseResponse(result.getData());
                if (callback != null) {
                    callback.onResult(responseData, null);
                }
            } catch (JSONException e) {
                if (Logger.enabled) {
                    Logger.logError(apkmanager.stringen.v1.He370ca54._se_v1("").intern(), new Object[]{e.toString()});
                }
                if (callback != null) {
                    // A JSONException from parsing is reported as INVALID_RESPONSE rather than as
                    // the exception itself.
                    callback.onResult(null, model.Failure.from(CommandResult.ResultCode.INVALID_RESPONSE));
                }
            }
        } else {
            if (Logger.enabled) {
                Logger.logError(apkmanager.stringen.v1.He370ca54._se_v1("").intern(), new Object[]{result.getError()});
            }
            if (callback != null) {
                // The result's error is handed unchanged to Failure.from.
                callback.onResult(null, model.Failure.from(result.getError()));
            }
        }
    }
}
