/*
 * Adapts the IBus directory to the MutableBusDirectory interface. connect loads the IBus directory
 * for the environment's base name and stores it in a volatile field. Every other operation reads
 * that field through directory(), which fails until a connect has succeeded. Each operation is one
 * IBus call or a short sequence of them, and wrap() turns IBusDirectoryException into
 * BusDirectoryException so callers see only the framework exception. A non-recursive delete or a
 * rename is built from several separate IBus calls rather than done as one step.
 */
package com.ixravio.edc.framework.client.compat;

import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.directory.IBusDirectory;
import com.ixravio.careaware.ibus.directory.IBusDirectoryException;
import com.ixravio.edc.framework.client.directory.BusDirectoryEntry;
import com.ixravio.edc.framework.client.directory.BusDirectoryException;
import com.ixravio.edc.framework.client.directory.MutableBusDirectory;
import com.ixravio.edc.framework.client.utils.EnvironmentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The bus directory of the COMPATIBILITY connection type: the IBus directory of the environment
 * ({@link IBusDirectory}, as the object loader of the environment gives it). Paths are directories,
 * entries are named values in them; a path with a name ({@link #createPath(String, String)}) is
 * the sub directory of that name.
 */
@Deprecated
public class CompatibilityBusDirectory implements MutableBusDirectory {

    /**
     * Set only by connect. It is volatile so a directory loaded on one thread is seen by the
     * others, and each user reads it once into a local so a reconnect cannot swap it in the middle
     * of an operation.
     */
    private volatile IBusDirectory m_directory;

    @Override
    public void connect(String _env) throws BusDirectoryException {
        try {
            // The environment is reduced to its base name before the loader starts. Any failure,
            // unchecked ones included, becomes a BusDirectoryException with the environment and
            // the cause message, and the directory from an earlier connect stays in place.
            m_directory = ObjectLoader.init(EnvironmentUtils.getBaseName(_env)).get(IBusDirectory.class);
        } catch (Exception e) {
            throw new BusDirectoryException(CompatibilityBusConnection.resource(".error.directory", _env, e.getMessage()), e);
        }
    }

    @Override
    public boolean isConnected() {
        IBusDirectory directory = m_directory;
        // Connected means a directory was loaded and it does not report downtime, so the result
        // can turn false and back to true without a new connect.
        return directory != null && !directory.isInDowntime();
    }

    @Override
    public List<String> getSubDirectories(String _path, boolean _resolveRefs) throws BusDirectoryException {
        try {
            return directory().listSubDirs(_path);
        } catch (IBusDirectoryException e) {
            throw wrap(e);
        }
    }

    @Override
    public List<BusDirectoryEntry> lookup(String _path) throws BusDirectoryException {
        try {
            List<BusDirectoryEntry> entries = new ArrayList<BusDirectoryEntry>();
            // Copies each name/value pair of the path into an entry, in the iteration order of the
            // map IBus returns; a path with no entries gives an empty list.
            for (Map.Entry<String, Object> entry : directory().listEntries(_path).entrySet()) {
                entries.add(new BusDirectoryEntry(entry.getKey(), entry.getValue()));
            }
            return entries;
        } catch (IBusDirectoryException e) {
            throw wrap(e);
        }
    }

    @Override
    public Object lookup(String _path, String _name) throws BusDirectoryException {
        try {
            return directory().getEntry(_path, _name);
        } catch (IBusDirectoryException e) {
            throw wrap(e);
        }
    }

    @Override
    public void createPath(String _path) throws BusDirectoryException {
        try {
            directory().createDir(_path);
        } catch (IBusDirectoryException e) {
            throw wrap(e);
        }
    }

    @Override
    public void createPath(String _path, String _name) throws BusDirectoryException {
        // Joins with exactly one slash: "/a" with "b" and "/a/" with "b" both give "/a/b". The
        // name itself is passed through unchanged.
        createPath(_path.endsWith("/") ? _path + _name : _path + "/" + _name);
    }

    @Override
    public void deletePath(String _path, boolean _recursive) throws BusDirectoryException {
        try {
            IBusDirectory directory = directory();
            // Without recursion, a path that holds either sub directories or entries is refused
            // before deleteDir is reached. With recursion, deleteDir is called on the path
            // directly.
            if (!_recursive && (!directory.listSubDirs(_path).isEmpty() || !directory.listEntries(_path).isEmpty())) {
                throw new BusDirectoryException(CompatibilityBusConnection.resource(".error.notEmpty", _path));
            }
            directory.deleteDir(_path);
        } catch (IBusDirectoryException e) {
            throw wrap(e);
        }
    }

    @Override
    public void createEntry(String _path, BusDirectoryEntry _busDirectoryEntry) throws BusDirectoryException {
        // Creating and updating are the same setEntry call, so creating a name that already exists
        // overwrites its value instead of failing.
        updateEntryValue(_path, _busDirectoryEntry);
    }

    @Override
    public void renameEntry(String _path, String _curName, String _newName) throws BusDirectoryException {
        try {
            IBusDirectory directory = directory();
            // The value is written under the new name before the old name is deleted, so a failing
            // delete leaves the value under both names rather than under neither. An entry that
            // already has the new name is overwritten.
            Object value = directory.getEntry(_path, _curName);
            directory.setEntry(_path, _newName, value);
            directory.deleteEntry(_path, _curName);
        } catch (IBusDirectoryException e) {
            throw wrap(e);
        }
    }

    @Override
    public void updateEntryValue(String _path, BusDirectoryEntry _busDirectoryEntry) throws BusDirectoryException {
        try {
            directory().setEntry(_path, _busDirectoryEntry.getName(), _busDirectoryEntry.getValue());
        } catch (IBusDirectoryException e) {
            throw wrap(e);
        }
    }

    @Override
    public void deleteEntry(String _path, String _entryName) throws BusDirectoryException {
        try {
            directory().deleteEntry(_path, _entryName);
        } catch (IBusDirectoryException e) {
            throw wrap(e);
        }
    }

    @Override
    public boolean isSubDirectoryPresent(String _path) throws BusDirectoryException {
        try {
            return directory().isDir(_path);
        } catch (IBusDirectoryException e) {
            throw wrap(e);
        }
    }

    private IBusDirectory directory() throws BusDirectoryException {
        // Reading the volatile field once makes the null check and the returned value refer to the
        // same directory.
        IBusDirectory directory = m_directory;
        if (directory == null) {
            throw new BusDirectoryException(CompatibilityBusConnection.resource(".error.notConnected"));
        }
        return directory;
    }

    private static BusDirectoryException wrap(IBusDirectoryException _e) {
        // Keeps the IBus message as the text and the IBus exception as the cause.
        return new BusDirectoryException(_e.getMessage(), _e);
    }
}
