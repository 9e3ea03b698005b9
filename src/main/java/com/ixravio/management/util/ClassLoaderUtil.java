package com.ixravio.management.util;

/**
 * Version helpers for the libraries that are loaded.
 */
public final class ClassLoaderUtil {

    private static final String SNAPSHOT = "-SNAPSHOT";

    private ClassLoaderUtil() {
    }

    /**
     * Parses a version such as 1.2.3 or 1.2.3-SNAPSHOT: numbers separated by dots, with an
     * optional qualifier after a dash. Surrounding white space is ignored.
     *
     * @param text the version text, or null
     * @return the version, or null if the text is not a version
     */
    public static Version parseVersion(String text) {
        if (text == null) {
            return null;
        }
        String value = text.trim();
        boolean snapshot = value.toUpperCase().endsWith(SNAPSHOT);
        int dash = value.indexOf('-');
        if (dash >= 0) {
            value = value.substring(0, dash);
        }
        if (value.length() == 0) {
            return null;
        }
        String[] parts = value.split("\\.", -1);
        long[] numbers = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            if (!parts[i].matches("[0-9]{1,18}")) {
                return null;
            }
            numbers[i] = Long.parseLong(parts[i]);
        }
        return new Version(numbers, snapshot);
    }

    /**
     * A parsed version. Versions compare part by part, a missing part counting as 0; a snapshot
     * comes before the release of the same numbers.
     */
    public static final class Version implements Comparable<Version> {

        private final long[] version;

        private final boolean snapshot;

        private Version(long[] version, boolean snapshot) {
            this.version = version;
            this.snapshot = snapshot;
        }

        /**
         * @return the numbers of the version, most significant first
         */
        public long[] getVersion() {
            return version.clone();
        }

        public boolean isSnapshot() {
            return snapshot;
        }

        public int compareTo(Version other) {
            int length = Math.max(version.length, other.version.length);
            for (int i = 0; i < length; i++) {
                long mine = i < version.length ? version[i] : 0;
                long theirs = i < other.version.length ? other.version[i] : 0;
                if (mine != theirs) {
                    return mine < theirs ? -1 : 1;
                }
            }
            if (snapshot != other.snapshot) {
                return snapshot ? -1 : 1;
            }
            return 0;
        }

        public boolean equals(Object obj) {
            return obj instanceof Version && compareTo((Version) obj) == 0;
        }

        public int hashCode() {
            int length = version.length;
            while (length > 0 && version[length - 1] == 0) {
                length--;
            }
            int hash = snapshot ? 1 : 0;
            for (int i = 0; i < length; i++) {
                hash = 31 * hash + (int) (version[i] ^ (version[i] >>> 32));
            }
            return hash;
        }

        public String toString() {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < version.length; i++) {
                if (i > 0) {
                    text.append('.');
                }
                text.append(version[i]);
            }
            return snapshot ? text.append(SNAPSHOT).toString() : text.toString();
        }
    }
}
