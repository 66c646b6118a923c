/*
 * Holds three named int constants that code uses to look up integers for text sizes on shared
 * readings.
 */
package com.bravovel.soltetra.birthchart;

public final class R$integer {
    public static final int birth_chart_sharing_reading_hash_tag_text_size = 2131427332;
    public static final int birth_chart_sharing_reading_message_text_size = 2131427333;
    public static final int birth_chart_sharing_reading_title_text_size = 2131427334;
}
