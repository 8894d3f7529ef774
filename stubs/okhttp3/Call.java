// Stand-in for OkHttp's Call: one request that the client runs (only the type is used here).
package okhttp3;

public interface Call {}
