/*
 * Dismisses a picker dialog when its fragment's lifecycle reaches destroy, if the dialog is still
 * showing. It then unregisters itself from that fragment so it runs only once.
 */
package app.soltetra.android.yodhapickers

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DismissOnDestroyObserver(
    private val fragment: Fragment,
    private val alertDialog: AlertDialog?
) :
    DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        alertDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        fragment.lifecycle.removeObserver(this)
    }
}
