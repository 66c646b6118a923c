/*
 * Holds three named int constants that code uses to look up layouts.
 */
package com.bravovel.soltetra.birthchart;

public final class R$layout {
    public static final int birth_chart_fragment_birth_chart = 2131558432;
    public static final int birth_chart_item_birth_chart_card = 2131558433;
    public static final int birth_chart_item_chart = 2131558436;
}
