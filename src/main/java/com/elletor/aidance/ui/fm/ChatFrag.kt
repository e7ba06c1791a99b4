/*
 * Shows the Rong IM conversation list unchanged as an app fragment.
 */
package com.elletor.aidance.ui.fm

import io.rong.imkit.conversationlist.ConversationListFragment

class ChatFrag : ConversationListFragment()
