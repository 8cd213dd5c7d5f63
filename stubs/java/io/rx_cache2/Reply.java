// Stand-in for the RxCache 2 library: the type only (nothing builds a cache here).
package io.rx_cache2;

/**
 * RxCache's Reply carries the data and its source; this one carries nothing.
 */
public class Reply<T> {
}
