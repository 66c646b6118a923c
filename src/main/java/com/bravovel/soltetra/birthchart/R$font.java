/*
 * Holds two named int constants that code uses to look up fonts.
 */
package com.bravovel.soltetra.birthchart;

public final class R$font {
    public static final int roboto_light = 2131296256;
    public static final int roboto_regular = 2131296258;
}
