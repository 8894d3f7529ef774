/*
 * Callback that receives an install's integer result code and a serializable payload.
 */
package app.core;

import java.io.Serializable;

public interface InstallResultCallback {

    void onInstallResult(int resultCode, Serializable serializable);
}
