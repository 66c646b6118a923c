package com.lorvolor.dailyhoroscope.view

import android.view.View

import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.Snackbar

/**
 * This class serves to disable the swipe-to-dismiss functionality
 * of the [Snackbar] when it gets initialized.
 */
internal class DisableSwipeBehavior: SwipeDismissBehavior<Snackbar.SnackbarLayout>() {
    /**
     * Returning false for every view means a swipe never dismisses the Snackbar.
     */
    override fun canSwipeDismissView(view: View) = false
}
