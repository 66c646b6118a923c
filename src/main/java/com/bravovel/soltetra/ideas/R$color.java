/*
 * Integer handles for the three ideas color resources, numbered consecutively.
 */
package com.bravovel.soltetra.ideas;

public final class R$color {
    public static final int ideas_black = 2131099834;
    public static final int ideas_design_color = 2131099835;
    public static final int ideas_design_color2 = 2131099836;
}
