/*
 * Lets a caller hand over request parameters as a raw, untyped Map.
 */
package app.core;

import java.util.Map;

/**
 * 请求参数的提供者
 */
public interface Supplier {

    Map getParams();
}
