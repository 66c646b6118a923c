/*
 * Support-request screen: the user types or picks a sender email and writes a body, and a
 * Mavericks view model sends them. Input reaches the view model through text watchers, the email
 * field's focus listener and the send clicks. State comes back through invalidate, which rewrites
 * the email field while keeping the cursor's distance from the end, toggles enabled state and
 * moves focus. One-off events from the view model show error dialogs or close the screen.
 * navigateBackWithResult always posts a fragment result with the send flag and metadata before it
 * tries to pop.
 */
package com.bravovel.soltetra.customersupport

import android.accounts.AccountManager
import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.coreui.correctPaddingTop
import com.bravovel.soltetra.coreui.messageWithParagraph
import com.bravovel.soltetra.coreui.okButtonFirstLetterCapitalized
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.customersupport.R
import com.bravovel.soltetra.customersupport.databinding.CustomerSupportFragmentBinding
import mu.KotlinLogging
import splitties.alertdialog.appcompat.titleResource
import splitties.resources.color
import splitties.resources.drawable
import splitties.systemservices.inputMethodManager
import kotlin.math.abs


/**
 * Account types passed to the system account chooser, so it lists only accounts of these types.
 */
internal val EMAIL_ACCOUNT_TYPES = arrayOf(
    "com.google",
    "com.google.android.gm.legacyimap",
    "com.google.android.legacyimap",
    "com.google.android.gm.pop3",
    "com.google.android.pop3",
)

class CustomerSupportFragment : Hilt_CustomerSupportFragment(), MavericksView, View.OnFocusChangeListener {

  // Non-null only between onCreateView and onDestroyView; reading binding outside that window
  // throws.
  private var _binding: CustomerSupportFragmentBinding? = null
  private val binding: CustomerSupportFragmentBinding
    get() = _binding!!

  private val viewModel: CustomerSupportViewModel by fragmentViewModel()

  // The result is posted first, so it is delivered even when navigation is skipped or fails.
  // Popping is tried only from STARTED onward; otherwise it only logs.
  private fun navigateBackWithResult(isSend: Boolean = false) {
    sendResult(isSend)
    val currentState = lifecycle.currentState
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
      try {
        findNavController().popBackStack()
      } catch (ex: Exception) {
        KotlinLogging.logger {}.warn(ex) { "Can't navigate from $this" }
      }
    } else {
      KotlinLogging.logger {}.debug { "Skip navigation from $this because of lifecycle state is $currentState" }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    _binding = CustomerSupportFragmentBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the binding so the destroyed view hierarchy is not kept past the view's lifetime.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.navigateBack.onClickWithDebounce {
      navigateBackWithResult()
    }
    binding.selectEmails.onClickWithDebounce {
      showEmailChooser()
    }

    binding.emailSuggestion.onClickWithDebounce {
      viewModel.onChooseSuggestedEmail()
    }
    // Animates child layout changes in the container over 300 ms.
    binding.customerSupportContainer.layoutTransition =
      LayoutTransition().apply { setDuration(300L) }
    // setRawInputType changes only the input flags and leaves the field's key listener in place;
    // it turns on sentence capitalization and multiple lines.
    binding.body.setRawInputType(
      InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
        InputType.TYPE_TEXT_FLAG_MULTI_LINE
    )
    // Each of these views loses textSize / 5.184 from its top padding.
    binding.body.correctPaddingTop()
    binding.titleFrom.correctPaddingTop()
    binding.titleTo.correctPaddingTop()
    binding.titleFrom.onClickWithDebounce {
      binding.from.requestFocus()
    }

    binding.from.filters = arrayOf(filter)
    // Losing focus commits the trimmed address to the view model (see onFocusChange).
    binding.from.onFocusChangeListener = this
    binding.from.requestFocus()

