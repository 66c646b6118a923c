/*
 * Shared test helpers. openDb builds the Room database through the generated RoomModule factories,
 * wiring in create listeners and migrations. fake turns any interface into a dynamic proxy whose
 * calls all go to one lambda. await pumps the Robolectric main looper until a condition holds.
 * birthDateRequest builds a profile update that carries only a birth date.
 */
package com.lorvolor.dailyhoroscope

import android.os.Looper
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.bravovel.soltetra.server.CustomerProfile
import com.bravovel.soltetra.server.SoltetraDateTime
import com.bravovel.soltetra.server.UpdateProfileRequest
import com.lorvolor.dailyhoroscope.apprate.AppRateMigration
import com.lorvolor.dailyhoroscope.customer.EmptyProfileCreator
import com.lorvolor.dailyhoroscope.customersupport.DhCustomerSupportModule
import com.lorvolor.dailyhoroscope.customersupport.`DhCustomerSupportModule_InitialMigration$app_prodGoogleReleaseFactory`
import com.lorvolor.dailyhoroscope.more.preferences.DefaultUserPreferenceDbCreator
import com.lorvolor.dailyhoroscope.room.DhDatabase
import com.lorvolor.dailyhoroscope.room.RoomModule
import com.lorvolor.dailyhoroscope.room.`RoomModule_DbCreateListener$app_prodGoogleReleaseFactory`
import com.lorvolor.dailyhoroscope.room.`RoomModule_DefaultCallbacks$app_prodGoogleReleaseFactory`
import com.lorvolor.dailyhoroscope.room.RoomModule_ProvideSoltetraDatabaseFactory
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.LocalDate
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The database as the Hilt graph opens it: RoomModule with its create listeners and migrations. */
fun openDb(): DhDatabase {
    // Passed to each factory below, so the default callbacks and the create listener come from the
    // same module instance.
    val module = RoomModule()
    // The two creators are joined with the module's default callbacks into one set, so a listener
    // supplied twice is kept once.
    val listeners = setOf(EmptyProfileCreator, DefaultUserPreferenceDbCreator) +
        `RoomModule_DefaultCallbacks$app_prodGoogleReleaseFactory`.`defaultCallbacks$app_prodGoogleRelease`(module)
    // Every listener is folded into this single RoomDatabase.Callback, which is the only callback
    // handed to the database below.
    val callback = `RoomModule_DbCreateListener$app_prodGoogleReleaseFactory`.`dbCreateListener$app_prodGoogleRelease`(module, listeners)
    // Both migrations go in one set; the customer support migration comes from its own module's
    // generated factory.
    val migrations = setOf<Migration>(AppRateMigration,
        `DhCustomerSupportModule_InitialMigration$app_prodGoogleReleaseFactory`.`initialMigration$app_prodGoogleRelease`(DhCustomerSupportModule()))
    return RoomModule_ProvideSoltetraDatabaseFactory.provideSoltetraDatabase(module,
        RuntimeEnvironment.getApplication(), migrations, setOf<RoomDatabase.Callback>(callback))
}

/** An interface answered by [answer] (method name, arguments without a suspend call's continuation). */
inline fun <reified T> fake(noinline answer: (String, List<Any?>) -> Any? = { _, _ -> Unit }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        val list = args?.toList().orEmpty()
        // toString, hashCode and equals are answered by the proxy itself, so a fake can sit in
        // sets and maps: equality is identity. Every other call reaches answer, minus a trailing
        // Continuation, so a suspend method sees its declared arguments. The default answer
        // returns Unit.
        when (method.name) {
            "toString" -> "fake ${T::class.simpleName}"
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === list[0]
            else -> answer(method.name, if (list.lastOrNull() is kotlin.coroutines.Continuation<*>) list.dropLast(1) else list)
        }
    } as T

/** Runs the main looper (advancing its clock by [step]) until [done] holds; fails after 10 s. */
fun await(step: Duration = Duration.ofMillis(10), done: () -> Boolean) {
    // The deadline runs on wall-clock time, not on the looper clock that idleFor advances.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        // Past the deadline this throws IllegalStateException with the given message.
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        // Advances the main looper's clock by step and runs what falls due. With the default 10 ms
        // step, a task posted 300 ms ahead needs about 30 rounds.
        shadowOf(Looper.getMainLooper()).idleFor(step)
        // The real sleep gives background threads, such as IO dispatchers and the stub server,
        // time to progress between looper rounds.
        Thread.sleep(10)
    }
}

/** A profile update that sets only the birth date (the stub server then composes unlocked horoscopes). */
fun birthDateRequest(date: LocalDate) =
    UpdateProfileRequest(CustomerProfile(birthTimeIsAccurate = false, birthDate = SoltetraDateTime(date, null)), null, null, null)
