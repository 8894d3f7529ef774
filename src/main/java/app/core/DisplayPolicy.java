/*
 * A marker interface with no methods; DisplayPolicies.DEFAULT implements it.
 */
package app.core;

public interface DisplayPolicy {
}
