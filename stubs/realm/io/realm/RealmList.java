// Stand-in for Realm Java (io.realm), not the real library: a list field of a RealmObject. The
// in-memory store copies it element by element on copyToRealm/copyFromRealm.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
