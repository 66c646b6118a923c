// Stand-in for the interface that Realm's annotation processor would generate for com.lorvolor.dailyhoroscope.appusage.AppUsageStat (no
// processor runs here): the realmGet$/realmSet$ accessors of its stored fields.
package io.realm;

public interface com_lorvolor_dailyhoroscope_appusage_AppUsageStatRealmProxyInterface {
    int realmGet$id();
    void realmSet$id(int value);
    Long realmGet$installDate();
    void realmSet$installDate(Long value);
    Long realmGet$previousStartDate();
    void realmSet$previousStartDate(Long value);
    Long realmGet$lastStartDate();
    void realmSet$lastStartDate(Long value);
    int realmGet$activationCount();
    void realmSet$activationCount(int value);
}
