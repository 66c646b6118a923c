// Stand-in for the interface that Realm's annotation processor would generate for com.lorvolor.dailyhoroscope.customer.Cuid (no
// processor runs here): the realmGet$/realmSet$ accessors of its stored fields.
package io.realm;

public interface com_lorvolor_dailyhoroscope_customer_CuidRealmProxyInterface {
    long realmGet$createDate();
    void realmSet$createDate(long value);
    String realmGet$cuid();
    void realmSet$cuid(String value);
    long realmGet$syncDate();
    void realmSet$syncDate(long value);
    String realmGet$type();
    void realmSet$type(String value);
}
