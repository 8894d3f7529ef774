package app.core;

public final class ConfigProperties {
    public static final PropertyRef[] ALL = {new PropertyRef(), new PropertyRef(), new PropertyRef(), new PropertyRef(), new PropertyRef(), new PropertyRef()};
}
