// Stand-in for RongCloud IMKit's ConversationListFragment (not served here): lists the logged-in user's conversations of the in-process IM through the registered row providers, in the app's rc_conversationlist_fragment layout when it has one; a tap opens the conversation.
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment implements IViewProviderListener<BaseUiConversation> {
    private final List<BaseUiConversation> items = new ArrayList<>();
    private final Adapter adapter = new Adapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        String pkg = context.getPackageName();
        int layout = getResources().getIdentifier("rc_conversationlist_fragment", "layout", pkg);
        View root;
        RecyclerView list;
        if (layout != 0) {
            root = inflater.inflate(layout, container, false);
            list = root.findViewById(getResources().getIdentifier("rc_conversation_list", "id", pkg));
        } else {
            root = list = new RecyclerView(context);
        }
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Conversations are loaded only here, on each resume, and only for private and group
        // chats. RongCloud IMKit's fragment also refreshes rows as messages arrive, but this stub
        // shows nothing new until the fragment resumes again.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (getContext() == null) return;
                items.clear();
                for (Conversation c : conversations) items.add(new BaseUiConversation(getContext(), c));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    @Override
    public void onViewClick(int clickType, BaseUiConversation data) {
        RongIM.getInstance().startConversation(requireContext(), data.mCore.getConversationType(), data.mCore.getTargetId(), null);
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private ProviderManager<BaseUiConversation> providers() {
            return RongConfigCenter.conversationListConfig().getProviderManager();
        }

        @Override
        public int getItemViewType(int position) {
            return providers().getItemViewType(items.get(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return providers().getProvider(viewType).onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            providers().getProvider(getItemViewType(position))
                    .bindViewHolder(holder, items.get(position), position, items, ConversationListFragment.this);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
