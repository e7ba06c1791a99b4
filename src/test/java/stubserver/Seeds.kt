package stubserver

import java.time.LocalDate

/** Tests only: [uid] has signed in on each day [daysAgo] before today. */
fun StubServer.signedIn(uid: Int, vararg daysAgo: Long) = synchronized(store) {
    store.users[uid]!!.signIns.addAll(daysAgo.map { LocalDate.now().minusDays(it) })
}
