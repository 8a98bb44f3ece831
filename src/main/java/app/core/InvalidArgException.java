/*
 * Thrown by ConfigBuilder for a negative code, with the value in the message.
 */
package app.core;

/**
 * 取值超出范围
 */
public class InvalidArgException extends IllegalArgumentException {

    public InvalidArgException(int value) {
        super("Invalid value: " + value);
    }
}
