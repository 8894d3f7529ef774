/*
 * Holds one StateStore, created with the holder and never replaced.
 */
package app.core;

public final class StateHolder {
   public final StateStore state = new StateStore();
}
