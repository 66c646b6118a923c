/*
 * Drives one data-only FCM message through FcmListeningService into a notification service built
 * by NotificationModule, then reads the result back from Robolectric's NotificationManager shadow.
 * The process lifecycle is a hand-built LifecycleOwner, and the test moves its registry to CREATED
 * before delivery. ApiFixture supplies the api and coroutine scope, and is closed after the test.
 * The last check confirms that handling the push sent nothing to the stub server.
 */
package com.lorvolor.dailyhoroscope.messaging

import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bravovel.soltetra.server.ApiFixture
import com.google.firebase.messaging.RemoteMessage
import com.lorvolor.dailyhoroscope.notification.NotificationModule
import com.lorvolor.dailyhoroscope.notification.NotificationTokenListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import splitties.init.injectAsAppCtx

/** A push through FcmListeningService and NotificationServiceImpl, joined as the graph joins them (by hand until it compiles). */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    /**
     * Fields initialise in order, so the application becomes splitties' app context before the
     * service below is built.
     */
    private val app = RuntimeEnvironment.getApplication().also { it.injectAsAppCtx() }
    private val fixture = ApiFixture()
    private val process = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle() = registry
    }
    /**
     * Robolectric creates the service, but its notificationService field is filled by the
     * generated members injector; the token listener ignores new tokens.
     */
    private val service = Robolectric.buildService(FcmListeningService::class.java).get().also {
        val tokens = object : NotificationTokenListener { override fun onNewToken(token: String) {} }
        FcmListeningService_MembersInjector.injectNotificationService(it,
            NotificationModule.notificationService(app, process.registry, fixture.api, fixture.appScope, tokens))
    }
    private val manager = app.getSystemService(NotificationManager::class.java)
    private val notifications = shadowOf(manager)
    /**
     * The assertions look for this push under tag DEFAULT and id 42 with number 3, matching
     * screenToOpen, contentId and badge here.
     */
    private val push = RemoteMessage.Builder("app")
        .setData(mapOf("message" to "The stars align", "screenToOpen" to "DEFAULT", "badge" to "3", "contentId" to "42")).build()

    @After
    fun close() = fixture.close()

    @Test
    fun `a push in the background shows a notification on its channel`() {
        // CREATED is below STARTED, so the process counts as not in the foreground when the push
        // arrives.
        process.registry.currentState = Lifecycle.State.CREATED
        service.onMessageReceived(push)
        val shown = notifications.getNotification("DEFAULT", 42)
        assertEquals("The stars align", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertEquals(3, shown.number)
        assertNotNull(manager.getNotificationChannel("DEFAULT"))
        // Handling a push must not send any request to the stub server.
        assertTrue(fixture.received.isEmpty())
    }
}
