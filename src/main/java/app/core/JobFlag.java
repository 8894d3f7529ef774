/*
 * Conditions a job can require: an unmetered network or an idle device.
 */
package app.core;

public enum JobFlag {
    NETWORK_UNMETERED,
    DEVICE_IDLE
}
