// Stand-in for Realm Java (io.realm), not the real library: the configuration of the in-memory
// Realm. The path only names the store (files dir + "default.realm"); nothing is written there.
package io.realm;

import java.io.File;

public class RealmConfiguration {
    private final File realmDirectory;
    private final String realmFileName;
    private final long schemaVersion;
    private final RealmMigration migration;

    private RealmConfiguration(final Builder builder) {
        this.realmDirectory = builder.directory;
        this.realmFileName = builder.fileName;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    public File getRealmDirectory() {
        return realmDirectory;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public String getPath() {
        return new File(realmDirectory, realmFileName).getAbsolutePath();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public static class Builder {
        private final File directory;
        private final String fileName = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;

        /** Needs Realm.init(Context) first: the store is named after the app's files directory. */
        public Builder() {
            this.directory = Realm.context().getFilesDir();
        }

        public Builder schemaVersion(final long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(final RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
