package app.base.model;

/**
 * A reply body from the server; BaseActivity and BaseFragment hand it to onResult.
 */
public interface ApiResponse {

    String getStatus();
}
