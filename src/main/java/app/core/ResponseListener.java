package app.core;

import org.json.JSONException;

class ResponseListener implements Listener {
    final SdkCore parser;
    final Callbacks.ResultCallback callback;

    ResponseListener(SdkCore parser, Callbacks.ResultCallback callback) {
        this.parser = parser;
        this.callback = callback;
    }

    @Override
    public void onEvent(CommandResult result) {
        if (result.getError() == null) {
            if (Logger.enabled) {
                Object[] args1 = {result.getData()};
                Logger.logDebug(apkmanager.stringen.v1.He370ca54._se_v1("").intern(), args1);
            }

            try {
                Results.WakeUpData responseData = parser.parseResponse(result.getData());
                if (callback != null) {
                    callback.deliver(responseData, null);
                }
            } catch (JSONException e) {
                if (Logger.enabled) {
                    Object[] args2 = {e.toString()};
                    Logger.logError(apkmanager.stringen.v1.He370ca54._se_v1("").intern(), args2);
                }
                if (callback != null) {
                    callback.deliver(null, Results.ErrorInfo.of(CommandResult.ResultCode.INVALID_RESPONSE));
                }
            }
        } else {
            if (Logger.enabled) {
                Object[] args3 = {result.getError()};
                Logger.logError(apkmanager.stringen.v1.He370ca54._se_v1("").intern(), args3);
            }
            if (callback != null) {
                callback.deliver(null, Results.ErrorInfo.of(result.getError()));
            }
        }
    }
}
