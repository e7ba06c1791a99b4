/*
 * Each invocation builds a new ServerPoseLoader from the application instance.
 */
package com.elletor.aidance.ui.ac

import com.elletor.aidance.base.App
import com.elletor.aidance.pose.ServerPoseLoader

object ServerPoseLoaderProvider {
    operator fun invoke(): ServerPoseLoader {
        return ServerPoseLoader(App.app)
    }
}
