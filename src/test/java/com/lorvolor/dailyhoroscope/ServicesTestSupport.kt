package com.lorvolor.dailyhoroscope

import android.os.Looper
import com.bravovel.soltetra.server.eventually
import com.lorvolor.dailyhoroscope.room.DhDatabase
import com.lorvolor.dailyhoroscope.room.RoomModule
import com.lorvolor.dailyhoroscope.room.RoomModule_ProvideSoltetraDatabaseFactory
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The database as the Hilt graph opens it, in memory. */
fun openDatabase(): DhDatabase = RoomModule_ProvideSoltetraDatabaseFactory.provideSoltetraDatabase(
    RoomModule(true), RuntimeEnvironment.getApplication(), emptySet(), emptySet())

/** Runs the main looper (where view models and their coroutines live) until the assertion holds. */
fun eventuallyOnMain(assertion: () -> Unit) = eventually {
    shadowOf(Looper.getMainLooper()).idle()
    assertion()
}
