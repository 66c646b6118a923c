package com.lorvolor.dailyhoroscope

import android.os.Looper
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.soltetraJson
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
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The database as the Hilt graph opens it: RoomModule with its create listeners and migrations. */
fun openDb(): DhDatabase {
    val module = RoomModule()
    val listeners = setOf(EmptyProfileCreator, DefaultUserPreferenceDbCreator) +
        `RoomModule_DefaultCallbacks$app_prodGoogleReleaseFactory`.`defaultCallbacks$app_prodGoogleRelease`(module)
    val callback = `RoomModule_DbCreateListener$app_prodGoogleReleaseFactory`.`dbCreateListener$app_prodGoogleRelease`(module, listeners)
    val migrations = setOf<Migration>(AppRateMigration,
        `DhCustomerSupportModule_InitialMigration$app_prodGoogleReleaseFactory`.`initialMigration$app_prodGoogleRelease`(DhCustomerSupportModule()))
    return RoomModule_ProvideSoltetraDatabaseFactory.provideSoltetraDatabase(module,
        RuntimeEnvironment.getApplication(), migrations, setOf<RoomDatabase.Callback>(callback))
}

/** An interface answered by [answer] (method name, arguments without a suspend call's continuation). */
inline fun <reified T> fake(noinline answer: (String, List<Any?>) -> Any? = { _, _ -> Unit }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        val list = args?.toList().orEmpty()
        when (method.name) {
            "toString" -> "fake ${T::class.simpleName}"
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === list[0]
            else -> answer(method.name, if (list.lastOrNull() is kotlin.coroutines.Continuation<*>) list.dropLast(1) else list)
        }
    } as T

/** The server calls a fake SoltetraApi received, by method name with their arguments. */
class ApiCalls : CopyOnWriteArrayList<Pair<String, List<Any?>>>() {
    fun named(name: String) = filter { it.first == name }.map { it.second }
}

/** Runs the main looper (advancing its clock by [step]) until [done] holds; fails after 10 s. */
fun await(step: Duration = Duration.ofMillis(10), done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(10)
    }
}

/** A change set as the server writes it, with the given content, employee profiles and banners. */
fun changes(content: String, employees: String = "[]", banners: String = "[]"): Changes =
    soltetraJson.decodeFromString(Changes.serializer(), """
        {"continuationToken":"1","customerProfile":null,"chat":{"messages":[]},"employeeProfiles":$employees,
         "content":[$content],
         "preferences":{"horoscopePreferences":null,"quotePreferences":null},
         "applicationSettings":{"horoscopeEligible":true,"quoteEligible":false,"availableQuestionsMessage":null,
            "events":{"contentConsumed":null,"favoriteContentAdded":null,"favoriteContentDeleted":null,"messagesReadEvent":null,
                      "contentLiked":null,"contentDisliked":null,"questionAskedV3":null,"questionRejectedV2":null},
            "selectAstrologer":false,"products":[],"creditsBalance":0,"creditsLeftToGetFreeQuestion":0,"banners":$banners,
            "questionLength":500,"newSubscriptionsCount":0,"freeQuestionsCount":0,"fillProfileBeforeTyping":false,
            "horoscopeMode":"YESTERDAY_TODAY_TOMORROW_MODE","tomorrowsHoroscopeAvailabilityTime":"19:00","rateRequestMode":0,
            "messageLengthCounterEnable":false,"profileFillMode":1,"birthChartMode":2,"rectificationMode":0,
            "autoRateRequestOn":null,"birthPlaceSearchOn":true,"birthPlaceSearchMode":1,"employeesForSelection":[]},
         "rectificationForms":[]}""")

/** A horoscope of the change set; locked ones carry the lock reason instead of text and author. */
fun horoscopeJson(id: Long, period: String, date: String, locked: Boolean = false, actual: Boolean = true) =
    if (locked) """{"type":"Horoscope","locked":true,"id":$id,"period":"$period","status":"NEW_OR_NOT_READ",
        "actualityDate":"$date","lockReasonHeader":"Locked","lockReasonText":"Set your birth date","lockReasonCardText":"Locked card","actual":$actual}"""
    else """{"type":"Horoscope","locked":false,"id":$id,"period":"$period","status":"NEW_OR_NOT_READ","actualityDate":"$date",
        "language":"en","header":"H$id","text":"Text $id","footer":"","mark":null,"authorId":7,"actual":$actual}"""
