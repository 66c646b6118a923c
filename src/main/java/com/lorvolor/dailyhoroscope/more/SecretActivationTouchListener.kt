/*
 * Watches multi-finger touches on a view. When a second or fourth pointer lands, it schedules an
 * app-info or reset-device-id callback on the main looper after TOUCH_DELAY. Lifting any
 * non-primary finger cancels the pending callback, so the fingers must stay down for the whole
 * delay.
 */
package com.lorvolor.dailyhoroscope.more

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_POINTER_DOWN
import android.view.View
import android.view.View.OnTouchListener

/**
 * When the user holds two (or four) fingers on the view for ten seconds, they will see the app
 * info (correspondingly, reset device id option).
 */
internal class SecretActivationTouchListener : OnTouchListener {
  var onSecretActivationListener: OnSecretActivationListener? = null

  /**
   * Id of the first finger, taken on ACTION_DOWN; each later pointer is compared with it.
   */
  private var activePointerId = 0
  private var startMillis: Long = 0
  private val activationHandler = Handler(Looper.getMainLooper())

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
    when (motionEvent.actionMasked) {
      ACTION_DOWN -> {
        activePointerId = motionEvent.getPointerId(0)
      }
      ACTION_POINTER_DOWN -> {
        if (motionEvent.getPointerId(motionEvent.actionIndex) != activePointerId) {
          // Three pointers match no branch, so a callback already scheduled at two pointers is
          // left running.
          when (motionEvent.pointerCount) {
            2 -> {
              checkSecretActivated {
                onSecretActivationListener?.onShowAppInfo()
              }
            }
            4 -> {
              checkSecretActivated {
                onSecretActivationListener?.onShowResetDeviceId()
              }
            }
          }
        }
      }
      MotionEvent.ACTION_POINTER_UP -> {
        clear()
      }
    }
    // Returning false leaves the events to the view's own handling, so the listener only watches.
    return false
  }

  fun clear() {
    activationHandler.removeCallbacksAndMessages(null)
  }

  private fun checkSecretActivated(action: () -> Unit) {
    startMillis = System.currentTimeMillis()
    clear()
    activationHandler.postDelayed({
      action.invoke()
    }, TOUCH_DELAY)
  }

  internal interface OnSecretActivationListener {
    fun onShowAppInfo()
    fun onShowResetDeviceId()
  }
}
