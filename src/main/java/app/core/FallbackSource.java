/*
 * Supplies a device identifier to use when no other identifier can be read.
 */
package app.core;

/**
 * 取不到设备标识时使用的备用标识
 */
public interface FallbackSource {

    String getFallbackId();
}
