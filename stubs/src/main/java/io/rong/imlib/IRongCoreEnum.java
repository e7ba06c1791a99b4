// Stand-in for RongCloud IMLib's IRongCoreEnum (not served here): the error codes of RongCoreClient.
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode {
        PARAMETER_ERROR
    }
}
