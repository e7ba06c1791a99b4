package com.elletor.common.http

import rxhttp.RxHttpPlugins

/**
 * The server that relative request paths resolve against. The system property aidance.host, when
 * set, replaces whatever the app assigns. It is RxHttp's default domain.
 */
object HttpHost {
    var host: String = ""
        set(value) {
            field = System.getProperty("aidance.host") ?: value
            RxHttpPlugins.setDefaultDomain(field)
        }
}
