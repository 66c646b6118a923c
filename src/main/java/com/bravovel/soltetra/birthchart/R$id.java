/*
 * Holds named int constants that code uses to find views by id, including twelve sign icons,
 * planet icons, twelve numbered text views and seven dividers.
 */
package com.bravovel.soltetra.birthchart;

public final class R$id {
    public static final int cardsIcons = 2131361915;
    public static final int cardsNumberContainer = 2131361916;
    public static final int erv_view_birth_chart = 2131362022;
    public static final int ivLike = 2131362116;
    public static final int ivShare = 2131362117;
    /**
     * The values rise with the alphabetical order of the names, so aquarius (2131362121) comes
     * before aries (2131362122).
     */
    public static final int iv_aquarius = 2131362121;
    public static final int iv_aries = 2131362122;
    public static final int iv_ascedant = 2131362123;
    public static final int iv_back_fogging = 2131362126;
    public static final int iv_cancer = 2131362127;
    public static final int iv_capricorn = 2131362128;
    public static final int iv_gemini = 2131362133;
    public static final int iv_icon_astrologers = 2131362134;
    public static final int iv_jupiter = 2131362139;
    public static final int iv_ketu = 2131362140;
    public static final int iv_leo = 2131362141;
    public static final int iv_libra = 2131362142;
    public static final int iv_mars = 2131362145;
    public static final int iv_mercury = 2131362146;
    public static final int iv_moon = 2131362147;
    public static final int iv_pisces = 2131362150;
    public static final int iv_planet = 2131362151;
    public static final int iv_planet_shadow = 2131362152;
    public static final int iv_rahu = 2131362155;
    public static final int iv_sagittarius = 2131362156;
    public static final int iv_saturn = 2131362157;
    public static final int iv_scorpius = 2131362158;
    public static final int iv_square_birth_chart = 2131362159;
    public static final int iv_sun = 2131362162;
    public static final int iv_taurus = 2131362163;
    public static final int iv_venus = 2131362164;
    public static final int iv_virgo = 2131362165;
    public static final int navMarker = 2131362280;
    public static final int titleBarrier = 2131362533;
    /**
     * The numbered names sort as text, so tv_10 to tv_12 follow tv_1: tv_10 is 2131362586, and
     * tv_2 is 2131362589, so numeric order cannot be derived from the values.
     */
    public static final int tv_1 = 2131362585;
    public static final int tv_10 = 2131362586;
    public static final int tv_11 = 2131362587;
    public static final int tv_12 = 2131362588;
    public static final int tv_2 = 2131362589;
    public static final int tv_3 = 2131362590;
    public static final int tv_4 = 2131362591;
    public static final int tv_5 = 2131362592;
    public static final int tv_6 = 2131362593;
    public static final int tv_7 = 2131362594;
    public static final int tv_8 = 2131362595;
    public static final int tv_9 = 2131362596;
    public static final int tv_chart_button = 2131362610;
    public static final int tv_chart_explainCorner = 2131362611;
    public static final int tv_chart_text = 2131362612;
    public static final int tv_description = 2131362616;
    public static final int tv_title = 2131362631;
    public static final int unreadBadge = 2131362644;
    /**
     * The seven divider ids run consecutively, from 2131362674 to 2131362680.
     */
    public static final int v_bc_div_1 = 2131362674;
    public static final int v_bc_div_2 = 2131362675;
    public static final int v_bc_div_3 = 2131362676;
    public static final int v_bc_div_4 = 2131362677;
    public static final int v_bc_div_5 = 2131362678;
    public static final int v_bc_div_6 = 2131362679;
    public static final int v_bc_div_7 = 2131362680;
}
