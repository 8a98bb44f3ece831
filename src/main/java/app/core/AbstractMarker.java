/*
 * Empty package-private abstract class; it declares no fields or methods and cannot be
 * instantiated directly.
 */
package app.core;

abstract class AbstractMarker {
}
