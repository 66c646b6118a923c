// Stand-in for the interface that Realm's annotation processor would generate for com.lorvolor.dailyhoroscope.ourapps.OurAppClick (no
// processor runs here): the realmGet$/realmSet$ accessors of its stored fields.
package io.realm;

public interface com_lorvolor_dailyhoroscope_ourapps_OurAppClickRealmProxyInterface {
    String realmGet$appPackage();
    void realmSet$appPackage(String value);
    long realmGet$checkedDate();
    void realmSet$checkedDate(long value);
}
