/*
 * Shows the terms-and-conditions text as a full-screen dialog fragment whose state comes from a
 * Mavericks view model. onCreate sets the dialog style, and onViewCreated fills in the HTML text
 * and the toolbar. Each invalidate call attaches one shared touch listener to the scroll view and
 * the text view, and gives that listener a fresh callback that reads the current state. That
 * callback builds an info dialog from state.appInfoAlert, while the reset-device-id callback does
 * nothing.
 */
package com.lorvolor.dailyhoroscope.more

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.coreui.messageWithParagraph
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.utils.changeColorFilter
import com.lorvolor.dailyhoroscope.view.applyParagraphStyle
import mu.KotlinLogging
import splitties.alertdialog.appcompat.title
import splitties.resources.drawable

class TermsFragment : Hilt_TermsFragment(R.layout.fragment_terms), MavericksView {

  private val viewModel: TermsViewModel by fragmentViewModel()

  private val secretActivationTouchListener = SecretActivationTouchListener()

  private val log = KotlinLogging.logger {}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // setStyle must run before the dialog is created, so it belongs in onCreate; STYLE_NO_TITLE
    // drops the dialog's title bar because the layout has its own toolbar.
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    requireView().findViewById<TextView>(R.id.tvTermsText).apply {
      // The HTML is parsed in compact mode and then given paragraph styling; context!! throws if
      // the fragment is already detached at this point.
      text = HtmlCompat.fromHtml(
          context!!.resources.getString(R.string.terms_conditions_text),
          HtmlCompat.FROM_HTML_MODE_COMPACT)
          .applyParagraphStyle()
      // Without LinkMovementMethod, links in the HTML would show but would not respond to taps.
      movementMethod = LinkMovementMethod.getInstance()
    }

    setupToolbar(requireContext(), view)
  }

  /**
   * Mavericks can call this many times; the listener object is reused, but its callback is
   * replaced on each call so it captures the newest state instead of the state from the first
   * call.
   */
  override fun invalidate(): Unit = withState(viewModel) { state ->
    requireView().findViewById<ScrollView>(R.id.scTerms)
        .setOnTouchListener(secretActivationTouchListener)
    requireView().findViewById<TextView>(R.id.tvTermsText)
        .setOnTouchListener(secretActivationTouchListener)

    secretActivationTouchListener.apply {
      onSecretActivationListener = object : SecretActivationTouchListener.OnSecretActivationListener {
        override fun onShowAppInfo() {
          // The touch callback can fire after the fragment is removed, so returning early avoids
          // building a dialog with no context.
          if (!isAdded) {
            return
          }

          val context = context ?: return

          AlertDialog.Builder(context).apply {
            title = "App Info"

            // The seven positional placeholders are filled in order, and the environment slot is
            // always "PROD".
            val s = java.lang.String.format(
                """environment: %1${'$'}s<br> customer profile id: %2${'$'}s<br>CUID: %3${'$'}s<br>device id: %4${'$'}s<br>secondary id: %5${'$'}s<br> application version : %6${'$'}s<br> push token : %7${'$'}s<br>""",
                "PROD",
                state.appInfoAlert.customerId,
                state.appInfoAlert.cuids,
                state.appInfoAlert.deviceId,
                state.appInfoAlert.alternativeIds,
                state.appInfoAlert.applicationVersion.run {
                  // Drop everything from the first '-' on
                  for (i in this.indices) {
                    if (this[i] == '-') {
                      return@run substring(0, i)
                    }
                  }
                  this
                },
                state.appInfoAlert.pushToken)
            // Legacy HTML mode turns the <br> tags into line breaks.
            messageWithParagraph(HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY))

            setNegativeButton("Close") { dialog, _ -> dialog.cancel() }

            create().show()
          }
        }

        override fun onShowResetDeviceId() {
          // no action
        }
      }
    }
  }

  private fun setupToolbar(context: Context, view: View) {
    view.findViewById<Toolbar>(R.id.tbTerms).apply {
      setTitle(R.string.terms_cond)
      val titleColor = ContextCompat.getColor(context, R.color.colorTextBlackPrimary)
      setTitleTextColor(titleColor)

      // If the drawable fails to load, no tinted icon is set here and only a warning is logged;
      // the click listener below is still installed.
      context.drawable(R.drawable.ic_ab_back_material)?.let { imageDrawable ->
        val titleBackColor = ContextCompat.getColor(context, R.color.colorPrimary2)
        imageDrawable.changeColorFilter(titleBackColor)
        navigationIcon = imageDrawable
      } ?: log.warn("Can't load drawable for back button.")

      setNavigationOnClickListener {
        // Allowing state loss means a tap after onSaveInstanceState still closes the dialog
        // instead of throwing.
        dismissAllowingStateLoss()
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}

/**
 * This uses the same seven-slot layout as the string built inline in onShowAppInfo.
 */
private const val TEXT_APP_INFO_MESSAGE = "environment: %1\$s<br> customer profile id: %2\$s<br>CUID: %3\$s<br>" +
    "device id: %4\$s<br>secondary id: %5\$s<br> application version : %6\$s<br> push token : %7\$s<br>"

private const val TEXT_APP_INFO_TITLE = "App Info"

private const val TEXT_CHANGE_DEVICE_ID_TITLE = "Generate new DEVICE ID"
/**
 * There are two slots: the current ID first, then the ID replacing it.
 */
private const val TEXT_CHANGE_DEVICE_ID_MESSAGE = "Current device ID %1\$s <br>will be replaced for device ID <br>%2\$s"

internal const val TOUCH_DELAY = 10_000L
