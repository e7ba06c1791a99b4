package com.elletor.common.utils.launcher.actions

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.elletor.common.utils.launcher.ActivityLauncher

/** Opens the system photo picker for one item; null when nothing is picked. */
fun ComponentActivity.pickVisualMedia(request: PickVisualMediaRequest, callback: (Uri?) -> Unit) =
    ActivityLauncher.startWithContract(activityResultRegistry, ActivityResultContracts.PickVisualMedia())
        .launch(request, callback)

/** Opens the system photo picker for up to [maxItems] items (at least 2, as the picker needs). */
fun ComponentActivity.pickMultipleVisualMedia(maxItems: Int, request: PickVisualMediaRequest, callback: (List<Uri>) -> Unit) =
    ActivityLauncher.startWithContract(activityResultRegistry, ActivityResultContracts.PickMultipleVisualMedia(maxItems.coerceAtLeast(2)))
        .launch(request) { callback(it ?: emptyList()) }
