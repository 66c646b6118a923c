/*
 * Sets up process-wide services when the app starts. Logging through java.util.logging is sent to
 * logcat, Crashlytics and log files kept in the no-backup directory. Rx errors that reach the
 * global handler are logged instead of crashing the app. Mavericks is then initialized, and each
 * injected observer is attached to the process lifecycle. All of this runs after super.onCreate(),
 * where Hilt injects the fields, so the injected observer set is ready by the time it is read.
 */
package com.lorvolor.dailyhoroscope

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.airbnb.mvrx.Mavericks
import com.bravovel.soltetra.logging.AsyncFileHandler
import com.bravovel.soltetra.logging.CrashlyticsLogHandler
import com.bravovel.soltetra.logging.DEFAULT_FILE_FORMATTER
import com.bravovel.soltetra.logging.LogcatHandler
import com.bravovel.soltetra.logging.configureJul
import dagger.hilt.android.HiltAndroidApp
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.util.logging.Level
import javax.inject.Inject
import javax.inject.Provider
import mu.KotlinLogging

private const val APP_TAG_PREFIX = "DH"

/**
 * Application class: sets up logging, Rx error handling, Mavericks and the process lifecycle observers.
 */
@HiltAndroidApp
class DailyHoroscopeApp : Hilt_DailyHoroscopeApp() {

  /**
   * A Provider, so the observer set is built only when get() is called at the end of onCreate,
   * after injection.
   */
  @Inject lateinit var appLifecycleObservers: Provider<Set<@JvmSuppressWildcards LifecycleObserver>>

  private val log = KotlinLogging.logger {}
  override fun onCreate() {
    super.onCreate()
    // getNoBackupFilesDir can return null, in which case logs go under filesDir/logs instead.
    val logsDir = File(ContextCompat.getNoBackupFilesDir(this) ?: filesDir, "logs")
    // The file handler is given maxFiles 2 and maxFileSize 102400 bytes (100 KiB) for the
    // "soltetra_dh" logs.
    configureJul(
      LogcatHandler(Level.INFO, tagPrefix = APP_TAG_PREFIX),
      CrashlyticsLogHandler(),
      AsyncFileHandler(
        logsDir,
        "soltetra_dh",
        maxFiles = 2,
        maxFileSize = 102400L,
        formatter = DEFAULT_FILE_FORMATTER
      )
    )
    // Undeliverable Rx exceptions are only logged instead of crashing the app.
    RxJavaPlugins.setErrorHandler { exception ->
      log.warn(exception) { "Undeliverable Rx exception catch" }
    }
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    Mavericks.initialize(this)
    // Init all the lifecycle observers.
    val lifecycle = ProcessLifecycleOwner.get().lifecycle
    appLifecycleObservers.get().forEach { lifecycle.addObserver(it) }
  }

  /**
   * Only the "SOLTETRA_APP_COMPONENT" lookup is answered with null; every other name goes to the
   * platform implementation.
   */
  override fun getSystemService(name: String): Any? {
    if ("SOLTETRA_APP_COMPONENT" == name) {
      return null
    }
    return super.getSystemService(name)
  }
}
