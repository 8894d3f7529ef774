package app.core;

public interface hq2 {
}
