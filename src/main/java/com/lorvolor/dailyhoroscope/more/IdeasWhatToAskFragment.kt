/*
 * Reacts to one-off events from a view model shared across the activity by showing a dialog for
 * the YODHAPRO app. The dialog offers to install the app when it is missing and to open it when it
 * is present. Both events go through startOrInstallSoltetraPro, which checks whether the package
 * is installed to pick the dialog and builds it only when the fragment is at least STARTED.
 * Opening the app passes the question text and a source tag as intent extras.
 */
package com.lorvolor.dailyhoroscope.more

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.bravovel.soltetra.ideas.LinkClick
import com.bravovel.soltetra.ideas.OfferQuestion
import com.bravovel.soltetra.ideas.SharedViewModel
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.ourapps.OurAppType
import com.lorvolor.dailyhoroscope.utils.appInstalledOrNot
import com.lorvolor.dailyhoroscope.utils.requestInstallApp
import com.lorvolor.dailyhoroscope.utils.startApp
import splitties.alertdialog.appcompat.alertDialog
import splitties.alertdialog.appcompat.messageResource
import splitties.alertdialog.appcompat.negativeButton
import splitties.alertdialog.appcompat.positiveButton
import splitties.alertdialog.appcompat.titleResource
import splitties.resources.color

/**
 * Handles the shared view model's link and question events by offering to open or install the
 * Soltetra Pro app.
 */
class IdeasWhatToAskFragment : Hilt_IdeasWhatToAskFragment(R.layout.fragment_what_to_ask) {


    /**
     * Scoped to the activity, so events emitted by other screens that share the same model reach
     * this fragment.
     */
    private val sharedModel: SharedViewModel by activityViewModels ()

    //region ASK Soltetra
    private fun startOrInstallSoltetraPro(textToAsk: String) {
        val soltetraPro = OurAppType.YODHAPRO
        if (!context.appInstalledOrNot(soltetraPro.appPackage)) {
            // Events arriving while the fragment is below STARTED are dropped rather than queued,
            // so no dialog is shown over a stopped screen.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
            context?.alertDialog {
                titleResource = R.string.ideas_pro_noinstalled_title
                messageResource = R.string.ideas_pro_noinstalled_text
                positiveButton(R.string.install) {
                    // The install request runs only from the positive button; the negative button
                    // just dismisses the dialog.
                    context.requestInstallApp(soltetraPro.appPackage)
                }
                negativeButton(R.string.later) {
                    it.dismiss()
                }
            }?.show()
        } else {
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
            context?.alertDialog {
                titleResource = R.string.ideas_pro_installed_title
                messageResource = R.string.ideas_pro_installed_text
                positiveButton(R.string.open) {
                    context.startApp(soltetraPro.appPackage) { it.apply {
                        // Blank text, such as the empty string sent for LinkClick, adds no
                        // question extra, leaving only the source extra in the intent.
                        if (!textToAsk.isNullOrBlank()) {
                            putExtra(KEY_QUESTION_WHAT_TO_ASK, textToAsk)
                        }
                        putExtra(KEY_SOURCE_WHAT_TO_ASK, "com.lorvolor.dailyhoroscope")
                    } }
                }
                negativeButton(R.string.later) {
                    it.dismiss()
                }
            }?.show()
        }
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the view or dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.tbIdeas)?.apply {
            setTitle(R.string.ideas_what_ask)
            setTitleTextColor(context.color(R.color.colorTextBlackPrimary))
        }

        // region Observe event from shared viewmodel
        sharedModel.oneOffEvents.collect(lifecycleScope) { event ->
            when (event) {
                // LinkClick carries no text, so it takes the same path as a question but with an
                // empty one.
                LinkClick -> startOrInstallSoltetraPro("")
                is OfferQuestion -> {
                    startOrInstallSoltetraPro(event.text)
                }
            }
        }
        //endregion
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Both keys name extras in the launch intent, so any change must match the names the
         * receiving app looks up.
         */
        private const val KEY_QUESTION_WHAT_TO_ASK = "key_ask_question"
        private const val KEY_SOURCE_WHAT_TO_ASK = "key_ask_source"
    }
}
