/*
 * Edits a user's birth profile in a non-cancelable dialog: gender, birth date, birth time, a
 * time-accuracy switch, country, and city/state of birth. Each user edit rebuilds a full
 * CustomerDetails.Builder snapshot in getDataFromView and sends it to the UserInteractionListener.
 * The presenter pushes stored data in through updateCustomer and drives the warning, loading and
 * close methods. Typed values live in view tags, and place details live in private fields. The
 * birth place is either typed freely, watched by LocationTextWatcher, or picked through a Places
 * autocomplete activity whose result is parsed into those fields. Views exist only between
 * onCreateView and onDestroyView, but the retained instance keeps the fields across configuration
 * changes.
 */
package com.lorvolor.dailyhoroscope.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.common.base.CharMatcher;
import com.google.common.base.Optional;
import com.hannesdorfmann.mosby3.mvp.MvpDialogFragment;
import com.lorvolor.dailyhoroscope.DailyhoroscopeApp;
import com.lorvolor.dailyhoroscope.R;
import com.lorvolor.dailyhoroscope.server.IndicatorHandler;
import com.lorvolor.dailyhoroscope.utils.Convertors;
import com.lorvolor.dailyhoroscope.utils.DateTimeUtil;
import com.lorvolor.dailyhoroscope.utils.UiUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

import timber.log.Timber;

public final class CustomerFragment extends MvpDialogFragment<CustomerView, CustomerPresenter> implements CustomerView, CountryChoiceDialogFragment.ChoseCountryListener {

    /**
     * Tags the autocomplete launch so onActivityResult can recognise its reply.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE = 9987;

    /**
     * ButterKnife fills these in onCreateView; they are valid only until unbinder.unbind() in
     * onDestroyView.
     */
    @BindView(R.id.tb_customer)
    Toolbar tbCustomer;
    @BindView(R.id.v_gender_is_required)
    View vGenderIsRequired;
    @BindView(R.id.tv_profile_gender_female)
    TextView tvProfileGenderFemale;
    @BindView(R.id.tv_profile_gender_male)
    TextView tvProfileGenderMale;
    @BindDrawable(R.drawable.icn_female_selected)
    Drawable dFemaleSelected;
    @BindDrawable(R.drawable.icn_female_unselected)
    Drawable dFemaleUnselected;
    @BindView(R.id.v_date_is_required)
    View vDateIsRequired;
    @BindView(R.id.tv_date_of_birth)
    TextView tvDateOfBirth;
    @BindView(R.id.v_time_is_required)
    View vTimeIsRequired;
    @BindView(R.id.tv_time_of_birth)
    TextView tvTimeOfBirth;
    @BindView(R.id.sc_time_is_accurate)
    SwitchCompat scTimeIsAccurate;
    @BindView(R.id.v_country_is_required)
    View vCountryIsRequired;
    @BindView(R.id.tv_country_of_birth)
    TextView tvCountryOfBirth;
    @BindView(R.id.v_city_and_state_is_required)
    View vCityAndStateIsRequired;
    @BindView(R.id.et_city_and_state_of_birth)
    EditText etCityAndStateOfBirth;

    /**
     * Returned by ButterKnife.bind and used in onDestroyView to release the bound views.
     */
    private Unbinder unbinder;
    /**
     * Dagger component built in onCreate and read by createPresenter, so it must exist before the
     * presenter is requested.
     */
    private CustomerComponent component;
    /**
     * Presenter-side callbacks set through setUserInteractionListener; most callers here check it
     * for null first.
     */
    private CustomerView.UserInteractionListener interactionListener;
    /**
     * Wraps the toolbar menu for the loading indicator; it is rebuilt in every onCreateView and
     * cleared and nulled in onDestroyView.
     */
    private IndicatorHandler indicatorHandler;
    /**
     * Country last set by updateCustomer or setCountry. While it is null, showChangeCityFragment
     * refuses to search; otherwise its ISO code limits the autocomplete to that country.
     */
    private Country cachedCountry;
    /**
     * Current gender selection; getDataFromView copies it into the builder.
     */
    private Gender gender;

