/*
 * Immutable composite key of a lifecycle owner and a camera identifier, both required to be
 * non-null. It has value equality and hashing over the two fields.
 */
package app.core;

public final class CameraKey {
    public final LifecycleOwner lifecycleOwner;
    public final CameraIdentifier cameraId;

    public CameraKey(LifecycleOwner lifecycleOwner, CameraIdentifier cameraId) {
        // Checks run in field order, so a null owner is reported before the camera id is examined.
        // Either null ends construction with NullPointerException.
        if (lifecycleOwner == null) {
            throw new NullPointerException("Null lifecycleOwner");
        }
        this.lifecycleOwner = lifecycleOwner;
        if (cameraId == null) {
            throw new NullPointerException("Null cameraId");
        }
        this.cameraId = cameraId;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CameraKey)) {
            return false;
        }
        CameraKey other = (CameraKey) o;
        // Both fields are known to be non-null from construction, so they can be dereferenced
        // without checks.
        return lifecycleOwner.equals(other.lifecycleOwner) && cameraId.equals(other.cameraId);
    }

    @Override
    public final int hashCode() {
        int lifecycleOwnerHash = lifecycleOwner.hashCode();
        int cameraIdHash = cameraId.hashCode();
        // The owner hash is XORed with 1000003, multiplied by 1000003, then XORed with the camera
        // id hash. Any int overflow simply wraps.
        return (lifecycleOwnerHash ^ 1000003) * 1000003 ^ cameraIdHash;
    }

    @Override
    public final String toString() {
        return "Key{lifecycleOwner=" + lifecycleOwner + ", cameraId=" + cameraId + '}';
    }
}
