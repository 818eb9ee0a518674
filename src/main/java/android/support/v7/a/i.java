package android.support.v7.a;

/**
 * Constant values for resources.
 */
public final class i {
	/**
	 * Compile-time constants, so any code using them gets the values copied in when it is built.
	 */
	public static final int a = 2131492865;
	public static final int b = 2131492866;
}
