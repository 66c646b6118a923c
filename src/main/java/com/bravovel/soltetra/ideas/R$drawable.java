/*
 * Integer handles for drawable resources: two list open and close icons, then eighteen subsection
 * icons whose names group them under karma_destiny, love_marriage, parents_children and
 * work_education.
 */
package com.bravovel.soltetra.ideas;

public final class R$drawable {
    public static final int ideas_icon_close_list = 2131231049;
    public static final int ideas_icon_open_list = 2131231050;
    /**
     * Icons after the list pair are grouped by category prefix. None uses wealth_fortune, which
     * does appear among the ids and arrays.
     */
    public static final int ideas_karma_destiny_ic_best_dates_for = 2131231052;
    public static final int ideas_karma_destiny_ic_challenges = 2131231053;
    public static final int ideas_karma_destiny_ic_daily_outlook = 2131231054;
    public static final int ideas_karma_destiny_ic_destiny = 2131231055;
    public static final int ideas_karma_destiny_ic_healthcare_beauty = 2131231056;
    public static final int ideas_karma_destiny_ic_my_personality = 2131231057;
    public static final int ideas_karma_destiny_ic_sweet_home = 2131231058;
    /**
     * Four love_marriage icons follow, then three parents_children and four work_education icons.
     */
    public static final int ideas_love_marriage_ic_current_partner = 2131231059;
    public static final int ideas_love_marriage_ic_ex_relations = 2131231060;
    public static final int ideas_love_marriage_ic_future_marriage = 2131231061;
    public static final int ideas_love_marriage_ic_love_awaits_me = 2131231062;
    public static final int ideas_parents_children_ic_children = 2131231063;
    public static final int ideas_parents_children_ic_parents = 2131231064;
    public static final int ideas_parents_children_ic_relatives = 2131231065;
    /**
     * Its suffix reads career_opportutities, unlike the career_opportunities array and string, so
     * lookups must use this exact spelling.
     */
    public static final int ideas_work_education_ic_career_opportutities = 2131231066;
    public static final int ideas_work_education_ic_current_work = 2131231067;
    public static final int ideas_work_education_ic_education = 2131231068;
    public static final int ideas_work_education_ic_own_business = 2131231069;
}
