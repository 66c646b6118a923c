/*
 * Holds two named int constants that code uses to look up colors.
 */
package com.bravovel.soltetra.birthchart;

public final class R$color {
    public static final int birth_chart_sharing_bg_color = 2131099704;
    public static final int birth_chart_sharing_text_color = 2131099705;
}
