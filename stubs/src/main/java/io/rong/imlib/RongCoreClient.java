// Stand-in for RongCloud IMLib's RongCoreClient (not served here): reads the in-process store of RongIMClient.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;

public class RongCoreClient {
    private static final RongCoreClient INSTANCE = new RongCoreClient();

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    public void getConversationTopStatus(String targetId, Conversation.ConversationType type,
                                         IRongCoreCallback.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().getConversationTopStatus(targetId, type, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean top) {
                callback.onSuccess(top);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // Every error is reported as PARAMETER_ERROR here, whereas RongCoreClient reports
                // the actual cause.
                callback.onError(IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR);
            }
        });
    }
}
