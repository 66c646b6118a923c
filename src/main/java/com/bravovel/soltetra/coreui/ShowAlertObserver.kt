/*
 * Lifecycle observer that, when its owner is destroyed, dismisses the held dialog if it is still
 * showing and detaches itself.
 */
package com.bravovel.soltetra.coreui

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ShowAlertObserver : DefaultLifecycleObserver {

    var alertDialog: AlertDialog? = null
    /**
     * Must be assigned before onDestroy runs, or the lateinit read throws.
     */
    lateinit var fragment: Fragment

    override fun onDestroy(owner: LifecycleOwner) {
        alertDialog?.let {
            if (it.isShowing)
                it.dismiss()
        }
        fragment.lifecycle.removeObserver(this)
    }

}
