/*
 * Immutable outcome of a command. A success carries data and a null error; a failure carries a
 * ResultCode and an optional message, with null data. The constructor is private, so instances
 * come only from success(), wrap() or the ResultCode helpers.
 */
package app.core;

/**
 * 命令的执行结果：成功时带数据，失败时带错误码和信息
 */
public class CommandResult {

    public enum ResultCode {
        TIMEOUT, ERROR, FAILED, NOT_STARTED, INVALID_RESPONSE, MISSING;

        public CommandResult toResult() {
            // A failure with no message.
            return new CommandResult(null, this, null);
        }

        public CommandResult withMessage(String message) {
            return new CommandResult(null, this, message);
        }
    }

    private final String data;
    private final ResultCode error;
    private final String message;

    private CommandResult(String data, ResultCode error, String message) {
        this.data = data;
        this.error = error;
        this.message = message;
    }

    public static CommandResult success(String data) {
        return new CommandResult(data, null, null);
    }

    public static CommandResult wrap(HttpResult result) {
        // A failed HTTP result always maps to FAILED and keeps the server or transport message.
        if (result.isSuccess()) {
            return success(result.getPayload());
        }
        return ResultCode.FAILED.withMessage(result.getMessage());
    }

    public String getData() {
        return data;
    }

    public ResultCode getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
