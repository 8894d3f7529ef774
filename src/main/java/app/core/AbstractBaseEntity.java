/*
 * Entity base whose constructor hands OwnedObject a null first argument and 0.
 */
package app.core;

public abstract class AbstractBaseEntity extends OwnedObject implements Entity {
    public static final int DEFAULT_VALUE = 0;


   protected AbstractBaseEntity() {
        super(null, 0);
    }


}
