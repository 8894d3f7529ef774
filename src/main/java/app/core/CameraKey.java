package app.core;

import app.core.qe;
import app.core.uu0;

public final class CameraKey {
    public final uu0 lifecycleOwner;
    public final qe cameraId;

    public CameraKey(uu0 lifecycleOwner, qe cameraId) {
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
        uu0 otherOwner = other.lifecycleOwner;
        return lifecycleOwner.equals(otherOwner) && cameraId.equals(other.cameraId);
    }

    @Override
    public final int hashCode() {
        int lifecycleOwnerHash = lifecycleOwner.hashCode();
        int cameraIdHash = cameraId.hashCode();
        return (lifecycleOwnerHash ^ 1000003) * 1000003 ^ cameraIdHash;
    }

    @Override
    public final String toString() {
        return "Key{lifecycleOwner=" + lifecycleOwner + ", cameraId=" + cameraId + '}';
    }
}
