package app.core;

import app.core.gi3;
import app.core.pd2;

public abstract class AbstractBaseEntity extends pd2 implements gi3 {
    public static final int DEFAULT_VALUE = 0;


   protected AbstractBaseEntity() {
        super(null, 0);
    }


}
