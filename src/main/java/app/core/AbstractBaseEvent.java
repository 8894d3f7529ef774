package app.core;

import app.core.hg2;
import app.core.pd2;

public abstract class AbstractBaseEvent extends pd2 implements hg2 {
    protected AbstractBaseEvent() {
        super(null, 0);
    }

   public static final int DEFAULT_VALUE = 0;
}
