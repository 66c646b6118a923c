/*
 * Holds five named int constants that code uses to look up strings.
 */
package com.bravovel.soltetra.birthchart;

public final class R$string {
    public static final int birth_chart_no_chart_status_message = 2131951656;
    public static final int birth_chart_share_hashtag = 2131951657;
    public static final int birth_chart_share_via = 2131951658;
    /**
     * The values are not contiguous: update_profile is 2131951660, which skips 2131951659, the
     * value after share_via.
     */
    public static final int birth_chart_update_profile = 2131951660;
    public static final int birth_chart_soltetra_support_team = 2131951661;
}
