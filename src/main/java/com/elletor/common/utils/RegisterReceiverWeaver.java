/*
 * Rewrites calls to Context.registerReceiver(receiver, filter) at build time through Lancet call
 * replacement, so that on API 26 and later the receiver is registered with RECEIVER_EXPORTED. The
 * two hooks have identical bodies and differ only in which call sites their scope matches.
 */
package com.elletor.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.knightboost.lancet.api.Scope;
import com.knightboost.lancet.api.annotations.Group;
import com.knightboost.lancet.api.annotations.ReplaceInvoke;
import com.knightboost.lancet.api.annotations.TargetClass;
import com.knightboost.lancet.api.annotations.TargetMethod;
import com.knightboost.lancet.api.annotations.Weaver;

@Weaver
@Group("replaceInvokeTest")
public class RegisterReceiverWeaver {

    /**
     * The object the call was made on arrives as context; the returned Intent is passed back to
     * that call site unchanged.
     */
    @ReplaceInvoke
    @TargetClass(value = "android.content.Context", scope = Scope.ALL_CHILDREN)
    @TargetMethod(methodName = "registerReceiver")
    public static Intent replaceBroadcastReceiver(
            Context context,
            BroadcastReceiver receiver,
            IntentFilter intentFilter) {
        // The overload with a flags argument exists only from API 26, so SDK_INT 25 takes the
        // two-argument branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.registerReceiver(receiver, intentFilter,  Context.RECEIVER_EXPORTED);
        }else {
            return context.registerReceiver(receiver, intentFilter);
        }

    }

    /**
     * SELF scope matches only calls made on Context itself, not on its subclasses.
     */
    @ReplaceInvoke
    @TargetClass(value = "android.content.Context", scope = Scope.SELF)
    @TargetMethod(methodName = "registerReceiver")
    public static Intent replaceBroadcastReceiver2(
            Context context,
            BroadcastReceiver receiver,
            IntentFilter intentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.registerReceiver(receiver, intentFilter,  Context.RECEIVER_EXPORTED);
        }else {
            return context.registerReceiver(receiver, intentFilter);
        }

    }

}
