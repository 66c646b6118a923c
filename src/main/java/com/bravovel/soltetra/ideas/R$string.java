/*
 * Integer handles for string resources: eighteen subsection entries running consecutively from
 * 2131951772, then two what-to-ask description entries at 2131951794 and 2131951795.
 */
package com.bravovel.soltetra.ideas;

public final class R$string {
    /**
     * Subsection names mirror R$array except ideas_wealth_fortune, which has no string here.
     * String and array constants with the same name hold different values.
     */
    public static final int ideas_subsection_best_dates_for = 2131951772;
    public static final int ideas_subsection_career_opportunities = 2131951773;
    public static final int ideas_subsection_challenges = 2131951774;
    public static final int ideas_subsection_children = 2131951775;
    public static final int ideas_subsection_current_partner = 2131951776;
    public static final int ideas_subsection_current_work = 2131951777;
    public static final int ideas_subsection_daily_outlook = 2131951778;
    public static final int ideas_subsection_destiny = 2131951779;
    public static final int ideas_subsection_education = 2131951780;
    public static final int ideas_subsection_ex_relations = 2131951781;
    public static final int ideas_subsection_future_marriage = 2131951782;
    public static final int ideas_subsection_healthcare_beauty = 2131951783;
    public static final int ideas_subsection_love_awaits_me = 2131951784;
    public static final int ideas_subsection_my_personality = 2131951785;
    public static final int ideas_subsection_own_business = 2131951786;
    public static final int ideas_subsection_parents = 2131951787;
    public static final int ideas_subsection_relatives = 2131951788;
    public static final int ideas_subsection_sweet_home = 2131951789;
    public static final int ideas_whattoask_description = 2131951794;
    /**
     * This is separate from ideas_whattoask_description. The two are distinct ints, so choosing
     * the wrong one still compiles.
     */
    public static final int ideas_whattoask_description_link = 2131951795;
}
