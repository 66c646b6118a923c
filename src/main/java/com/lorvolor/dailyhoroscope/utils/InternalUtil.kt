/*
 * Helpers on a nullable Context for working with other apps: checking whether a package is
 * installed, launching it through its launch intent, and asking the user to install it. Each
 * returns early or logs a warning when there is no context. Install requests fall back from the
 * store app, to the store web page, to an error dialog.
 */
package com.lorvolor.dailyhoroscope.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import androidx.appcompat.app.AlertDialog

import com.lorvolor.dailyhoroscope.R

import mu.KotlinLogging

import splitties.alertdialog.appcompat.message
import splitties.alertdialog.appcompat.title

private val log = KotlinLogging.logger {}

fun Context?.appInstalledOrNot(packageName: String): Boolean {
  // A null context counts as not installed, so callers can pass a context that may already be
  // gone.
  if (this == null) return false
  val pm: PackageManager = this.packageManager
  return try {
    // getPackageInfo throws NameNotFoundException for an absent package, so reaching the next line
    // means the package is installed.
    pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
    true
  } catch (e: PackageManager.NameNotFoundException) {
    log.warn(e) { "Package not installed: $packageName" }
    false
  }
}

fun Context?.startApp(packageName: String, action: ((Intent) -> Unit)? = null) {
  if (this == null) {
    log.warn {"Can't open app $packageName : no context" }
    return
  }
  this.packageManager?.let { pm ->
    pm.getLaunchIntentForPackage(packageName)?.let {
      // The optional action can change the launch intent, such as adding extras or flags, before
      // it is started.
      action?.invoke(it)
      startActivity(it)
    } ?: log.warn { "Can't open app $packageName : target app not found" }
  } ?: log.warn {"Can't open app $packageName : no package manager" }
}

fun Context?.requestInstallApp(packageId: String) {
  if (this == null) {
    log.warn { "Can't request install app $packageId - no context" }
    return
  }
  // Tries the store app first through the market scheme.
  try {
    startActivity(
      Intent(
        Intent.ACTION_VIEW,
        Uri.parse("market://details?id=$packageId")
      )
    )
  } catch (e: ActivityNotFoundException) {
    log.warn { "Can't open app page in market for install $e" }

    // If no activity handles the market scheme, tries the store web page in a browser.
    try {
      startActivity(
        Intent(
          Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=$packageId")
        )
      )
    } catch (webException: ActivityNotFoundException) {
      log.warn { "Can't open app page in web for install $e" }

      // If neither intent can be handled, shows a dialog the user can dismiss with OK or by
      // cancelling.
      val title = resources.getString(R.string.play_store_not_available_title)
      val body = resources.getString(R.string.play_store_not_available_when_download_message)

      AlertDialog.Builder(this).apply {
        this.title = title
        this.message = body
        setIcon(null)
        setCancelable(true)
        setIcon(0)
        setPositiveButton(R.string.ok) { _, _ -> }
      }.create().show()
    }
  }
}
