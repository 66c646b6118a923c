/*
 * Holds six named int constants that code uses to look up dimensions; the values are not
 * consecutive, so code must refer to them by name.
 */
package com.bravovel.soltetra.birthchart;

public final class R$dimen {
    /**
     * Example of a gap: extra_medium_correction is 2131165281 and margin_large is 2131165291, with
     * no entry in between in this class.
     */
    public static final int birth_chart_extra_medium_correction = 2131165281;
    public static final int birth_chart_horizontalCardMargin = 2131165282;
    public static final int birth_chart_margin_large = 2131165291;
    public static final int birth_chart_margin_very_small = 2131165292;
    public static final int birth_chart_planet_position_correction = 2131165294;
    public static final int birth_chart_tablet_percent = 2131165298;
}
