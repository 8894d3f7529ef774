package app.core;

import app.core.bm;
import app.core.fw;
import app.core.gw;

import java.util.Set;

public interface DelegatingStore extends gw {
    gw delegate();

    @Override
    default Object a(final ConfigOption key, final Object value) {
        return delegate().a(key, value);
    }

    @Override
    default void b(final bm handler) {
        delegate().b(handler);
    }

    @Override
    default boolean d(final ConfigOption key) {
        return delegate().d(key);
    }

    @Override
    default Object e(final ConfigOption key) {
        return delegate().e(key);
    }

    @Override
    default Set g(final ConfigOption key) {
        return delegate().g(key);
    }

    @Override
    default Set h() {
        return delegate().h();
    }

    @Override
    default fw i(final ConfigOption key) {
        return delegate().i(key);
    }

    @Override
    default Object j(final ConfigOption key, final fw attribute) {
        return delegate().j(key, attribute);
    }
}
