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
                Object[] args1 = {result.getData()};
                Logger.logDebug(apkmanager.stringen.v1.He370ca54._se_v1("").intern(), args1);
            }

            try {
                model.WakeUpData responseData = parser.parseResponse(result.getData());
                if (callback != null) {
                    callback.onResult(responseData, null);
                }
            } catch (JSONException e) {
                if (Logger.enabled) {
                    Object[] args2 = {e.toString()};
                    Logger.logError(apkmanager.stringen.v1.He370ca54._se_v1("").intern(), args2);
                }
                if (callback != null) {
                    callback.onResult(null, model.Failure.from(CommandResult.ResultCode.INVALID_RESPONSE));
                }
            }
        } else {
            if (Logger.enabled) {
                Object[] args3 = {result.getError()};
                Logger.logError(apkmanager.stringen.v1.He370ca54._se_v1("").intern(), args3);
            }
            if (callback != null) {
                callback.onResult(null, model.Failure.from(result.getError()));
            }
        }
    }
}
