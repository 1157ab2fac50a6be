/*
 * Holds the callback type that every request reports through and the source tag sent with it.
 */
package tsou.lib.common;

import tsou.lib.bean.AsyncResult.ResultType;

public class Async {

    public interface TaskStatusListener<T> {
        /**
         * For AsyncResult payloads, status is the same value as t.type.
         */
        void onResult(ResultType status, T t, LoadedFrom loadedFrom);
    }

    /** Where a result came from; the network is the only source here. */
    public enum LoadedFrom {
        NETWORK
    }
}
