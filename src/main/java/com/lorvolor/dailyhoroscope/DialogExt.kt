package com.lorvolor.dailyhoroscope

import android.app.Dialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Show a dialog attached to this [Fragment] and dismiss it in [Fragment.onDestroy] to avoid leaking
 * the whole activity.
 */
fun Fragment.showWithoutActivityLeak(dialog: Dialog) {
  val observer = object : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
      dialog.dismiss()
      // Unregistering drops the lifecycle's reference to this observer, and through it to the
      // dialog.
      lifecycle.removeObserver(this)
    }
  }
  lifecycle.addObserver(observer) // Immediately added.
  dialog.show()
}
