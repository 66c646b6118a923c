/*
 * Int constants naming the title, message, yes and no strings of a geocoder manual-save alert,
 * plus a Places key string.
 */
package app.soltetra.android.yodhaplacesuggester;

public final class R$string {
  public static final int alert_geocoder_manual_save_message = 0x7f13001c;

  public static final int alert_geocoder_manual_save_no = 0x7f13001d;

  public static final int alert_geocoder_manual_save_title = 0x7f13001e;

  public static final int alert_geocoder_manual_save_yes = 0x7f13001f;

  public static final int google_places_key = 0x7f130088;
}
