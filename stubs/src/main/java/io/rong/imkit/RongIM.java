// Stand-in for RongCloud IMKit's RongIM (not served here): hands on to the in-process RongIMClient and opens the app's conversation screen.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import io.rong.imkit.conversation.RongConversationActivity;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public UserInfo getCurrentUserInfo() {
        return RongUserInfoManager.getInstance().getCurrentUserInfo();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setCurrentUserInfo(userInfo);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().getConversationNotificationStatus(type, targetId, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     boolean needUpdateTime, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, true, callback);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessages(type, targetId, callback);
    }

    /** Opens the app's subclass of RongConversationActivity that its manifest declares, with "targetId" and "ConversationType". */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, Bundle bundle) {
        Intent intent = new Intent(context, conversationActivity(context));
        if (bundle != null) intent.putExtras(bundle);
        intent.putExtra("targetId", targetId).putExtra("ConversationType", type.getName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Class<?> conversationActivity(Context context) {
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo a : activities != null ? activities : new ActivityInfo[0]) {
                Class<?> c = Class.forName(a.name, false, context.getClassLoader());
                if (RongConversationActivity.class.isAssignableFrom(c)) return c;
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException ignored) {
            // Falls back to the base screen below.
        }
        return RongConversationActivity.class;
    }
}
