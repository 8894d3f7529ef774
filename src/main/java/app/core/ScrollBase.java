/*
 * An abstract CoordinatorBase subclass that adds only the constant DEFAULT_MODE, set to 0.
 */
package app.core;

public abstract class ScrollBase extends CoordinatorBase {
	public static final int DEFAULT_MODE;

	static {
		DEFAULT_MODE = 0;
	}
}
