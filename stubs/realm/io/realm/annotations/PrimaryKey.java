// Stand-in for Realm Java (io.realm), not the real library: marks the key field of a RealmObject
// class; copyToRealmOrUpdate replaces the stored row with the same key.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
