/*
 * Serializable record of an operation step, built only through three factories that set code 0, 1
 * or 2 and stamp the current time as startTime. Every field is final except flagged, which callers
 * set afterwards.
 */
package app.core;

import java.io.Serializable;
import java.util.Map;

public class OperationResult implements Serializable {

    private final int code;
    private final String message;
    private final Long startTime;
    private final Long endTime;
    /**
     * Defaults to false; only setFlagged changes it.
     */
    private boolean flagged = false;
    private final Map extras;

    private OperationResult(int code, String message, Long startTime, Long endTime) {
        this(code, message, startTime, endTime, null);
    }

    private OperationResult(int code, String message, Long startTime, Long endTime, Map extras) {
        this.code = code;
        this.message = message;
        this.startTime = startTime;
        this.endTime = endTime;
        this.extras = extras;
    }

    public static OperationResult ofStart() {
        // Start record: code 0 with a fixed message, and endTime set to 1.
        return new OperationResult(0, apkmanager.stringen.v1.He370ca54._se_v1("").intern(), System.currentTimeMillis(), 1L);
    }

    public static OperationResult ofEnd(long elapsedTime) {
        // End record: code 1 with no message; the elapsed time is stored in the endTime field, not
        // an end timestamp.
        return new OperationResult(1, null, System.currentTimeMillis(), elapsedTime);
    }

    public static OperationResult ofDetails(String message, long elapsedTime, Map extras) {
        // Detail record: code 2 with a message, elapsed time in endTime and the extras map stored
        // as given.
        return new OperationResult(2, message, System.currentTimeMillis(), elapsedTime, extras);
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public int getCode() {
        return this.code;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public String getMessage() {
        return this.message;
    }

    public Long getStartTime() {
        return this.startTime;
    }

    public Long getEndTime() {
        return this.endTime;
    }

    public Map getExtras() {
        return this.extras;
    }
}
