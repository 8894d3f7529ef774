/*
 * A mutable pair of a long value and a boolean flag, with no logic.
 */
package app.core;

public final class StateHolder2 {

	public long value;
	public boolean flag;
}