    /**
     * Place details from the last autocomplete pick or from updateCustomer.
     * removeAdditionalAddressData clears all of them whenever the visible text may no longer match
     * them, and getDataFromView sends each one only when it is non-null.
     */
    private String sourceServiceLocationID;
    private Double latitude;
    private Double longitude;
    private String fullNormalizedAddress;
    private String parsedCountry;
    private String parsedRegion;
    private String parsedSubRegion;
    private String parsedCity;
    private String parsedSubCity;

    /**
     * Separator between the locality part and the region part of the visible address.
     */
    private static final String VISIBLE_ADDRESS_DIVIDER = ", ";

    /**
     * A single instance, so changeBirthPlaceSearchMode can remove exactly the watcher it added.
     */
    private final TextWatcher locationTW = new LocationTextWatcher();

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Inflated without attaching; binding must come before any @BindView field is touched.
        View v = inflater.inflate(R.layout.fragment_customer, container, false);
        unbinder = ButterKnife.bind(this, v);
        tbCustomer.setTitle(R.string.profile);
        // Converts a 21 dp start margin to pixels for the current screen density.
        tbCustomer.setTitleMarginStart(Convertors.dpToPx(getContext(), 21.0f));
        tbCustomer.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.colorTextBlackPrimary));
        tbCustomer.inflateMenu(R.menu.menu_profile_ab);
        // showLoading and hideLoading start and stop the indicator through this handler.
        indicatorHandler = IndicatorHandler.createInstance(tbCustomer.getMenu());
        // Menu item at index 1 acts as Save, so the inflated menu needs at least two items. The
        // click reaches the listener without a null check.
        tbCustomer.getMenu().getItem(1).setOnMenuItemClickListener(item -> {
            interactionListener.onSave();
            return true;
        });
        // Applies a right padding of -3.5 dp, converted to pixels, only on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scTimeIsAccurate.setPadding(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -3.5f, getResources().getDisplayMetrics()), 0);
        }
        // Back presses and outside touches do not dismiss the dialog; it closes only through
        // closeProfileScreen.
        setCancelable(false);
        return v;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // Assumes the hosting activity's application is DailyhoroscopeApp, which provides the
        // parent AppComponent.
        DailyhoroscopeApp app = (DailyhoroscopeApp) getActivity().getApplication();
        // Built before super.onCreate so that the component is ready by the time the base class
        // asks for the presenter.
        component = DaggerCustomerComponent.builder().appComponent(app.getAppComponent()).build();
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the address fields and cachedCountry, across
        // configuration changes, while the views are recreated.
        setRetainInstance(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogThemeWhite);

        // Initialises the Places SDK with the key from resources before any autocomplete intent is
        // built; the client returned by createClient is not kept.
        Places.initialize(getContext(), getString(R.string.google_places_key));
        Places.createClient(getContext());
    }

    /**
     * Updates the selection and styling, then reports the whole form snapshot, not just the
     * gender.
     */
    @OnClick(R.id.tv_profile_gender_female)
    void clickOnFemale() {
        setGender(Gender.FEMALE);
        if (interactionListener != null) {
            interactionListener.onChangeProfile(getDataFromView());
        }
    }

    @OnClick(R.id.tv_profile_gender_male)
    void clickOnMale() {
        setGender(Gender.MALE);
        if (interactionListener != null) {
            interactionListener.onChangeProfile(getDataFromView());
        }
    }

    @OnClick(R.id.fl_date_of_birth)
    void clickDateOfBirth() {
        // Shows the picker only while resumed, because showing a dialog after state is saved can
        // throw.
        if (isResumed()) {
            CalendarDatePickerDialogFragment cdpdf = new CalendarDatePickerDialogFragment();
            // Months are zero-based here, so (1990, 0, 1) is 1 January 1990. The range runs from
            // the library's default minimum up to now.
            cdpdf.setPreselectedDate(1990, 0, 1);
            cdpdf.setDateRange(cdpdf.getMinDate(), new MonthAdapter.CalendarDay(new Date().getTime()));
            cdpdf.setOnDateSetListener((dialog, year, monthOfYear, dayOfMonth) -> {
                // The picker month is zero-based and LocalDate's is one-based, so monthOfYear 0
                // becomes January. A date after today is clamped to today.
                LocalDate dob = LocalDate.of(year, monthOfYear + 1, dayOfMonth);
                final LocalDate today = LocalDate.now();
                setDate(dob.isAfter(today) ? today : dob);
                if (interactionListener != null) {
                    interactionListener.onChangeProfile(getDataFromView());
                }
            });
            // The tag holds the LocalDate last set by setDate, and it overrides the 1990 default.
            // For example, 2001-07-15 preselects (2001, 6, 15).
            LocalDate currentDate = (LocalDate) tvDateOfBirth.getTag();
            if (currentDate != null) {
                cdpdf.setPreselectedDate(currentDate.getYear(), currentDate.getMonthValue() - 1, currentDate.getDayOfMonth());
            }
            cdpdf.show(getChildFragmentManager(), "YH-DatePicker");
        }
    }

    @OnClick(R.id.fl_time_of_birth)
    void clickTimeOfBirth() {
        if (isResumed()) {
            RadialTimePickerDialogFragment rtp = new RadialTimePickerDialogFragment();
            // Always opens at 00:00; the stored birth time is not preselected.
            rtp.setStartTime(0, 0);
            rtp.setOnTimeSetListener((dialog, hourOfDay, minute) -> {
                setTime(LocalTime.of(hourOfDay, minute));
                if (interactionListener != null) {
                    interactionListener.onChangeProfile(getDataFromView());
                }
            });
            rtp.show(getChildFragmentManager(), "YH-TimePicker");
        }
    }

    @OnClick(R.id.fl_country_of_birth)
    void clickCountryOfBirth() {
        if (isResumed()) {
            // Passes the English country name from the tag, which is null before any country is
            // set. The choice comes back through onChooseCountry.
            DialogFragment dialogFragment = CountryChoiceDialogFragment.newInstance((String) tvCountryOfBirth.getTag());
            dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
            dialogFragment.show(getChildFragmentManager(), "country_dialog_fragment");
        }
    }

    /**
     * With search mode on, the field cannot be edited by typing; a click opens the autocomplete
     * and the watcher is detached. Detaching it keeps setCity's setText from triggering change
     * reports in this mode. With search mode off, free typing is allowed, so the stored place
     * details are cleared because typed text would no longer match them.
     */
    @Override
    public void changeBirthPlaceSearchMode(boolean isOn) {
        etCityAndStateOfBirth.setFocusable(!isOn);
        etCityAndStateOfBirth.setFocusableInTouchMode(!isOn);
        if (isOn) {
            etCityAndStateOfBirth.setOnClickListener(v -> showChangeCityFragment());
            etCityAndStateOfBirth.removeTextChangedListener(locationTW);
        } else {
            removeAdditionalAddressData();
            etCityAndStateOfBirth.setOnClickListener(null);
            etCityAndStateOfBirth.addTextChangedListener(locationTW);
        }
    }

    /**
     * Needs a context and a resumed fragment. Without a country it shows an alert whose button
     * opens the country picker; otherwise it launches the autocomplete limited to regions in that
     * country.
     */
    private void showChangeCityFragment() {
        final Context c = getContext();
        if (isResumed() && c != null) {
            if (cachedCountry == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(c, R.style.DarkTextAlertDialogStyle);
                builder.setTitle(R.string.profile_no_country_alert_title);
                builder.setMessage(R.string.profile_no_country_alert_text);
                builder.setPositiveButton(R.string.profile_no_country_alert_button, (dialog, which) -> clickCountryOfBirth());
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                // ADDRESS_COMPONENTS and LAT_LNG must be requested here, because
                // parseAndShowAddress reads them from the returned Place.
                final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.TYPES, Place.Field.ADDRESS_COMPONENTS);

                // The current field text seeds the search box, so the user continues from what is
                // shown.
                final String birthPlaceQuery = etCityAndStateOfBirth.getText().toString();
                Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, placeFields)
                        .setTypeFilter(TypeFilter.REGIONS)
                        .setCountry(cachedCountry.getIsoCode())
                        .setInitialQuery(birthPlaceQuery)
                        .setHint(getString(R.string.city_and_state_of_birth))
                        .build(c);

                // Keep the extras built by the Places builder but start SoltetraAutocompleteActivity
                // instead of the library's own activity.
                intent.setClass(c, SoltetraAutocompleteActivity.class);
                // The reply arrives in onActivityResult under AUTOCOMPLETE_REQUEST_CODE.
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
            }
        }
    }

    @Override
    public void clearBirthLocation() {
        // Drops both the stored place details and the visible text, then reports the emptied
        // location.
        removeAdditionalAddressData();
        setCity(null);
        if (interactionListener != null) {
            interactionListener.onChangeProfile(getDataFromView());
        }
    }

    /**
     * Clears the nine place-detail fields but leaves the visible text alone; callers decide
     * separately what the field shows.
     */
    private void removeAdditionalAddressData() {
        sourceServiceLocationID = null;
        latitude = null;
        longitude = null;
        fullNormalizedAddress = null;
        parsedCountry = null;
        parsedRegion = null;
        parsedSubRegion = null;
        parsedCity = null;
        parsedSubCity = null;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only AUTOCOMPLETE_REQUEST_CODE is handled; any other request code falls through without
        // action.
        switch (requestCode) {
            case AUTOCOMPLETE_REQUEST_CODE:
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        Place place = Autocomplete.getPlaceFromIntent(data);
                        parseAndShowAddress(place);
                        break;
                    }
                    // On cancel, the field falls back to whatever the user typed in the search
                    // screen (see setUserTypedAddress).
                    case Activity.RESULT_CANCELED: {
                        Timber.d("User cancel address search");
                        setUserTypedAddress();
                        break;
                    }
                    // An error is logged with its status and then handled the same way as a
                    // cancel.
                    case AutocompleteActivity.RESULT_ERROR: {
                        Status status = Autocomplete.getStatusFromIntent(data);
                        Timber.i("Fail autocomplete address. Status %s", status.getStatusMessage());
                        setUserTypedAddress();
                        break;
                    }
                    // Any other result code is only logged, leaving the field and fields
                    // unchanged.
                    default:
                        Timber.i("Unknown result code autocomplete address search: %s", resultCode);
                }
        }
    }

    /**
     * Stores the pick's ID, coordinates and full address, derives a short visible address from the
     * address components, and reports the change.
     */
    private void parseAndShowAddress(final Place place) {
        // LatLng may be absent; transform(...).orNull() then yields null for both coordinates
        // instead of throwing.
        Optional<LatLng> latLng = Optional.fromNullable(place.getLatLng());
        Timber.i("Place: " + place.getName() + ", " + place.getId()
                + " Lat=" + latLng.transform(ll -> ll.latitude).orNull()
                + " Lon=" + latLng.transform(ll -> ll.longitude).orNull()
                + " ADDRESS: " + place.getAddress());
        sourceServiceLocationID = place.getId();
        latitude = latLng.transform(ll -> ll.latitude).orNull();
        longitude = latLng.transform(ll -> ll.longitude).orNull();
        fullNormalizedAddress = place.getAddress();
        String visibleAddress;
        AddressComponents addressComponents = place.getAddressComponents();
        // Without components, the full address is shown and the parsed fields are not reset, so
        // they keep their earlier values.
        if (addressComponents == null) {
            visibleAddress = place.getAddress();
        } else {
            // Reset before the scan so that values from an earlier pick cannot survive into this
            // one.
            parsedCountry = null;
            parsedRegion = null;
            parsedSubRegion = null;
            parsedCity = null;
            parsedSubCity = null;
            boolean isSublocationOut = false;
            // A component can fill several fields if it lists several types. For country, region,
            // sub-region and city, a later component overwrites an earlier one; only the first
            // sublocality is kept, via isSublocationOut.
            for (AddressComponent component : addressComponents.asList()) {
                String res = component.getName();
                if (component.getTypes().contains("country")) {
                    parsedCountry = res;
                }
                if (component.getTypes().contains("administrative_area_level_1")) {
                    parsedRegion = res;
                }
                if (component.getTypes().contains("administrative_area_level_2")) {
                    parsedSubRegion = res;
                }
                if (component.getTypes().contains("locality")) {
                    parsedCity = res;
                }
                if (!isSublocationOut && (component.getTypes().contains("sublocality") || component.getTypes().contains("sublocality_level_1"))) {
                    isSublocationOut = true;
                    parsedSubCity = res;
                }
            }
            // First part: the city, else the sub-city, else the sub-region. Second part: the
            // region, else the sub-region. For example, locality "Springfield" with
            // administrative_area_level_1 "Illinois" gives "Springfield, Illinois".
            StringBuilder b = new StringBuilder();
            if (parsedCity != null && !parsedCity.isEmpty()) {
                appendWithDivider(b, parsedCity);
            } else if (parsedSubCity != null && !parsedSubCity.isEmpty()) {
                appendWithDivider(b, parsedSubCity);
            } else if (parsedSubRegion != null && !parsedSubRegion.isEmpty()) {
                appendWithDivider(b, parsedSubRegion);
            }
            if (parsedRegion != null && !parsedRegion.isEmpty()) {
                appendWithDivider(b, parsedRegion);
            } else if (parsedSubRegion != null && !parsedSubRegion.isEmpty()) {
                appendWithDivider(b, parsedSubRegion);
            }
            visibleAddress = b.toString();
        }
        // An empty result leaves the field text untouched, yet the ID and coordinates above are
        // already stored and the change is still reported.
        if (visibleAddress != null && !visibleAddress.isEmpty()) {
            setCity(visibleAddress);
        }
        if (interactionListener != null) {
            interactionListener.onChangeProfile(getDataFromView());
        }
    }

    /**
     * Adds the divider only when something is already present, so there is never a leading ", ".
     */
    private void appendWithDivider(StringBuilder b, String next) {
        if (b.length() > 0) {
            b.append(VISIBLE_ADDRESS_DIVIDER);
        }
        b.append(next);
    }

    /**
     * Compares the field with the text typed in the search screen, which the listener supplies.
     * For example, the field shows "Springfield, Illinois" and the user typed "Spring" and then
     * cancelled: the texts differ, so the details are dropped and the field shows "Spring".
     * Identical non-empty text keeps the details. A null typed text also counts as changed, which
     * clears the field through setCity(null).
     */
    private void setUserTypedAddress() {
        final String currentLocation = etCityAndStateOfBirth.getText().toString();
        final String userTypedLocation = interactionListener.getUserTypedTextOnCancel();
        boolean isChanged = !currentLocation.equals(userTypedLocation);
        if (userTypedLocation == null || userTypedLocation.isEmpty() || isChanged) {
            removeAdditionalAddressData();
        }
        if (interactionListener != null && isChanged) {
            setCity(userTypedLocation);
            interactionListener.onChangeProfile(getDataFromView());
        }
    }

    /**
     * The switch value itself is read back from scTimeIsAccurate in getDataFromView.
     */
    @OnCheckedChanged(R.id.sc_time_is_accurate)
    void clickAccuracySwitch(boolean isTimeAccurate) {
        if (interactionListener != null) {
            interactionListener.onChangeProfile(getDataFromView());
        }
    }

    /**
     * Called by CountryChoiceDialogFragment; setCountry also refreshes cachedCountry, which
     * unblocks the autocomplete search.
     */
    @Override
    public void onChooseCountry(final Country country) {
        setCountry(country);
        if (interactionListener != null) {
            interactionListener.onChangeProfile(getDataFromView());
        }
    }

    /**
     * Requires onCreate to have built the component first.
     */
    @Override
    public CustomerPresenter createPresenter() {
        return component.customerPresenter();
    }

    @Override
    public void setUserInteractionListener(final UserInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Loads a stored profile. The address fields are assigned first, then each setter restyles its
     * view. If the text watcher is attached, setCity's setText triggers it, which reports a change
     * to the listener.
     */
    @Override
    public void updateCustomer(final CustomerDetails userDetails, final Country country) {
        this.cachedCountry = country;
        fullNormalizedAddress = userDetails.getFullNormalizedAddress();
        sourceServiceLocationID = userDetails.getSourceServiceLocationID();
        latitude = userDetails.getLatitude();
        longitude = userDetails.getLongitude();
        parsedCountry = userDetails.getParsedCountry();
        parsedRegion = userDetails.getParsedRegion();
        parsedSubRegion = userDetails.getParsedSubRegion();
        parsedCity = userDetails.getParsedCity();
        parsedSubCity = userDetails.getParsedSubCity();
        setGender(userDetails.getGender());
        setDate(userDetails.getBirthDate());
        setTime(userDetails.getBirthTime());
        scTimeIsAccurate.setChecked(userDetails.isBirthTimeIsAccurate());
        setCountry(country);
        setCity(userDetails.getCity());
    }

    /**
     * A null gender clears both selections and leaves the required marker as it is. Any non-null
     * value other than FEMALE is shown as male. A non-null value hides the marker.
     */
    private void setGender(final Gender gender) {
        int femaleStyle;
        int maleStyle;
        if (gender == null) {
            this.gender = null;
            femaleStyle = R.style.TextLightExtraSubHugeSecondary;
            maleStyle = R.style.TextLightExtraSubHugeSecondary;
            tvProfileGenderFemale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_female_unselected, 0, 0, 0);
            tvProfileGenderMale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_male_unselected, 0, 0, 0);
        } else {
            this.gender = gender;
            if (gender == Gender.FEMALE) {
                maleStyle = R.style.TextLightExtraSubHugeSecondary;
                femaleStyle = R.style.TextPrimaryExtraSubHugeAccent;
                tvProfileGenderFemale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_female_selected, 0, 0, 0);
                tvProfileGenderMale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_male_unselected, 0, 0, 0);
            } else {
                femaleStyle = R.style.TextLightExtraSubHugeSecondary;
                maleStyle = R.style.TextPrimaryExtraSubHugeAccent;
                tvProfileGenderFemale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_female_unselected, 0, 0, 0);
                tvProfileGenderMale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_male_selected, 0, 0, 0);
            }
            showMandatoryGender(false);
        }
        UiUtil.setFontStyleToView(tvProfileGenderFemale, femaleStyle);
        UiUtil.setFontStyleToView(tvProfileGenderMale, maleStyle);
    }

    /**
     * The tag carries the LocalDate that getDataFromView and the date picker read. A null date
     * clears the tag and switches to the light style but leaves the previous text in place.
     */
    private void setDate(final LocalDate birthDate) {
        int dateStyle;
        DateTimeFormatter format = DateTimeUtil.getDateFormatterFull(getResources());
        if (birthDate == null) {
            dateStyle = R.style.TextLightExtraSubHuge;
            tvDateOfBirth.setTag(null);
        } else {
            tvDateOfBirth.setTag(birthDate);
            tvDateOfBirth.setText(format.format(birthDate));
            showMandatoryDateOfBirth(false);
            dateStyle = R.style.TextPrimaryExtraSubHuge;
        }
        UiUtil.setFontStyleToView(tvDateOfBirth, dateStyle);
    }

    /**
     * Mirrors setDate; the displayed text uses DateTimeUtil's formatter for the current context.
     */
    private void setTime(final LocalTime birthTime) {
        int timeStyle;
        if (birthTime == null) {
            timeStyle = R.style.TextLightExtraSubHuge;
            tvTimeOfBirth.setTag(null);
        } else {
            tvTimeOfBirth.setTag(birthTime);
            tvTimeOfBirth.setText(DateTimeUtil.getTimeFormatter(getContext()).format(birthTime));
            showMandatoryTimeOfBirth(false);
            timeStyle = R.style.TextPrimaryExtraSubHuge;
        }
        UiUtil.setFontStyleToView(tvTimeOfBirth, timeStyle);
    }

    /**
     * The tag holds the English name that is sent to the server and to the country dialog, while
     * the text uses the UI locale. A null country keeps the old tag and text but still nulls
     * cachedCountry.
     */
    private void setCountry(final Country country) {
        int countryStyle;
        if (country == null) {
            countryStyle = R.style.TextLightExtraSubHuge;
        } else {
            tvCountryOfBirth.setTag(country.getNameEn());
            tvCountryOfBirth.setText(country.getNameByLocale(UiUtil.getUiLocale()));
            showMandatoryCountryOfBirth(false);
            countryStyle = R.style.TextPrimaryExtraSubHuge;
        }
        this.cachedCountry = country;
        UiUtil.setFontStyleToView(tvCountryOfBirth, countryStyle);
    }

    /**
     * A null city clears the text and switches to the light style; any other value, even an empty
     * one, gets the primary style and hides the marker.
     */
    private void setCity(final String city) {
        int addressStyle;
        if (city == null) {
            addressStyle = R.style.TextLightExtraSubHuge;
            etCityAndStateOfBirth.setText(null);
        } else {
            etCityAndStateOfBirth.setText(city);
            showMandatoryCityAndStateOfBirth(false);
            addressStyle = R.style.TextPrimaryExtraSubHuge;
        }
        UiUtil.setFontStyleToView(etCityAndStateOfBirth, addressStyle);
    }

    @Override
    public void closeProfileScreen() {
        // Allows dismissal even after state has been saved, for example when called from a dialog
        // callback.
        dismissAllowingStateLoss();
    }

    /**
     * Builds a fresh builder on every call from view texts, tags and fields, so callers always get
     * a complete snapshot. Optional values are set only when present: a blank country tag is
     * skipped, and the city is trimmed, so "  " is not sent.
     */
    @Override
    public CustomerDetails.Builder getDataFromView() {
        CustomerDetails.Builder builder = new CustomerDetails.Builder();
        builder.gender(this.gender);
        String dobText = tvDateOfBirth.getText().toString();
        if (!dobText.isEmpty()) {
            builder.birthDateUserView(dobText);
        }
        builder.birthDate((LocalDate) tvDateOfBirth.getTag());
        String birthTimeText = tvTimeOfBirth.getText().toString();
        if (!birthTimeText.isEmpty()) {
            builder.birthTimeUserView(birthTimeText);
        }
        builder.birthTime((LocalTime) tvTimeOfBirth.getTag());
        builder.accuracy(scTimeIsAccurate.isChecked());
        String countryText = tvCountryOfBirth.getText().toString();
        if (!countryText.isEmpty()) {
            builder.displayedCountry(countryText);
        }
        String countryNameEn = (String) tvCountryOfBirth.getTag();
        if (countryNameEn != null && !CharMatcher.whitespace().matchesAllOf(countryNameEn)) {
            builder.country(countryNameEn);
        }
        final String cityText = etCityAndStateOfBirth.getText().toString().trim();
        if (!cityText.isEmpty()) {
            builder.birthLocation(cityText);
        }
        if (sourceServiceLocationID != null) {
            builder.sourceServiceLocationID(sourceServiceLocationID);
        }
        if (latitude != null) {
            builder.latitude(latitude);
        }
        if (longitude != null) {
            builder.longitude(longitude);
        }
        if (fullNormalizedAddress != null) {
            builder.fullNormalizedAddress(fullNormalizedAddress);
        }
        if (parsedCountry != null) {
            builder.parsedCountry(parsedCountry);
        }
        if (parsedRegion != null) {
            builder.parsedRegion(parsedRegion);
        }
        if (parsedSubRegion != null) {
            builder.parsedSubRegion(parsedSubRegion);
        }
        if (parsedCity != null) {
            builder.parsedCity(parsedCity);
        }
        if (parsedSubCity != null) {
            builder.parsedSubCity(parsedSubCity);
        }
        return builder;
    }

    @Override
    public void showLoading() {
        // Shows the loading indicator; valid only while the views exist, since indicatorHandler is
        // null after onDestroyView.
        indicatorHandler.start();
    }

    @Override
    public void hideLoading() {
        indicatorHandler.stop();
    }

    /**
     * VISIBLE shows the required marker; GONE removes it from layout so it takes no space. The
     * four helpers below follow the same pattern.
     */
    private void showMandatoryGender(final boolean isShown) {
        if (isShown) {
            vGenderIsRequired.setVisibility(View.VISIBLE);
        } else {
            vGenderIsRequired.setVisibility(View.GONE);
        }
    }

    private void showMandatoryDateOfBirth(final boolean isShown) {
        if (isShown) {
            vDateIsRequired.setVisibility(View.VISIBLE);
        } else {
            vDateIsRequired.setVisibility(View.GONE);
        }
    }

    private void showMandatoryTimeOfBirth(final boolean isShown) {
        if (isShown) {
            vTimeIsRequired.setVisibility(View.VISIBLE);
        } else {
            vTimeIsRequired.setVisibility(View.GONE);
        }
    }

    private void showMandatoryCountryOfBirth(final boolean isShown) {
        if (isShown) {
            vCountryIsRequired.setVisibility(View.VISIBLE);
        } else {
            vCountryIsRequired.setVisibility(View.GONE);
        }
    }

    private void showMandatoryCityAndStateOfBirth(final boolean isShown) {
        if (isShown) {
            vCityAndStateIsRequired.setVisibility(View.VISIBLE);
        } else {
            vCityAndStateIsRequired.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The retained instance outlives its views, so the bindings and the handler are released
        // here and rebuilt in onCreateView.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        indicatorHandler.clear();
        indicatorHandler = null;
    }

    /**
     * Shows the marker for each missing field and hides the rest, then lists the missing fields'
     * labels one per line in the collection's iteration order. For example, {GENDER, COUNTRY}
     * gives two lines. "Add now" only closes the alert, while "Later" asks the listener to close.
     */
    @Override
    public void warnNotFilled(final Collection<Fields> notFilledRequiredFields) {
        showMandatoryGender(notFilledRequiredFields.contains(Fields.GENDER));
        showMandatoryDateOfBirth(notFilledRequiredFields.contains(Fields.BIRTH_DATE));
        showMandatoryTimeOfBirth(notFilledRequiredFields.contains(Fields.BIRTH_TIME));
        showMandatoryCountryOfBirth(notFilledRequiredFields.contains(Fields.COUNTRY));
        showMandatoryCityAndStateOfBirth(notFilledRequiredFields.contains(Fields.CITY_AND_STATE));
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DarkTextAlertDialogStyle);
        builder.setTitle(R.string.warn_not_filled_profile_title);
        StringBuilder sb = new StringBuilder();
        for (Fields field : notFilledRequiredFields) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(getResources().getString(field.getTextResource()));
        }
        builder.setMessage(sb.toString());
        builder.setPositiveButton(R.string.add_now, null);
        builder.setNegativeButton(R.string.later, (dialog, which) -> interactionListener.onClose());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void warnAgeInvalid(final int requiredAge) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DarkTextAlertDialogStyle);
        builder.setTitle(R.string.warn_incorrect_age_title);
        // Inserts requiredAge into the message; pressing OK closes the whole profile screen.
        builder.setMessage(getString(R.string.warn_incorrect_age_text, requiredAge));
        builder.setPositiveButton(getString(android.R.string.ok), (dialog, which) -> closeProfileScreen());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void warnAgeValidWithRestriction() {
        // Informational only: OK dismisses the alert and the profile stays open.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DarkTextAlertDialogStyle);
        builder.setMessage(R.string.warn_age_with_restrictions_text);
        builder.setTitle(R.string.warn_age_with_restrictions_title);
        builder.setPositiveButton(getString(android.R.string.ok), null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Attached only in typing mode. After every edit it restyles the field and reports a snapshot,
     * so each keystroke produces a change report.
     */
    private final class LocationTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //do nothing
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            //do nothing
        }

        @Override
        public void afterTextChanged(final Editable s) {
            int addressStyle;
            // Guava's matchesAllOf returns true for an empty string, so an empty or
            // whitespace-only field gets the light style. The required marker is not shown again
            // here.
            if (CharMatcher.whitespace().matchesAllOf(s.toString())) {
                addressStyle = R.style.TextLightExtraSubHuge;
            } else {
                showMandatoryCityAndStateOfBirth(false);
                addressStyle = R.style.TextPrimaryExtraSubHuge;
            }
            UiUtil.setFontStyleToView(etCityAndStateOfBirth, addressStyle);
            if (interactionListener != null) {
                interactionListener.onChangeProfile(getDataFromView());
            }
        }
    }
}
