/*
 * Event base whose constructor hands OwnedObject a null first argument and 0.
 */
package app.core;

public abstract class AbstractBaseEvent extends OwnedObject implements Event {
    protected AbstractBaseEvent() {
        super(null, 0);
    }

   public static final int DEFAULT_VALUE = 0;
}
