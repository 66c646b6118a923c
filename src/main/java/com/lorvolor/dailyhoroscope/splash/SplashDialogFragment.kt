/*
 * Shows the splash screen as a full-screen, non-cancelable dialog that redraws itself from
 * SplashViewModel state through Mavericks' invalidate callback. A non-hidden snackbar state shows
 * an indefinite snackbar whose action calls retry, and the fail flag swaps the loading layout for
 * the error layout, whose button also retries. When the view model emits a one-off event, the
 * dialog pops itself off the navigation back stack.
 */
package com.lorvolor.dailyhoroscope.splash

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.VisibleForTesting
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.snackbar.Snackbar
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.oneoffevents.subscribeOn
import com.lorvolor.dailyhoroscope.utils.UiUtil
import com.lorvolor.dailyhoroscope.view.applySoltetraStyle
import com.lorvolor.dailyhoroscope.view.onClickWithDebounce
import com.lorvolor.dailyhoroscope.withNavController
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashDialogFragment : Hilt_SplashDialogFragment(R.layout.activity_splash), MavericksView {

    @VisibleForTesting
    val viewModel: SplashViewModel by fragmentViewModel()

    /**
     * Keeps the last shown snackbar so a later HIDDEN state can dismiss it.
     */
    private var snackBar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The dialog window only exists once the dialog is created, so window settings wait
            // until onStart.
            attributes.windowAnimations = R.style.FadeOut
            setGravity(Gravity.START)
        }
    }

    override fun invalidate(): Unit = withState(viewModel) { state ->
        if (state.snackBarState == SnackBarState.HIDDEN) {
            snackBar?.dismiss()
        } else {
            // Mavericks calls invalidate on each state change, so each non-hidden state builds and
            // shows a new snackbar.
            snackBar = Snackbar
                .make(
                    requireView().findViewById<LinearLayout>(R.id.llContentNoInetNoData),
                    if (state.snackBarState == SnackBarState.NO_INET) R.string.no_inet_connection
                    else R.string.no_server_connection,
                    Snackbar.LENGTH_INDEFINITE
                )
                .applySoltetraStyle {
                    viewModel.retry()
                }
                .also {
                    it.show()
                }
        }

        // When fail is true the loading frame is hidden and the error content is shown, and when
        // it is false the reverse holds.
        requireView().findViewById<FrameLayout>(R.id.flSplashLoading).isVisible = !state.fail
        requireView().findViewById<LinearLayout>(R.id.llContentNoInetNoData).isGone = !state.fail
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any one-off event, whatever its payload, closes the splash by popping the back stack.
        subscribeOn(viewModel.oneOffEvents) {
            withNavController {
                popBackStack()
            }
        }

        // This blocks dismissal by back press or outside touch, so the user can only wait or
        // retry.
        isCancelable = false
        UiUtil.makePlanetAnimation(requireView().findViewById<RelativeLayout>(R.id.activity_splash), false)
        // The click is debounced so rapid taps do not trigger repeated retries.
        requireView().findViewById<Button>(R.id.tvTryAgain).onClickWithDebounce {
            viewModel.retry()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
