package com.elmetor.consumerinsightcollector;

/**
 * Constant values for layout resources.
 */
public final class LayoutIds {
	/**
	 * Compile-time constant, copied into the activity's setContentView call when built.
	 */
	public static final int mainLayout = 2130903078;
}
