package com.elmetor.consumerinsightcollector;

/**
 * Constant values for drawable resources.
 */
public final class DrawableIds {
	/**
	 * Compile-time constant, copied into the notification builder call when built.
	 */
	public static final int notificationIcon = 2130837645;
}
