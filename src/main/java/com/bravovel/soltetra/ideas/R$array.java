/*
 * Integer handles for array resources, one per subsection name. The nineteen constants run
 * consecutively from 2130903040 in alphabetical order, and eighteen of them share their names with
 * R$string entries.
 */
package com.bravovel.soltetra.ideas;

public final class R$array {
    public static final int ideas_subsection_best_dates_for = 2130903040;
    public static final int ideas_subsection_career_opportunities = 2130903041;
    public static final int ideas_subsection_challenges = 2130903042;
    public static final int ideas_subsection_children = 2130903043;
    public static final int ideas_subsection_current_partner = 2130903044;
    public static final int ideas_subsection_current_work = 2130903045;
    public static final int ideas_subsection_daily_outlook = 2130903046;
    public static final int ideas_subsection_destiny = 2130903047;
    public static final int ideas_subsection_education = 2130903048;
    public static final int ideas_subsection_ex_relations = 2130903049;
    public static final int ideas_subsection_future_marriage = 2130903050;
    public static final int ideas_subsection_healthcare_beauty = 2130903051;
    public static final int ideas_subsection_love_awaits_me = 2130903052;
    public static final int ideas_subsection_my_personality = 2130903053;
    public static final int ideas_subsection_own_business = 2130903054;
    public static final int ideas_subsection_parents = 2130903055;
    public static final int ideas_subsection_relatives = 2130903056;
    public static final int ideas_subsection_sweet_home = 2130903057;
    /**
     * Unlike the others, this name lacks the subsection_ part, and R$string has no matching entry.
     * It holds the last value, 2130903058.
     */
    public static final int ideas_wealth_fortune = 2130903058;
}
