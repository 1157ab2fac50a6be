/*
 * Checked wrapper that carries the cause of a failed server call; CommonAsyncTask reports it as
 * ERROR.
 */
package luki.base;

/**
 * A request to the server that failed.
 */
public class AppException extends Exception {

    public AppException(Throwable cause) {
        super(cause);
    }
}
