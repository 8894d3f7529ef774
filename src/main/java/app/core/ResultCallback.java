package app.core;

/** Told whether a store's delegate succeeded. */
public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Exception e);
}
