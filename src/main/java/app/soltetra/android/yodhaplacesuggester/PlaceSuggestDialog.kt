package app.soltetra.android.yodhaplacesuggester

import android.os.SystemClock
import android.view.View

private fun View.onClickWithDebounce(action: View.OnClickListener?, debounceTime: Long = 600L) {
   if (action == null) {
      setOnClickListener(null)
   } else
      setOnClickListener(object : View.OnClickListener {
         private var lastClickTime: Long = 0
         override fun onClick(v: View) {
            if ((SystemClock.elapsedRealtime() - lastClickTime) > debounceTime) {
               action.onClick(v)
            }
            // Updated on ignored clicks too, so steady rapid tapping stays suppressed until a 600
            // ms pause.
            lastClickTime = SystemClock.elapsedRealtime()
         }
      })
}
