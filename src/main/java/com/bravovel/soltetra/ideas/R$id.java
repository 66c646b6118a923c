/*
 * Integer handles for view ids, sorted alphabetically with rising values. The five categories
 * karma_destiny, love_marriage, parents_children, wealth_fortune and work_education each appear in
 * a tv_category_, a v_ideas_divider_ and a vg_category_ id.
 */
package com.bravovel.soltetra.ideas;

public final class R$id {
    public static final int bodyData = 2131361903;
    public static final int dividerHeader = 2131361989;
    public static final int headerLabelContainer = 2131362076;
    public static final int iconRect = 2131362089;
    public static final int iv_open_close = 2131362149;
    public static final int iv_sub_category_image = 2131362161;
    public static final int navigateBack = 2131362284;
    public static final int shareThis = 2131362415;
    /**
     * sub_category, tv_sub_category_name, iv_sub_category_image and v_sub_category_divider share a
     * sub_category stem, as does the ideas_item_what_to_ask_sub_category layout name.
     */
    public static final int sub_category = 2131362468;
    public static final int titleDescriptionBarrier = 2131362535;
    public static final int tv_category_karma_destiny = 2131362605;
    public static final int tv_category_love_marriage = 2131362606;
    public static final int tv_category_parents_children = 2131362607;
    public static final int tv_category_wealth_fortune = 2131362608;
    public static final int tv_category_work_education = 2131362609;
    /**
     * tv_ideas_what_to_ask and tv_ideas_what_to_ask_subsection differ only by suffix. Mixing them
     * up still compiles, since both are plain ints.
     */
    public static final int tv_ideas_what_to_ask = 2131362620;
    public static final int tv_ideas_what_to_ask_subsection = 2131362621;
    public static final int tv_sub_category_name = 2131362627;
    public static final int v_ideas_divider = 2131362686;
    public static final int v_ideas_divider_karma_destiny = 2131362687;
    public static final int v_ideas_divider_love_marriage = 2131362688;
    public static final int v_ideas_divider_parents_children = 2131362689;
    public static final int v_ideas_divider_wealth_fortune = 2131362690;
    public static final int v_ideas_divider_work_education = 2131362691;
    public static final int v_questions_divider = 2131362703;
    public static final int v_sub_category_divider = 2131362704;
    public static final int vg_category_karma_destiny = 2131362717;
    public static final int vg_category_love_marriage = 2131362718;
    public static final int vg_category_parents_children = 2131362719;
    public static final int vg_category_wealth_fortune = 2131362720;
    public static final int vg_category_work_education = 2131362721;
    /**
     * vg_ideas, vg_sections and vg_sub_sections follow the five category groups in value order.
     * They are plain ints, so nothing ties them to a layout at compile time.
     */
    public static final int vg_ideas = 2131362722;
    public static final int vg_sections = 2131362723;
    public static final int vg_sub_sections = 2131362724;
}
