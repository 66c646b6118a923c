/*
 * Shows the birth-profile editor as a full-screen, non-cancelable dialog driven by a Mavericks
 * ProfileViewModel. User input goes to the view model: gender, birth date, time, country, time
 * accuracy, and a typed or searched birthplace. invalidate redraws every widget from the latest
 * state. One-off events from the view model open pickers or the place-suggest dialog, show
 * warnings, or close the screen. The dialog's decor view stays hidden from onViewCreated until the
 * first invalidate. The birthplace text watcher is detached while state text is written back into
 * the field.
 */
package com.lorvolor.dailyhoroscope.customer

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Lifecycle

import app.soltetra.android.yodhapickers.Country
import app.soltetra.android.yodhapickers.CountryPicker
import app.soltetra.android.yodhapickers.pickDate
import app.soltetra.android.yodhapickers.pickTime
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestDialog

import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.Gender
import com.lorvolor.dailyhoroscope.R
import com.lorvolor.dailyhoroscope.customer.CustomerDetails.Field.*
import android.content.Context
import com.lorvolor.dailyhoroscope.customer.CustomerDetails.ProfileProblem.NotFilled
import com.lorvolor.dailyhoroscope.customer.CustomerDetails.ProfileProblem.TooYoung
import com.lorvolor.dailyhoroscope.oneoffevents.subscribeOn
import com.lorvolor.dailyhoroscope.showWithoutActivityLeak
import com.lorvolor.dailyhoroscope.utils.DateTimeUtil.formatDateProfile
import com.lorvolor.dailyhoroscope.utils.DateTimeUtil.formatTime
import com.lorvolor.dailyhoroscope.utils.UiUtil
import com.lorvolor.dailyhoroscope.view.correctMarginTop
import com.lorvolor.dailyhoroscope.view.onClickWithDebounce

import dagger.hilt.android.AndroidEntryPoint

import java.time.LocalDate

import splitties.resources.color
import splitties.resources.drawable
import splitties.systemservices.inputMethodManager

/**
 * Joins the labels of unfilled fields, one per line, for the NotFilled warning. BIRTH_CITY uses
 * the place-search label when search is on, and any other field yields an empty line. For example,
 * [GENDER, BIRTH_CITY] with search off gives the gender label, a newline, then the city-and-state
 * label.
 */
private fun List<CustomerDetails.Field>.formatted(context: Context, birthPlaceSearchOn: Boolean): String = joinToString("\n") {
    when (it) {
        GENDER -> context.getString(R.string.gender)
        BIRTH_DATE -> context.getString(R.string.date_of_birth)
        BIRTH_TIME -> context.getString(R.string.time_of_birth)
        BIRTH_COUNTRY -> context.getString(R.string.country_of_birth)
        BIRTH_CITY -> if (birthPlaceSearchOn) {
            context.getString(R.string.profile_place_of_birth)
        } else {
            context.getString(R.string.city_and_state_of_birth)
        }
        else -> ""
    }
}

/**
 * Right padding in dp applied to the accuracy switch. applyDimension scales it by density and
 * toInt truncates toward zero, so density 1.0 gives -3 px and density 3.0 gives -10 px.
 */
