/*
 * Dialog that lets the user pick a country and hands the choice to its parent fragment. onCreate
 * takes the customer repository from the application component. onCreateView reads the preselected
 * English name and builds the list through CountryListAdapter, which calls changePosition to
 * scroll to that country and choseCountry when a row is tapped. The header search icon swaps the
 * title for a search field whose text filters the adapter.
 */
package com.lorvolor.dailyhoroscope.customer;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvolor.dailyhoroscope.DailyhoroscopeApp;
import com.lorvolor.dailyhoroscope.R;

public final class CountryChoiceDialogFragment extends AppCompatDialogFragment implements CountryListAdapter.CountryChooser {

    static final String FRAGMENT_TAG = "country_dialog_fragment";
    private static final String COUNTRY_KEY = "country_key";
    /**
     * Number of rows kept above the selected row when scrolling to it in changePosition.
     */
    private static final int NUM_OF_ITEMS_ABOVE_SHOW_POSITION = 2;


    EditText etSearchCountry;

    private CountryListAdapter countryListAdapter;
    /**
     * English name of the preselected country from the arguments; the adapter compares rows
     * against it with equals.
     */
    private String selectedCountryEn;
    private ChoseCountryListener mListener;
    private Unbinder unbinder;
    private LinearLayoutManager linearLayoutManager;
    private CustomerRepository customerRepo;


    static CountryChoiceDialogFragment newInstance(String country) {
        CountryChoiceDialogFragment fragment = new CountryChoiceDialogFragment();
        Bundle args = new Bundle();
        args.putString(COUNTRY_KEY, country);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the host activity's application, so the dialog works only where the Application is
        // DailyhoroscopeApp.
        DailyhoroscopeApp app = (DailyhoroscopeApp) getActivity().getApplication();
        customerRepo = app.getAppComponent().customerRepo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            selectedCountryEn = getArguments().getString(COUNTRY_KEY);
        }

        View view = inflater.inflate(R.layout.fragment_country_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Created before initList, which attaches it to the RecyclerView.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        initList(view);
        return view;
    }

    /**
     * Called by the generated binding when the search field gains or loses focus, so requestFocus
     * in updateHeader opens the keyboard and clearFocus closes it.
     */
    void onFocusChanged(boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            imm.showSoftInput(etSearchCountry, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(etSearchCountry.getWindowToken(), 0);
        }
    }

    void clickOnHeader() {
        dismissAllowingStateLoss();
    }

    void clickOnHeaderSearch() {
        View view = getView();
        if (view != null) {
            updateHeader(view);
        }
    }

    // Toggles between the title label and the search field
    private void updateHeader(View view) {
        TextView headerText = view.findViewById(R.id.countryOfBirthLabel);
        EditText editText = view.findViewById(R.id.etSearchCountry);
        // A visible search field means search is open. Closing it clears focus, which hides the
        // keyboard through onFocusChanged, and resets the filter to the full list.
        if (editText.getVisibility() == View.VISIBLE) {
            headerText.setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
            editText.clearFocus();
            countryListAdapter.filterBy("");
        } else {
            headerText.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            editText.setText("");
            editText.requestFocus();
            // Each edit refilters the adapter with the whole field text; filterBy trims it and
            // restores both sections when the text is blank.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    countryListAdapter.filterBy(editable.toString());
                }
            });
        }
    }


    private void initList(View view) {
        RecyclerView rvCountries = view.findViewById(R.id.rvCountries);
        rvCountries.setHasFixedSize(false);
        // The layout manager is set before the adapter because setAdapter triggers
        // onAttachedToRecyclerView, which scrolls through changePosition.
        rvCountries.setLayoutManager(linearLayoutManager);
        // The repository is queried with true for the popular section and with false for the
        // countries listed below it.
        Iterable<Country> popular = customerRepo.findCountries(true);
        Iterable<Country> other = customerRepo.findCountries(false);
        countryListAdapter = new CountryListAdapter(this, selectedCountryEn, popular, other, getResources());
        rvCountries.setAdapter(countryListAdapter);
    }


    // Scrolls so that a few items remain visible above the selected one
    @Override
    public void changePosition(int position) {
        if (linearLayoutManager != null && position >= 0) {
            // The target is clamped at zero. Position 5 scrolls to row 3, which leaves rows 3 and
            // 4 above the selected row, while position 1 scrolls to row 0.
            position = (position - NUM_OF_ITEMS_ABOVE_SHOW_POSITION) >= 0 ? (position - NUM_OF_ITEMS_ABOVE_SHOW_POSITION) : 0;
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }


    @Override
    public void choseCountry(Country country) {
        // The parent is notified before the dialog closes; mListener is set in onAttach and
        // cleared in onDetach.
        mListener.onChooseCountry(country);
        dismissAllowingStateLoss();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        // Only a parent fragment can receive the result, so an activity host, or a parent that
        // does not implement the listener, fails at attach time.
        if (parent instanceof ChoseCountryListener) {
            mListener = (ChoseCountryListener) parent;
        } else {
            throw new IllegalStateException(context + " must implement ChoseCountryListener");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public interface ChoseCountryListener {
        void onChooseCountry(Country country);
    }

}
