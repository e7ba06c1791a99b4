// Stand-in for RongCloud IMKit's ConversationListConfig (not served here): holds the row providers of the conversation list.
package io.rong.imkit.config;

import java.util.Arrays;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.conversationlist.provider.GroupConversationProvider;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.widget.adapter.ProviderManager;

public class ConversationListConfig {
    private final ProviderManager<BaseUiConversation> providerManager = new ProviderManager<>(
            Arrays.asList(new PrivateConversationProvider(), new GroupConversationProvider()),
            new BaseConversationProvider());

    public ProviderManager<BaseUiConversation> getProviderManager() {
        return providerManager;
    }
}
