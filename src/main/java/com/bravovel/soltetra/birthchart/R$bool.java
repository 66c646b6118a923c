/*
 * Holds two named int constants that code uses to look up boolean values.
 */
package com.bravovel.soltetra.birthchart;

public final class R$bool {
    public static final int birth_chart_enable_two_column_for_tablet = 2131034114;
    public static final int birth_chart_tablet = 2131034115;
}
