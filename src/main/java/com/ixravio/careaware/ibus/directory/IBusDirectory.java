package com.ixravio.careaware.ibus.directory;

import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A directory of the bus: directories, addressed by paths such as "/a/b", that hold named entries.
 * With the local store enabled, every entry written or read is also kept in memory, so that an
 * implementation can answer reads from there while its store cannot be reached, and reads made in
 * downtime are answered from there.
 */
public abstract class IBusDirectory {
    private static final I18N I18N = I18NFactory.createI18N(IBusDirectory.class);

    protected final String env;
    protected final boolean localStoreEnabled;

    /** Path, case-insensitive, to its entries. */
    private final Map<String, Map<String, Object>> localStore = Collections.synchronizedMap(new TreeMap<>(String.CASE_INSENSITIVE_ORDER));

    protected IBusDirectory(String env, boolean localStoreEnabled) {
        this.env = env;
        this.localStoreEnabled = localStoreEnabled;
    }

    /**
     * @return true while the directory cannot reach its store
     */
    public abstract boolean isInDowntime();

    protected abstract boolean internalIsDir(String path) throws IBusDirectoryException;

    protected abstract void internalCreateDir(String path) throws IBusDirectoryException;

    protected abstract void internalDeleteDir(String path) throws IBusDirectoryException;

    protected abstract List<String> internalListSubDirs(String path) throws IBusDirectoryException;

    /**
     * @return true if the entry is new
     */
    protected abstract boolean internalSetEntry(String path, String entry, Object value) throws IBusDirectoryException;

    /**
     * @return true if the entry was there
     */
    protected abstract boolean internalDeleteEntry(String path, String entry) throws IBusDirectoryException;

    protected abstract Object internalGetEntry(String path, String entry) throws IBusDirectoryException;

    protected abstract Map<String, Object> internalListEntries(String path) throws IBusDirectoryException;

    public String getEnvironment() {
        return env;
    }

    public boolean isDir(String path) throws IBusDirectoryException {
        checkNotInDowntime();
        return internalIsDir(path);
    }

    public void createDir(String path) throws IBusDirectoryException {
        checkNotInDowntime();
        internalCreateDir(path);
    }

    public void deleteDir(String path) throws IBusDirectoryException {
        checkNotInDowntime();
        internalDeleteDir(path);
        if (localStoreEnabled) {
            String prefix = normalize(path) + "/";
            synchronized (localStore) {
                localStore.keySet().removeIf(p -> p.equalsIgnoreCase(normalize(path)) || p.toLowerCase().startsWith(prefix.toLowerCase()));
            }
        }
    }

    public List<String> listSubDirs(String path) throws IBusDirectoryException {
        if (isInDowntime() && localStoreEnabled) {
            return localListSubDirs(path);
        }
        checkNotInDowntime();
        return internalListSubDirs(path);
    }

    /**
     * @return true if the entry is new
     */
    public boolean setEntry(String path, String entry, Object value) throws IBusDirectoryException {
        checkNotInDowntime();
        boolean isNew = internalSetEntry(path, entry, value);
        localPut(path, entry, value);
        return isNew;
    }

    /**
     * @return true if the entry was there
     */
    public boolean deleteEntry(String path, String entry) throws IBusDirectoryException {
        checkNotInDowntime();
        boolean deleted = internalDeleteEntry(path, entry);
        if (localStoreEnabled) {
            Map<String, Object> entries = localStore.get(normalize(path));
            if (entries != null) {
                entries.remove(entry);
            }
        }
        return deleted;
    }

    /**
     * @return the value of the entry, or null if there is none
     */
    public Object getEntry(String path, String entry) throws IBusDirectoryException {
        if (isInDowntime() && localStoreEnabled) {
            return localGetEntry(path, entry);
        }
        checkNotInDowntime();
        Object value = internalGetEntry(path, entry);
        if (value != null) {
            localPut(path, entry, value);
        }
        return value;
    }

    /**
     * @return the entries of the directory by name
     */
    public Map<String, Object> listEntries(String path) throws IBusDirectoryException {
        if (isInDowntime() && localStoreEnabled) {
            return localListEntries(path);
        }
        checkNotInDowntime();
        Map<String, Object> entries = internalListEntries(path);
        entries.forEach((entry, value) -> localPut(path, entry, value));
        return entries;
    }

    /**
     * @return the value of the entry in the local store, or null
     */
    protected Object localGetEntry(String path, String entry) {
        Map<String, Object> entries = localStore.get(normalize(path));
        return entries == null ? null : entries.get(entry);
    }

    protected Map<String, Object> localListEntries(String path) {
        Map<String, Object> entries = localStore.get(normalize(path));
        if (entries == null) {
            return new LinkedHashMap<>();
        }
        synchronized (entries) {
            return new LinkedHashMap<>(entries);
        }
    }

    /**
     * @return the names of the directories right below the path that the local store knows
     */
    protected List<String> localListSubDirs(String path) {
        String prefix = normalize(path).equals("/") ? "/" : normalize(path) + "/";
        List<String> subDirs = new ArrayList<>();
        synchronized (localStore) {
            for (String storedPath : localStore.keySet()) {
                if (storedPath.length() > prefix.length() && storedPath.regionMatches(true, 0, prefix, 0, prefix.length())) {
                    String name = storedPath.substring(prefix.length()).split("/")[0];
                    if (!subDirs.contains(name)) {
                        subDirs.add(name);
                    }
                }
            }
        }
        return subDirs;
    }

    private void localPut(String path, String entry, Object value) {
        if (localStoreEnabled) {
            localStore.computeIfAbsent(normalize(path), p -> Collections.synchronizedMap(new TreeMap<>(String.CASE_INSENSITIVE_ORDER)))
                    .put(entry, value);
        }
    }

    private void checkNotInDowntime() throws IBusDirectoryException {
        if (isInDowntime()) {
            throw new IBusDirectoryException(I18N.translate("error.downtime", "The bus directory of environment={0} is in downtime", env));
        }
    }

    private static String normalize(String path) {
        String normalized = path == null ? "" : path.trim().replaceAll("/+", "/");
        if (!normalized.startsWith("/")) {
            normalized = "/" + normalized;
        }
        return normalized.length() > 1 && normalized.endsWith("/") ? normalized.substring(0, normalized.length() - 1) : normalized;
    }
}
