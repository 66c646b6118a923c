// Stand-in for Realm Java (io.realm), not the real library: the error for a Realm file that cannot
// be opened. The in-memory stand-in has no file, so it never throws it; callers catch it.
package io.realm.exceptions;

public class RealmFileException extends RuntimeException {
    public RealmFileException(final String message) {
        super(message);
    }
}