    // Collected in lifecycleScope. Each error event can show one dialog, and an observer added
    // alongside it dismisses that dialog when the fragment is destroyed.
    viewModel.oneOffEvents.collect(lifecycleScope) { event ->
      var alertDialog: AlertDialog? = null
      when (event) {
        is SentNegative -> {
          // Dialogs are shown only from STARTED onward; an event that arrives earlier is consumed
          // and nothing is shown.
          if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            context?.let { context ->
              val dialog = AlertDialog.Builder(context)
              dialog.titleResource = R.string.customer_support_str_negative_send_email_header
              dialog.messageWithParagraph(R.string.customer_support_str_negative_send_email_message)
              binding.send.isEnabled = true
              // Try again reads the body again and resends; Later closes the screen and reports
              // that nothing was sent.
              dialog.setPositiveButton(R.string.customer_support_try_again) { _, _ ->
                sendMessageInSupport()
              }
              dialog.setNegativeButton(R.string.customer_support_str_later) { _, _ ->
                navigateBackWithResult()
              }
              alertDialog = dialog.show()
            }
            // Added even when context is null; alertDialog then stays null, and onDestroy only
            // removes the observer.
            lifecycle.addObserver(
              object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                  alertDialog?.let { if (it.isShowing) it.dismiss() }
                  lifecycle.removeObserver(this)
                }
              }
            )
          }
        }
        is SentError -> {
          if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            context?.let { context ->
              val dialog = AlertDialog.Builder(context)
              dialog.titleResource = R.string.customer_support_str_incorrect_email_header
              dialog.messageWithParagraph(R.string.customer_support_str_incorrect_email_message)
              dialog.okButtonFirstLetterCapitalized()
              alertDialog = dialog.show()
            }
            lifecycle.addObserver(
              object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                  alertDialog?.let { if (it.isShowing) it.dismiss() }
                  lifecycle.removeObserver(this)
                }
              }
            )
          }
        }
        is SentMissingEmail -> {
          if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            context?.let { context ->
              val dialog = AlertDialog.Builder(context)
              dialog.titleResource = R.string.customer_support_str_missing_email_header
              dialog.messageWithParagraph(R.string.customer_support_str_missing_email_message)
              dialog.okButtonFirstLetterCapitalized()
              alertDialog = dialog.show()
            }
            lifecycle.addObserver(
              object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                  alertDialog?.let { if (it.isShowing) it.dismiss() }
                  lifecycle.removeObserver(this)
                }
              }
            )
          }
        }
        is SentMissingBody -> {
          if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            context?.let { context ->
              val dialog = AlertDialog.Builder(context)
              dialog.titleResource = R.string.customer_support_str_missing_body_header
              dialog.messageWithParagraph(R.string.customer_support_str_missing_body_message)
              dialog.okButtonFirstLetterCapitalized()
              alertDialog = dialog.show()
            }
            lifecycle.addObserver(
              object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                  alertDialog?.let { if (it.isShowing) it.dismiss() }
                  lifecycle.removeObserver(this)
                }
              }
            )
          }
        }
        is Close -> {
          // The only path that reports isSendSupportRequest = true.
          navigateBackWithResult(true)
        }
      }
    }

    binding.send.onClickWithDebounce {
      sendMessageInSupport()
    }

    binding.body.addTextChangedListener(
      object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
          // nothing here by design
        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
          // nothing here by design
        }

        // Shows the inactive send icon while the body is empty and the active icon otherwise.
        override fun afterTextChanged(editable: Editable?) {
          val drawable = if ("$editable".isEmpty()) {
            R.drawable.customer_support_icon_send_inactive
          } else {
            R.drawable.customer_support_icon_send_active
          }
          binding.send.setImageDrawable(context!!.drawable(drawable))
        }
      }
    )
    binding.from.addTextChangedListener(
      object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
          // nothing here by design
        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
          // nothing here by design
        }

        override fun afterTextChanged(editable: Editable?) {
          // Each edit is forwarded to the view model as plain text, even before focus leaves the
          // field.
          viewModel.emailTyping("$editable")
        }
      }
    )
  }

  // Mavericks calls this on each state change. The email text is replaced while the cursor keeps
  // its distance from the end. Example: old text "ab@c" (length 4) with the cursor at 2 gives diff
  // 2; the new email "ab@co" (length 5) puts the cursor at 3, clamped to 0..5.
  override fun invalidate(): Unit = withState(viewModel) { state ->
    val oldText = binding.from.text.toString()
    val diff = abs(binding.from.selectionEnd - oldText.length)
    val newCursorStartPosition = state.customerEmail.length - diff
    // setText fires the email TextWatcher, which passes the same text back to emailTyping.
    binding.from.setText(state.customerEmail)
    binding.from.setSelection(
      newCursorStartPosition.coerceAtLeast(0).coerceAtMost(
        state.customerEmail.length
      )
    )
    binding.to.text = state.emailSendTo
    binding.send.isEnabled = !state.isSending
    binding.selectEmails.isEnabled = !state.isSending
    binding.from.isFocusableInTouchMode = !state.isSending
    binding.from.isFocusable = !state.isSending
    // The body is filled from state only while the field is empty, so typed text is never
    // overwritten.
    if (binding.body.text.isEmpty()) {
      binding.body.setText(state.body)
    }
    // With no email, focus stays on the email field. The focus listener is detached around these
    // focus moves so they do not commit the email.
    if (binding.from.text.trim().isEmpty()) {
      binding.selectEmails.setImageResource(R.drawable.customer_support_add_circle)
      binding.from.onFocusChangeListener = null
      binding.from.isFocusableInTouchMode = true
      binding.from.requestFocus()
      binding.from.onFocusChangeListener = this
    } else if (!state.isEmailTyping) {
      // An email is present and typing has ended, so focus moves on to the body.
      binding.selectEmails.setImageResource(R.drawable.customer_support_ic_edit)
      binding.from.onFocusChangeListener = null
      binding.body.isFocusableInTouchMode = !state.isSending
      binding.body.isFocusable = !state.isSending
      binding.from.clearFocus()
      binding.body.requestFocus()
      binding.from.onFocusChangeListener = this
    }
    // The row is visible only for a non-blank suggestion. The text below is formatted even when
    // the row is hidden, but it is assigned only for a non-empty suggestion.
    binding.emailSuggestion.isVisible = !state.suggestedEmail.isNullOrBlank()
    val text =
      context!!.resources.getString(
        R.string.customer_support_email_spelling_correction,
        state.suggestedEmail,
      )
    val spannable = SpannableStringBuilder(text)
    val color =
      context!!.color(R.color.customer_support_email_suggestion_color)
    state.suggestedEmail?.let { it ->
      if (it.isNotEmpty()) {
        // indexOf finds the first occurrence of the suggestion in the formatted string; the colour
        // span covers that stretch.
        val start = spannable.indexOf(it)
        spannable.setSpan(
          ForegroundColorSpan(color),
          start,
          start + it.length,
          0
        )
        binding.emailSuggestion.text = spannable
      }
    }
  }

  // Order matters. If the email field has focus, clearing it fires onFocusChange, which commits
  // the email. The body is pushed before onSend, so the send sees the current input.
  internal fun sendMessageInSupport() {
    binding.from.clearFocus()
    viewModel.bodyChanged(binding.body.text.toString())
    inputMethodManager.hideSoftInputFromWindow(binding.from.applicationWindowToken, 0)
    viewModel.onSend()
  }

  // Reads metaData from the same "mavericks:arg" key that onCreate fills, and publishes under
  // "CustomerSupport" on the activity's fragment manager.
  private fun sendResult(isSend: Boolean) {
    val args = arguments?.getSerializable("mavericks:arg")
    val bundle = Bundle()
    bundle.putBoolean("isSendSupportRequest", isSend)
    bundle.putString(
      "metaData",
      (args as? CustomerSupportArgs)?.metaData
    )
    requireActivity().supportFragmentManager.setFragmentResult("CustomerSupport", bundle)
  }

  // Blocks an insertion only when the whole inserted text is a substring of ",; ", for example a
  // single typed comma, semicolon or space. Pasted "a,b" passes. Returning null accepts the input
  // unchanged.
  private val filter: InputFilter = InputFilter { source, _, _, _, _, _ ->
    if (source != null && ",; ".contains("$source")) {
      ""
    } else {
      null
    }
  }

  // Registered in a property initializer so the launcher exists before the fragment starts, as the
  // Activity Result API requires.
  private val chooseAccount =
    registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()
    ) { result ->
      when {
        result.resultCode == Activity.RESULT_OK -> {
          if (result.data != null) {
            val accountName =
              result.data
                ?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
            // A missing or blank account name is ignored, and the current email stays.
            if (!accountName.isNullOrBlank()) {
              viewModel.emailChosen(accountName)
            }
          }
        }
        result.resultCode == Activity.RESULT_CANCELED -> {
          // On cancel, the cursor goes to the end and the email field takes focus again. The
          // listener is detached while focusability changes.
          binding.from.setSelection(binding.from.text.length)
          binding.from.onFocusChangeListener = null
          binding.from.isFocusableInTouchMode = true
          binding.from.onFocusChangeListener = this
          binding.from.requestFocus()
          // to update view if user canceled selection
        }
      }
    }

  /**
   * Takes the Mavericks arguments over from the parent fragment.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Copies only the "mavericks:arg" entry and replaces any arguments this fragment had. With no
    // parent, or no parent arguments, its own arguments stay.
    parentFragment?.arguments?.let { args ->
      arguments =
        Bundle().apply {
          putSerializable(
            "mavericks:arg",
            args.getSerializable("mavericks:arg")
          )
        }
    }
  }

  companion object {}

  // Only focus loss matters; the trimmed text becomes the committed email.
  override fun onFocusChange(v: View, hasFocus: Boolean) {
    if (!hasFocus) {
      viewModel.emailChanged(binding.from.text.toString().trim())
    }
  }

  // From API 26 the overload without the alwaysPromptForAccount flag is used; older versions pass
  // true for it. The chosen account comes back through chooseAccount.
  private fun showEmailChooser() {
    val intent: Intent =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        AccountManager.newChooseAccountIntent(
          null,
          null,
          EMAIL_ACCOUNT_TYPES,
          null,
          null,
          null,
          null
        )
      } else {
        AccountManager.newChooseAccountIntent(
          null,
          null,
          EMAIL_ACCOUNT_TYPES,
          true,
          null,
          null,
          null,
          null
        )
      }
    chooseAccount.launch(intent)
  }
}
