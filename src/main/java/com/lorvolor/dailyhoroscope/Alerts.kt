/*
 * Builds and shows an AlertDialog from a Fragment, with a caller lambda configuring the builder
 * before create.
 */
package com.lorvolor.dailyhoroscope

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

/**
 * Returns the shown dialog, or null when the lifecycle is below STARTED or the fragment's context
 * is null.
 */
fun Fragment.showAlert(dialogConfig: AlertDialog.Builder.() -> Unit) =
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
            context?.let { AlertDialog.Builder(it) }
                ?.apply(dialogConfig)
                ?.create()
                ?.apply { show() }
        else
            null
