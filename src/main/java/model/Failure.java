/*
 * Wraps a CommandResult result code as the failure handed to callers; instances come only from the
 * from factory, and the code cannot change afterwards.
 */
package model;

import app.core.CommandResult;

/**
 * 失败时的错误信息
 */
public class Failure {

    private final CommandResult.ResultCode code;

    private Failure(CommandResult.ResultCode code) {
        this.code = code;
    }

    public static Failure from(CommandResult.ResultCode code) {
        return new Failure(code);
    }

    public CommandResult.ResultCode getCode() {
        return code;
    }
}
