package com.elletor.aidance

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rxhttp.toAwait
import stubserver.StubServer

/**
 * Base of the job tests: the backend stand-in runs in this JVM, and the settings point the app at
 * it before Robolectric creates App from the manifest.
 */
@RunWith(RobolectricTestRunner::class)
abstract class JobTest {

    companion object {
        /** A server of its own for each test class, so that classes don't see each other's data. */
        lateinit var server: StubServer
            private set

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("aidance.host", server.baseUrl())
            System.setProperty("aidance.oss.url", server.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
        }
    }

    /** Runs the main looper until [done] holds (requests run on other threads), at most [ms]. */
    fun waitUntil(ms: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The row at [pos] of this list, once the list has laid it out. */
    fun RecyclerView.row(pos: Int): View {
        waitUntil { findViewHolderForAdapterPosition(pos) != null }
        return findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** Logs in with phone and SMS code through the app's requests and keeps the login, as LoginAct does. */
    fun login(phone: String = "13800000000", nickname: String = "舞者"): UserInfo = runBlocking {
        RequestRepository.sendVerifyCode(phone).toAwait<BaseBean<Any>>().await()
        val user = RequestRepository.verifyAndLogin(phone, server.lastSmsCode(phone))
            .toAwait<BaseBean<UserInfo>>().await().data!!
        LoginManager.setLogin(user)
        if (nickname.isNotEmpty() && user.nickname.isBlank()) {
            RequestRepository.updateUserInfo(nickName = nickname).toAwait<BaseBean<Any>>().await()
            LoginManager.changUserInfo { it.nickname = nickname }
        }
        LoginManager.userInfo!!
    }
}
