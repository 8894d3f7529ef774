/*
 * Static pass-through that asks the given BiometricManager whether the requested authenticator set
 * can be used and returns its status code unchanged.
 */
package app.core;

import android.hardware.biometrics.BiometricManager;

public abstract class BiometricUtils {


    public static int canAuthenticate(BiometricManager biometricManager,
                                      int authenticators) {
        return biometricManager.canAuthenticate(authenticators);
    }

}
