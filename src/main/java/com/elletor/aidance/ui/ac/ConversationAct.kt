/*
 * Chat screen built on the Rong conversation activity. It sets a white status bar with dark icons
 * and configures the title bar from the conversation extras. Only group conversations show the
 * room number and the details button, which opens group management for that room.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elletor.aidance.R
import com.elletor.common.ext.isBlackStatusBar
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.common.ext.statusBarColorRes
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import io.rong.imkit.conversation.RongConversationActivity

class ConversationAct: RongConversationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isBlackStatusBar(true)
        statusBarColorRes(R.color.white)
        initClick()
    }

    private fun initClick() {
        // A missing type becomes an empty string, which takes the non-group branch.
        val type  = intent.extras?.getString("ConversationType")?:""//房间类型
        // A missing target id falls back to "0", which is what the title then shows.
        val id  = intent.extras?.getString("targetId")?:"0"//房间id
        if (type=="group"){
            mTitleBar.rightView.show(true)
            mTitleBar.typingView.show(true)
            mTitleBar.typingView.text="房间号:"+id
        }else{
            mTitleBar.rightView.show(false)
            mTitleBar.typingView.show(false)
        }
        // The listener is set for every type, but its view is hidden for non-group chats, so only
        // groups can trigger it.
        mTitleBar.rightView.onClick{
            //详情页面
            val chatId = id.replace(Regex("(?i)l$"), "")
            val context: Context = this
            val intent = Intent(context, ManageGroupAct::class.java)
            intent.withArguments("chatId" to chatId)
            if (context !is Activity) intent.newTask()
            context.startActivity(intent)
        }

    }
}