private const val RIGHT_SWITCH_SPACING_CORRECTION = -3.5f

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(R.layout.fragment_customer), MavericksView {

	/**
	 * Scoped to this fragment. Its state feeds invalidate, and its oneOffEvents feed the
	 * subscription made in onCreate.
	 */
	private val viewModel by fragmentViewModel(ProfileViewModel::class)

	/**
	 * Each edit restyles the birthplace field, light when blank and primary otherwise, and pushes
	 * the text to changeBirthLocation. invalidate removes and re-adds this watcher around its own
	 * writes.
	 */
	private val locationTW = object : TextWatcher {
		override fun afterTextChanged(s: Editable) {
			val style = if (s.isNotBlank()) R.style.TextPrimaryExtraSubHuge else R.style.TextLightExtraSubHuge
			UiUtil.setFontStyleToView(
				requireView().findViewById<AppCompatEditText>(R.id.etCityAndStateOfBirth),
				style
			)
			viewModel.changeBirthLocation(s.toString())
		}

		override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
		}

		override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
		}
	}

	/**
	 * Loaded in onViewCreated. Until then, setStyledText leaves the typeface unchanged.
	 */
	private var robotoLight: Typeface? = null
	private var robotoRegular: Typeface? = null

	/**
	 * Tints the selected gender's icon with the primary colour and the other with the default
	 * colour, and gives the selected label the accent style. A null gender leaves both unselected.
	 * The male icon goes into the relative start slot, while the female icon goes into the left
	 * slot.
	 */
	private fun setGender(gender: Gender?) {
		requireContext().drawable(R.drawable.icn_male)?.let { d: Drawable ->
			requireView().findViewById<TextView>(R.id.tvProfileGenderMale)
				.setCompoundDrawablesRelativeWithIntrinsicBounds(
					DrawableCompat.wrap(d).apply {
						setTint(
							if (gender == Gender.MALE) {
								requireContext().color(R.color.colorPrimary2)
							} else {
								requireContext().color(R.color.icon_default_color)
							}
						)
					},
					null, null, null
				)
		}
		requireContext().drawable(R.drawable.icn_female)?.let { d: Drawable ->
			requireView().findViewById<TextView>(R.id.tvProfileGenderFemale)
				.setCompoundDrawablesWithIntrinsicBounds(
					DrawableCompat.wrap(d).apply {
						setTint(
							if (gender == Gender.FEMALE) {
								requireContext().color(R.color.colorPrimary2)
							} else {
								requireContext().color(R.color.icon_default_color)
							}
						)
					},
					null, null, null
				)
		}
		UiUtil.setFontStyleToView(
			requireView().findViewById<TextView>(R.id.tvProfileGenderFemale),
			if (gender == Gender.FEMALE) {
				R.style.TextPrimaryExtraSubHugeAccent
			} else {
				R.style.TextLightExtraSubHugeSecondary
			}
		)
		UiUtil.setFontStyleToView(
			requireView().findViewById<TextView>(R.id.tvProfileGenderMale),
			if (gender == Gender.MALE) {
				R.style.TextPrimaryExtraSubHugeAccent
			} else {
				R.style.TextLightExtraSubHugeSecondary
			}
		)
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Kept hidden until invalidate sets the decor view visible, so the dialog is not seen
		// before the first state is drawn.
		dialog?.window?.decorView?.isVisible = false

		// Back press and outside touches no longer dismiss the dialog; closing goes through
		// closeProfileScreen.
		isCancelable = false

		// The navigation animation time resource is passed to the view model as a Long.
		viewModel.markProfileOpen(resources.getInteger(R.integer.navAnimTime).toLong())

		requireView().findViewById<AppCompatEditText>(R.id.etCityAndStateOfBirth)
			.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS)

		robotoLight = ResourcesCompat.getFont(requireContext(), R.font.roboto_light)
		robotoRegular = ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)

		with(requireView().findViewById<Toolbar>(R.id.tbCustomer)) {
			setTitle(R.string.profile)
			setTitleMarginStart(resources.getDimensionPixelSize(R.dimen.profile_horizontal_margin))
			setTitleTextColor(requireContext().color(R.color.colorTextBlackPrimary))
			inflateMenu(R.menu.menu_profile_ab)
			// Only the second item of menu_profile_ab (index 1) is wired, and it calls
			// viewModel.onDone.
			menu.getItem(1).apply {
				onClickWithDebounce {
					viewModel.onDone()
					true
				}
			}
		}

		requireView().findViewById<View>(R.id.vGenderFemaleClicker).apply {
			onClickWithDebounce {
				viewModel.changeGender(Gender.FEMALE)
			}
		}

		requireView().findViewById<View>(R.id.vGenderMaleClicker).apply {
			onClickWithDebounce {
				viewModel.changeGender(Gender.MALE)
			}
		}

		requireView().findViewById<View>(R.id.vDateOfBirthClicker).apply {
			onClickWithDebounce {
				// Closes any soft keyboard left open by the birthplace field before the view model
				// is asked for the date picker.
				hideKeyboard()
				viewModel.onDateOfBirthClick()
			}
		}
		requireView().findViewById<View>(R.id.vTimeOfBirthClicker).apply {
			onClickWithDebounce {
				hideKeyboard()
				viewModel.onTimeOfBirthClick()
			}
		}

		requireView().findViewById<View>(R.id.vCountryOfBirthClicker).apply {
			onClickWithDebounce {
				viewModel.onCountryClick()
			}
		}

		// When invalidate writes a different isChecked from state, this listener fires and sends
		// that state value back to changeAccuracy.
		requireView().findViewById<SwitchCompat>(R.id.scTimeIsAccurate).apply {
			setOnCheckedChangeListener { _, isChecked ->
				viewModel.changeAccuracy(isChecked)
			}
			setPadding(
				0,
				0,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RIGHT_SWITCH_SPACING_CORRECTION, resources.displayMetrics).toInt(),
				0
			)
		}

		requireView().findViewById<AppCompatEditText>(R.id.etCityAndStateOfBirth)
			.correctMarginTop(R.dimen.underline_vertical_margin)
	}

	/**
	 * When the place was picked from suggestions, the country underline is hidden but keeps its
	 * space, and the open-list arrow is removed. Otherwise both the arrow and the underline are
	 * shown.
	 */
	private fun showMandatoryCountryOfBirth(addressPickedFromHint: Boolean) {
		if (addressPickedFromHint) {
			requireView().findViewById<View>(R.id.vCountryOfBirthUnderline).isInvisible = true
			requireView().findViewById<TextView>(R.id.tvCountryOfBirth).setCompoundDrawables(null, null, null, null)
		} else {
			requireView().findViewById<TextView>(R.id.tvCountryOfBirth).setCompoundDrawablesWithIntrinsicBounds(
				null,
				null,
				requireContext().drawable(R.drawable.icon_open_list),
				null
			)
			requireView().findViewById<View>(R.id.vCountryOfBirthUnderline).isVisible = true
		}
	}

	private fun TextView.getStyledText(): String? = this.text?.toString()

	/**
	 * Null or blank input clears the text and switches to the light font. Other input is set with
	 * the regular font. Each font swap is skipped while the fonts are still null.
	 */
	private fun TextView.setStyledText(value: String?) {
		if (value.isNullOrBlank()) {
			this.text = null
			robotoLight?.let { font ->
				this.typeface = font
			}
		} else {
			// keeps the current cursor position
			this.setTextKeepState(value)
			robotoRegular?.let { font ->
				this.typeface = font
			}
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		// Resize mode lets the window shrink above the soft keyboard instead of being covered by
		// it.
		dialog.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
		return dialog
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Set in onCreate so the no-title style and app theme are in place before onCreateDialog
		// builds the dialog.
		setStyle(STYLE_NO_TITLE, R.style.AppTheme)

		// Close dismisses the screen, and the problem and legal events show warnings. The Show*
		// events open pickers whose results go back to the view model.
		subscribeOn(viewModel.oneOffEvents) {
			when (it) {
				is Close -> {
					this.closeProfileScreen()
				}
				is CompletenessProblem -> when (val problem = it.problem) {
					is TooYoung -> {
						// Warnings are shown only while the fragment is at least STARTED and still
						// has a context; otherwise the event shows nothing.
						if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
							context?.let { ctx ->
								AlertDialog.Builder(ctx).apply {
									setTitle(R.string.warn_incorrect_age_title)
									// problem.age both selects the plural form and fills the
									// format argument.
									setMessage(
										requireContext().resources.getQuantityString(
											R.plurals.warn_incorrect_age_text,
											problem.age,
											problem.age
										)
									)
									setCancelable(true)
									// Cancelling and OK both close the profile screen, so this
									// warning always ends editing.
									setOnCancelListener {
										this@ProfileFragment.closeProfileScreen()
									}
									setPositiveButton(android.R.string.ok) { _, _ ->
										this@ProfileFragment.closeProfileScreen()
									}
						        }.show()
							}
						}
					}
					is NotFilled -> {
						if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
							context?.let { ctx ->
								AlertDialog.Builder(ctx).apply {
									setTitle(R.string.warn_not_filled_profile_title)
									setMessage(problem.fields.formatted(requireContext(), problem.birthPlaceSearchOn))
									setCancelable(true)
									// Here, cancelling and "add now" only dismiss the warning and
									// leave the form open; only "later" closes the screen.
									setOnCancelListener { }
									setPositiveButton(R.string.add_now) { _, _ -> }
									setNegativeButton(R.string.later) { _, _ ->
										this@ProfileFragment.closeProfileScreen()
									}
								}.show()
							}
						}
					}
				}
				is LegalInformation -> {
					if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
						context?.let { ctx ->
							AlertDialog.Builder(ctx).apply {
								setTitle(R.string.warn_age_with_restrictions_title)
								setMessage(R.string.warn_age_with_restrictions_text)
								setCancelable(true)
								setOnCancelListener {
									this@ProfileFragment.closeProfileScreen()
								}
								setPositiveButton(android.R.string.ok) { _, _ ->
									this@ProfileFragment.closeProfileScreen()
								}
                            }.create().show()
						}
					}
				}
				is ShowPlaceSuggest -> {
					// A chosen suggestion sends the place details and the typed text to the view
					// model. onManualTyping forwards only the text.
					val placeSuggestDialog = PlaceSuggestDialog(
						context = requireContext(),
						placeSuggester = it.placeSuggester,
						themeResId = R.style.PlaceSuggestDialog,
						countryCode = it.countryCode,
						initialQuery = it.initialQuery,
						onSelect = { detailedPlace, typedText ->
							viewModel.signalSelectedLocation(
								detailedPlace,
								typedText
							)
						},
						onManualTyping = { text ->
							viewModel.signalManualTypedLocation(text)
						}
					)
					showWithoutActivityLeak(placeSuggestDialog)
					// After showing, the decor padding is cleared and the window is stretched to
					// fill the screen in both directions.
					placeSuggestDialog.apply {
						window?.decorView?.setPadding(0, 0, 0, 0)
						window?.setLayout(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT
						)
					}
				}
				is ShowDatePicker -> {
					// The Triple only names the three values. The picker receives yesterday as the
					// maximum and 1 January 1900 as the minimum, so today and later dates are
					// outside its range.
					val (startDate, maxDate, minDate) = Triple(
						it.startDate,
						LocalDate.now().minusDays(1),
						LocalDate.of(1900, 1, 1)
					)
					pickDate(
						UiUtil.getUiLocale(),
						startDate,
						maxDate,
						minDate,
						requireContext().resources.getText(R.string.date_of_birth),
						it.forcePickerSelection
					) { date -> viewModel.changeBirthDate(date) }
				}
				is ShowTimePicker -> {
					// The picker opens at the hour and minute carried by the event.
					pickTime(
						it.startTime.hour,
						it.startTime.minute,
						requireContext().resources.getText(R.string.time_of_birth)
					) { time ->
						viewModel.changeBirthTime(time)
					}
				}
				is ShowCountryChooser -> {
					showWithoutActivityLeak(
						CountryPicker(
							context = requireContext(),
							localeHelper = it.countryLocaleHelper,
							uiLocale = UiUtil.getUiLocale(),
							countrySelector = { country -> viewModel.changeCountry(country) },
							initialCountry = it.initialCountry,
							themeId = R.style.CountryPickerDialogTheme
						)
					)
				}
			}
		}
	}

	/**
	 * Does nothing once the view is gone; otherwise hides the keyboard through the view's window
	 * token.
	 */
	private fun hideKeyboard() {
		view?.let { v ->
			inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
		}
	}

	/**
	 * Redraws the whole form from one state snapshot on every state change. It also makes the
	 * dialog visible, ending the hidden period begun in onViewCreated.
	 */
	override fun invalidate() {
		withState(viewModel) { state ->
			dialog?.window?.decorView?.isVisible = true

			setGender(state.gender())

			requireView().findViewById<TextView>(R.id.tvDateOfBirth)
				.setStyledText(state.birthDate()?.formatDateProfile())

			requireView().findViewById<TextView>(R.id.tvTimeOfBirth)
				.setStyledText(state.birthTime()?.formatTime())

			// The hint, the city chooser icon and the city clicker all follow birthPlaceSearchOn.
			val hintString = if (state.birthPlaceSearchOn) {
				resources.getString(R.string.profile_place_of_birth)
			} else {
				resources.getString(R.string.city_and_state_of_birth)
			}
			requireView().findViewById<AppCompatEditText>(R.id.etCityAndStateOfBirth).hint = hintString
			requireView().findViewById<ImageView>(R.id.iv_city_chooser).isVisible = state.birthPlaceSearchOn
			requireView().findViewById<View>(R.id.v_clicker_city).isVisible = state.birthPlaceSearchOn

			// Text is written only when it differs from state, so typing the view model already
			// holds does not reset the field. The watcher is removed first so the write does not
			// loop back into changeBirthLocation.
			if (requireView().findViewById<AppCompatEditText>(R.id.etCityAndStateOfBirth)
					.text.toString() != state.birthLocation()
			) {
				requireView().findViewById<AppCompatEditText>(R.id.etCityAndStateOfBirth)
					.removeTextChangedListener(locationTW)
				requireView().findViewById<AppCompatEditText>(R.id.etCityAndStateOfBirth)
					.setStyledText(state.birthLocation())
			}
			// Removing before adding leaves exactly one watcher attached, however many times
			// invalidate runs.
			requireView().findViewById<AppCompatEditText>(R.id.etCityAndStateOfBirth)
				.removeTextChangedListener(locationTW)
			requireView().findViewById<AppCompatEditText>(R.id.etCityAndStateOfBirth)
				.addTextChangedListener(locationTW)

			// With search on, the field takes neither focus nor keyboard input, and taps on it go
			// to onAddressClick instead.
			requireView().findViewById<AppCompatEditText>(R.id.etCityAndStateOfBirth)
				.isFocusable = !state.birthPlaceSearchOn
			requireView().findViewById<AppCompatEditText>(R.id.etCityAndStateOfBirth)
				.isFocusableInTouchMode = !state.birthPlaceSearchOn

			if (state.birthPlaceSearchOn) {
				requireView().findViewById<AppCompatEditText>(R.id.etCityAndStateOfBirth).apply {
					onClickWithDebounce {
						viewModel.onAddressClick()
					}
				}
				requireView().findViewById<View>(R.id.v_clicker_city).apply {
					onClickWithDebounce {
						viewModel.onAddressClick()
					}
				}
			} else {
				// Only the field's listener is cleared here. v_clicker_city keeps any earlier
				// listener but was hidden above.
				requireView().findViewById<AppCompatEditText>(R.id.etCityAndStateOfBirth).setOnClickListener(null)
			}

			// Non-null placeDetails means the place came from a suggestion; it drives
			// showMandatoryCountryOfBirth below.
			val addressPickedFromHint = state.placeDetails() != null
			setCountry(state.country())

			// With search on, the country row appears only once birthLocation is neither null nor
			// empty. With search off, it is always shown.
			val showCountryFields = if (state.birthPlaceSearchOn) {
				!state.birthLocation().isNullOrEmpty()
			} else {
				true
			}
			requireView().findViewById<ImageView>(R.id.ivCountryOfBirthLabel).isVisible = showCountryFields
			requireView().findViewById<TextView>(R.id.tvCountryOfBirth).isVisible = showCountryFields

			requireView().findViewById<SwitchCompat>(R.id.scTimeIsAccurate).also {
				it.isChecked = state.accuracy()
			}

			showMandatoryCountryOfBirth(addressPickedFromHint)

			requireView().findViewById<ImageView>(R.id.ivDateOfBirthPicture).markActivated(state.birthDate() != null)
			requireView().findViewById<ImageView>(R.id.ivBirthTime).markActivated(state.birthTime() != null)
			requireView().findViewById<ImageView>(R.id.ivCityAndStateOfBirthLabel)
				.markActivated(state.birthLocation() != null)
			requireView().findViewById<ImageView>(R.id.ivCountryOfBirthLabel)
				.markActivated(state.country() != null)
			requireView().findViewById<ImageView>(R.id.ivTimeIsAccurateLabel).markActivated(state.accuracy())
		}
	}

	/**
	 * dismissAllowingStateLoss lets the dialog close even after the fragment's state has been
	 * saved.
	 */
	fun closeProfileScreen(){
		dismissAllowingStateLoss()
	}

	/**
	 * The name comes from the view model's country locale helper in the UI locale. A null country
	 * clears the text and uses the light style.
	 */
	private fun setCountry(country: Country?) {
		requireView().findViewById<TextView>(R.id.tvCountryOfBirth).apply {
			text =
				country?.let { c -> viewModel.doWithCountryLocaleHelper { it.getNameByLocale(c, UiUtil.getUiLocale()) } }
			UiUtil.setFontStyleToView(
				this,
				if (country == null) R.style.TextLightExtraSubHuge else R.style.TextPrimaryExtraSubHuge
			)
		}
	}

	/**
	 * Applies one colour to every view state: primary when active, the default icon colour
	 * otherwise.
	 */
	private fun ImageView.markActivated(active: Boolean) {
		ImageViewCompat.setImageTintList(
			this,
			ColorStateList.valueOf(
				ContextCompat.getColor(
					requireContext(),
					if (active) {
						R.color.colorPrimary2
					} else {
						R.color.icon_default_color
					}
				)
			)
		)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
