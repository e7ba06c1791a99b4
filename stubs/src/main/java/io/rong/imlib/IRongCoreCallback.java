// Stand-in for RongCloud IMLib's IRongCoreCallback (not served here): the result callback of RongCoreClient.
package io.rong.imlib;

public interface IRongCoreCallback {
    abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(IRongCoreEnum.CoreErrorCode e);
    }
}
