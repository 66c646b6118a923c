// Stand-in for the interface that Realm's annotation processor would generate for com.lorvolor.dailyhoroscope.more.preferences.Preferences (no
// processor runs here): the realmGet$/realmSet$ accessors of its stored fields.
package io.realm;

public interface com_lorvolor_dailyhoroscope_more_preferences_PreferencesRealmProxyInterface {
    Long realmGet$changeDate();
    void realmSet$changeDate(Long value);
    int realmGet$id();
    void realmSet$id(int value);
    String realmGet$preferredRemindTime();
    void realmSet$preferredRemindTime(String value);
    Long realmGet$syncDate();
    void realmSet$syncDate(Long value);
    boolean realmGet$wantToReceivePush();
    void realmSet$wantToReceivePush(boolean value);
}
