/*
 * A plain holder that the background task fills; list stays null for submits, empty replies and
 * errors.
 */
package tsou.lib.bean;

import java.util.List;

/**
 * The outcome of a request and the beans it brought.
 */
public class AsyncResult<T> {

    /**
     * EMPTY: the reply was null, empty or "[]"; ERROR: the request threw; FAILED: the reply could
     * not be read.
     */
    public enum ResultType {
        SUCCESS, EMPTY, FAILED, ERROR
    }

    public ResultType type;
    public List<T> list;
}
