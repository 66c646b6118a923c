package com.bravovel.soltetra.ideas

import androidx.annotation.ArrayRes

/**
 * The sections of the ideas screen, each with the question arrays of its subcategories.
 */
enum class IdeasWhatToAskCategory(@ArrayRes vararg val questionArrays: Int) {
    LOVE_AND_MARRIAGE(
        R.array.ideas_subsection_love_awaits_me,
        R.array.ideas_subsection_future_marriage,
        R.array.ideas_subsection_current_partner,
        R.array.ideas_subsection_ex_relations,
    ),
    KARMA_AND_DESTINY(
        R.array.ideas_subsection_destiny,
        R.array.ideas_subsection_my_personality,
        R.array.ideas_subsection_challenges,
        R.array.ideas_subsection_daily_outlook,
        R.array.ideas_subsection_sweet_home,
        R.array.ideas_subsection_best_dates_for,
        R.array.ideas_subsection_healthcare_beauty,
    ),
    WEALTH_AND_FORTUNE(R.array.ideas_wealth_fortune),
    WORK_AND_EDUCATION(
        R.array.ideas_subsection_current_work,
        R.array.ideas_subsection_career_opportunities,
        R.array.ideas_subsection_own_business,
        R.array.ideas_subsection_education,
    ),
    PARENTS_AND_CHILDREN(
        R.array.ideas_subsection_children,
        R.array.ideas_subsection_parents,
        R.array.ideas_subsection_relatives,
    ),
}
