// Stand-in for RongCloud IMKit's BaseConversationProvider (not served here): a conversation row from the app's rc_conversationlist_item layout when it has one (title, last text, time, portrait, do-not-disturb), else a plain text row.
package io.rong.imkit.conversationlist.provider;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class BaseConversationProvider implements IViewProvider<BaseUiConversation> {
    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int layout = context.getResources().getIdentifier("rc_conversationlist_item", "layout", context.getPackageName());
        View view;
        if (layout != 0) {
            view = LayoutInflater.from(context).inflate(layout, parent, false);
        } else {
            view = new TextView(context);
            view.setPadding(32, 24, 32, 24);
        }
        return new ViewHolder(context, view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation uiConversation, int position,
                               List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> listener) {
        Conversation c = uiConversation.mCore;
        String title = c.getTargetId();
        Uri portrait = null;
        if (c.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(c.getTargetId());
            if (group.getName() != null) title = group.getName();
            portrait = group.getPortraitUri();
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(c.getTargetId());
            if (user != null && user.getName() != null) title = user.getName();
            if (user != null) portrait = user.getPortraitUri();
        }
        // Only a text message gives a preview in this stub; other message types leave the line
        // empty, whereas IMKit shows a summary for them too.
        String content = c.getLatestMessage() instanceof TextMessage ? ((TextMessage) c.getLatestMessage()).getContent() : "";
        // This stub always shows hour and minute, whatever the day, unlike IMKit, which shows a
        // date for older conversations.
        String date = c.getSentTime() > 0 ? new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(c.getSentTime())) : "";
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onViewClick(0, uiConversation);
        });
        if (holder.itemView instanceof TextView) {
            ((TextView) holder.itemView).setText(title + "\n" + content);
            return;
        }
        Context context = holder.getContext();
        // The unread badge is always hidden in this stub, whereas IMKit shows the conversation's
        // unread count.
        holder.setText(id(context, "rc_conversation_title"), title)
                .setText(id(context, "rc_conversation_content"), content)
                .setText(id(context, "rc_conversation_date"), date)
                .setVisible(id(context, "rc_conversation_unread"), false)
                .setVisible(id(context, "rc_conversation_read_receipt"), false)
                .setVisible(id(context, "rc_conversation_no_disturb"),
                        c.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
        ImageView portraitView = holder.getView(id(context, "rc_conversation_portrait"));
        if (portraitView != null && portrait != null) Glide.with(portraitView).load(portrait).into(portraitView);
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
