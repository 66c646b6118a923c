/*
 * RecyclerView adapter that shows a sorted popular section followed by every country, marks the
 * preselected country and filters by search text. Both inputs are sorted once by localized name.
 * countriesFiltered holds the rows currently shown: it starts as popular-then-all, and filterBy
 * replaces it or refills it in place. Scrolling is left to the CountryChooser: the adapter finds
 * the selected row and asks the chooser to change position when it is attached and whenever the
 * filter is cleared, and it forwards row taps to choseCountry.
 */
package com.lorvolor.dailyhoroscope.customer;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.lorvolor.dailyhoroscope.R;
import com.lorvolor.dailyhoroscope.utils.UiUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.CountyListItemHolder> {
    private final ImmutableSet<Country> countriesPopular;
    private final ImmutableList<Country> countriesAll;
    private final String countryNameEn;
    private final CountryChooser countryChooser;
    /**
     * Start rows of the two sections in the unfiltered list: 0 for popular and the popular count
     * for all countries. With 3 popular countries, row 3 carries the all-countries header.
     */
    private final int mostPopularIndex;
    private final int allIndex;
    private final Locale uiLocale;
    private final Resources resources;
    /**
     * Row of the selected country in the unfiltered list; it is found once and then reused, and
     * stays null until found.
     */
    private Integer targetPosition;
    private List<Country> countriesFiltered;

    CountryListAdapter(CountryChooser countryChooser,
                       String countryNameEn,
                       Iterable<Country> popular,
                       Iterable<Country> all,
                       Resources resources) {
        this.countryChooser = countryChooser;
        this.countryNameEn = countryNameEn;
        this.resources = resources;

        uiLocale = UiUtil.getUiLocale();
        // A sorted set keeps one of any popular countries whose localized names compare equal,
        // while the list of all countries keeps every entry.
        countriesPopular = FluentIterable.from(popular).toSortedSet((c1, c2) -> c1.compareByLocale(c2, uiLocale));
        countriesAll = FluentIterable.from(all).toSortedList((c1, c2) -> c1.compareByLocale(c2, uiLocale));

        mostPopularIndex = 0;
        allIndex = countriesPopular.size();

        countriesFiltered = combineCountries(countriesAll, countriesPopular);
    }

    @Override
    public CountyListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
        return new CountyListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(CountyListItemHolder holder, int position) {
        Country country = countriesFiltered.get(position);
        // Section headers are shown only for the unfiltered list
        if (countriesFiltered.size() == countriesAll.size() + countriesPopular.size()) {
            if (position == mostPopularIndex) {
                holder.tvHeader.setVisibility(View.VISIBLE);
                holder.tvHeader.setText(resources.getString(R.string.most_popular));
            } else if (position == allIndex) {
                holder.tvHeader.setVisibility(View.VISIBLE);
                holder.tvHeader.setText(resources.getString(R.string.all_countries));
            } else {
                holder.tvHeader.setVisibility(View.GONE);
            }
        } else {
            holder.tvHeader.setVisibility(View.GONE);
        }
        holder.tvBody.setText(country.getNameByLocale(uiLocale));
        holder.tvBody.setContentDescription("countryItem" + position);

        // The lambda captures this row's country, so a recycled holder gets a new listener on each
        // bind.
        holder.tvBody.setOnClickListener(v -> countryChooser.choseCountry(country));

        // Selection is set in both branches because holders are reused; a null countryNameEn
        // selects no row.
        if (country.getNameEn().equals(countryNameEn)) {
            holder.tvBody.setSelected(true);
        } else {
            holder.tvBody.setSelected(false);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        restorePositionRV();
    }

    private void restorePositionRV() {
        if (targetPosition == null) {
            for (int i = 0; i < countriesFiltered.size(); i++) {
                Country country = countriesFiltered.get(i);
                // A popular country appears in both sections, and the loop stops at its first row,
                // the one in the popular section.
                if (country.getNameEn().equals(countryNameEn)) {
                    targetPosition = i;
                    countryChooser.changePosition(targetPosition);
                    break;
                }
            }
        } else {
            countryChooser.changePosition(targetPosition);
        }
    }

    List<Country> filterBy(String value) {
        String cleanVal;
        if (value == null) {
            cleanVal = "";
        } else {
            cleanVal = value.trim();
        }

        if (cleanVal.isEmpty()) {
            countriesFiltered = combineCountries(countriesAll, countriesPopular);
            // Scrolls back to the selected row, whose cached index is valid again because the
            // unfiltered order is rebuilt the same way.
            restorePositionRV();
        } else {
            // The current list is emptied and refilled in place, and only countriesAll is
            // searched, so each match appears once and no headers show.
            countriesFiltered.clear();

            for (Country c : countriesAll) {
                if (c.containInName(cleanVal, uiLocale)) {
                    countriesFiltered.add(c);
                }
            }
        }
        notifyDataSetChanged();
        return countriesFiltered;
    }

    private List<Country> combineCountries(List<Country> all, Set<Country> popular) {
        // A new LinkedList, so filterBy can clear and refill it without touching the immutable
        // sources.
        List<Country> combinedCountries = new LinkedList<>(popular);
        combinedCountries.addAll(all);
        return combinedCountries;
    }


    @Override
    public int getItemCount() {
        return countriesFiltered.size();
    }

    static class CountyListItemHolder extends RecyclerView.ViewHolder {
        private final TextView tvHeader;
        private final TextView tvBody;

        CountyListItemHolder(View v) {
            super(v);
            tvHeader = v.findViewById(R.id.tv_header);
            tvBody = v.findViewById(R.id.tv_body);
        }
    }

    interface CountryChooser {
        void choseCountry(Country country);

        void changePosition(int position);
    }
}
