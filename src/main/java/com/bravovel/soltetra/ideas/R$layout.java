/*
 * Integer handles for three layouts: one fragment screen and two item layouts.
 */
package com.bravovel.soltetra.ideas;

public final class R$layout {
    public static final int ideas_fragment_ideas_whattoask = 2131558479;
    public static final int ideas_item_what_to_ask_question = 2131558480;
    public static final int ideas_item_what_to_ask_sub_category = 2131558481;
}
