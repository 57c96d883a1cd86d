// Stand-in for Realm Java 2.x (io.realm): settings of the default Realm. Not the library's code.
// The in-memory store has one shared data set per process, so a configuration carries no options.
package io.realm;

public class RealmConfiguration {

    private RealmConfiguration() {
    }

    public static class Builder {

        public Builder() {
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
