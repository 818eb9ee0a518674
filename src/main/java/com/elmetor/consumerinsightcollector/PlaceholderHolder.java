/*
 * Declares an empty final class with no members or behavior.
 */
package com.elmetor.consumerinsightcollector;

public final class PlaceholderHolder {
}
