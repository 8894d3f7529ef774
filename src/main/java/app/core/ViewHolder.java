package app.core;

/** Counts the attaches that use its insets listener on a view. */
public final class ViewHolder {
    public int attachCount;
    public final AttachListener insetsListener = new AttachListener();
}
