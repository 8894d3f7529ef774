package app.core;

public interface hg2 {
}
