/*
 * Holds named int constants that code uses to look up drawables, such as badges, heart icons and
 * one link icon per planet name.
 */
package com.bravovel.soltetra.birthchart;

public final class R$drawable {
    public static final int birth_chart_app_store_badge = 2131230835;
    public static final int birth_chart_google_store_badge = 2131230841;
    public static final int birth_chart_ic_ascedant_link = 2131230845;
    /**
     * The heart and heart_active values are adjacent (2131230849, 2131230850), but most
     * neighbouring entries are not, so code must never compute one id from another.
     */
    public static final int birth_chart_ic_heart = 2131230849;
    public static final int birth_chart_ic_heart_active = 2131230850;
    public static final int birth_chart_ic_jupiter_link = 2131230852;
    public static final int birth_chart_ic_ketu_link = 2131230854;
    public static final int birth_chart_ic_mars_link = 2131230858;
    public static final int birth_chart_ic_mercury_link = 2131230860;
    public static final int birth_chart_ic_moon_link = 2131230862;
    public static final int birth_chart_ic_rahu_link = 2131230865;
    public static final int birth_chart_ic_saturn_link = 2131230868;
    public static final int birth_chart_ic_sun_link = 2131230874;
    public static final int birth_chart_ic_venus_link = 2131230877;
}
