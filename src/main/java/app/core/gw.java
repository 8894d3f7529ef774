package app.core;

import java.util.Set;

/**
 * A readable store of configuration values, each kept under its option at a priority.
 */
public interface gw {
    Object a(ConfigOption key, Object valueIfMissing);

    void b(bm handler);

    boolean d(ConfigOption key);

    Object e(ConfigOption key);

    Set g(ConfigOption key);

    Set h();

    fw i(ConfigOption key);

    Object j(ConfigOption key, fw priority);
}
