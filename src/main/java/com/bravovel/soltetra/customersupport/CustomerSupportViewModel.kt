/*
 * Runs a customer-support contact form kept in Mavericks state. It fills in the support address,
 * restores a saved draft, tracks the customer's email and message body, and sends the request
 * through the service. Email edits take two paths: emailTyping stores each keystroke and emits it
 * to a flow that is debounced before a domain suggestion is requested, while emailChanged trims
 * the input and checks it at once. Results the UI must handle only once, such as missing fields,
 * errors and closing, are published as one-off events instead of being kept in state.
 */
package com.bravovel.soltetra.customersupport

import android.util.Patterns.EMAIL_ADDRESS
import com.airbnb.mvrx.MavericksViewModel
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.mvrx.DaggerViewModelFactory
import com.bravovel.soltetra.mvrx.effects
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import mu.KotlinLogging

class CustomerSupportViewModel @AssistedInject constructor(
    @Assisted initialState: CustomerSupportState,
    private val customerSupportService: CustomerSupportService,
    private val customerSupportInfoProvider: CustomerSupportInfoProvider,
    private val emailDomainSuggestion: EmailDomainSuggestion
) : MavericksViewModel<CustomerSupportState>(initialState) {

    private val log = KotlinLogging.logger {}

    /**
     * Has no replay or buffer, so emit suspends until the debounced collector started in init
     * takes the value.
     */
    private val emailTypingFlow = MutableSharedFlow<String>()

    val oneOffEvents = effects<OneOffEvent>()

    init {
        setState {
            copy(
                emailSendTo = customerSupportInfoProvider.sendToEmail
            )
        }
        suspend {
            // A cancelled draft load is swallowed, which leaves the fields as they were.
            try {
                val currentDraft = customerSupportService.currentDraft()
                setState {
                    copy(
                        customerEmail = currentDraft.customerEmail ?: "",
                        isConfirmed = currentDraft.isConfirmed,
                        body = body.ifBlank {
                            currentDraft.body ?: ""
                        }
                    )
                }
            } catch (e: CancellationException) {
            }
        }.execute { this }

        // Suggests a corrected email domain once typing has paused
        suspend {
            emailTypingFlow.debounce(1_500).collect { newEmail ->
                runCatching {
                    emailDomainSuggestion.suggest(newEmail)
                }.onFailure {
                    setState { copy(suggestedEmail = null) }
                }.onSuccess {
                    // A suggestion is shown only when it differs from the input and matches the
                    // Android email pattern; an equal, null, malformed or failed result clears it.
                    if (it != newEmail) {
                        if (it != null && EMAIL_ADDRESS.matcher(it).matches()) {
                            setState {
                                copy(
                                    suggestedEmail = it
                                )
                            }
                        } else setState { copy(suggestedEmail = null) }
                    } else {
                        setState { copy(suggestedEmail = null) }
                    }
                }
            }
        }.execute { this }
    }

    fun onChooseSuggestedEmail() = withState { state ->
        setState {
            copy(
                customerEmail = state.suggestedEmail ?: state.customerEmail,
                suggestedEmail = null,
                isEmailTyping = false
            )
        }
    }

    /**
     * Checks run in order (blank email, blank body, email format), and the send starts only after
     * all three pass.
     */
    fun onSend() = withState { state ->
        if (state.customerEmail.isBlank()) {
            oneOffEvents.publish(SentMissingEmail)
        } else if (state.body.isBlank()) {
            oneOffEvents.publish(SentMissingBody)
        } else {
            if (EMAIL_ADDRESS.matcher(state.customerEmail).matches()) {
                suspend {
                    setState {
                        copy(
                            isSending = true
                        )
                    }
                    try {
                        // Sends the snapshot captured by withState, so edits made during the send
                        // are not included.
                        customerSupportService.send(
                            state.customerEmail,
                            state.isConfirmed,
                            state.body,
                        )
                        // Close is published before isSending is reset; any throwable instead
                        // publishes SentNegative, and both paths clear isSending.
                        oneOffEvents.publish(Close)
                        setState {
                            copy(isSending = false)
                        }
                    } catch (ex: Throwable) {
                        oneOffEvents.publish(SentNegative)
                        setState {
                            copy(isSending = false)
                        }
                    }
                }.execute { this }
            } else {
                oneOffEvents.publish(SentError)
            }
        }
    }

    fun bodyChanged(message: String) {
        setState {
            copy(body = message)
        }
    }

    fun emailChosen(newEmail: String) {
        val customerEmail = newEmail.trim()
        suspend {
            customerSupportService.saveChosenEmail(customerEmail)
        }.execute {
            // The reducer ignores the async result and runs for each stage, loading included, so
            // the email is set and marked confirmed whether or not the save succeeds.
            copy(
                customerEmail = customerEmail,
                isConfirmed = true,
                suggestedEmail = null
            )
        }
    }

    fun emailTyping(newEmail: String) = withState { state ->
        if (newEmail != state.customerEmail) {
            setState {
                copy(
                    customerEmail = newEmail,
                    isConfirmed = isConfirmed && customerEmail == newEmail
                )
            }
            setState {
                copy(
                    isEmailTyping = true
                )
            }
            // Blank input clears the suggestion at once instead of waiting for the debounce.
            if (newEmail.isBlank()) {
                setState {
                    copy(
                        suggestedEmail = null
                    )
                }
            }
            suspend {
                emailTypingFlow.emit(newEmail)
            }.execute { this }
        }
    }

    fun emailChanged(newEmail: String) {
        val trimmed = newEmail.trim()
        // Calls suggest directly on the calling thread, with no debounce; failures are logged and
        // clear the suggestion.
        runCatching {
            emailDomainSuggestion.suggest(trimmed)
        }.onFailure { ex ->
            log.warn(ex) { "Error check email misspell" }
            setState {
                copy(
                    suggestedEmail = null
                )
            }
        }.onSuccess {
            if (it != trimmed) {
                if (it != null && EMAIL_ADDRESS.matcher(it).matches()) {
                    setState {
                        copy(
                            suggestedEmail = it
                        )
                    }
                } else setState { copy(suggestedEmail = null) }
            } else {
                setState { copy(suggestedEmail = null) }
            }
        }

        setState {
            copy(
                customerEmail = trimmed,
                isConfirmed = isConfirmed && customerEmail == trimmed,
                isEmailTyping = false
            )
        }
    }

    /**
     * Dagger implements this to build the view model with a given initial state; the companion
     * object hands it to Mavericks.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<CustomerSupportViewModel, CustomerSupportState> {

    }

    companion object :
        DaggerViewModelFactory<CustomerSupportViewModel, CustomerSupportState>(
            CustomerSupportViewModel::class
        )
}
