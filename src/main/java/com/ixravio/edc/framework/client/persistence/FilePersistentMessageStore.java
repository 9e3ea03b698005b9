/*
 * Keeps messages as files in one directory, one Java-serialized file per message, each named by a
 * zero-padded sequence number so that name order is put order. init creates the directory and
 * restores the highest sequence number. put, get and purge then go through files(), which lists
 * and sorts the .msg files anew on every call. close clears the directory, so file operations fail
 * until init runs again.
 */
package com.ixravio.edc.framework.client.persistence;

import com.ixravio.system.i18n.util.ResourceAssistant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The persistent message store: each message is a file in the directory of the store's
 * configuration (location, then the store name), named by its sequence number, so that the messages
 * are read back in the order they were put and survive a restart. The store holds at most the
 * configured maximum size (in kilobytes) of message files.
 */
@Deprecated
public class FilePersistentMessageStore implements PersistentMessageStore {

    private static final String SUFFIX = ".msg";

    private File m_directory;

    private long m_maxBytes;

    private int m_batchSize;

    private long m_sequence;

    @Override
    public synchronized int init(PersistentMessageStoreConfig _config) throws PersistentMessageStoreException {
        m_directory = new File(_config.getLocation(), _config.getName());
        if (!m_directory.isDirectory() && !m_directory.mkdirs()) {
            throw new PersistentMessageStoreException(resource(".error.directory", m_directory));
        }
        // The maximum is configured in kilobytes, e.g. 512 gives 524288 bytes, and the 1024L makes
        // the product a long.
        m_maxBytes = _config.getMaxSize() * 1024L;
        m_batchSize = _config.getBatchSize();
        int total = 0;
        for (File file : files()) {
            // Strips the suffix and parses the rest, e.g. 00000000000000000042.msg gives 42, so
            // the next put continues after it. A .msg name that isn't a number makes init throw
            // NumberFormatException.
            m_sequence = Math.max(m_sequence, Long.parseLong(file.getName().substring(0, file.getName().length() - SUFFIX.length())));
            total += file.length();
        }
        return total;
    }

    @Override
    public synchronized void close() {
        // Clearing the directory closes the store: files() then throws, so size, put, get and
        // purge fail, and cleanup does nothing.
        m_directory = null;
    }

    @Override
    public synchronized int size() throws PersistentMessageStoreException {
        return files().size();
    }

    @Override
    public synchronized void put(PersistedMessage _message) throws PersistentMessageStoreException {
        long used = 0;
        for (File file : files()) {
            used += file.length();
        }
        // Compares the bytes already stored, before this message is written, so one put may take
        // the store past the limit; with a maximum of 0 every put fails.
        if (used >= m_maxBytes) {
            throw new PersistentMessageStoreException(resource(".error.full", m_directory));
        }
        // The twenty-digit padding keeps name order equal to numeric order, e.g.
        // 00000000000000000009.msg sorts before 00000000000000000010.msg.
        File file = new File(m_directory, String.format("%020d%s", ++m_sequence, SUFFIX));
        Map<String, Object> params = _message.getCustomParams() == null ? null : new HashMap<String, Object>(_message.getCustomParams());
        // The array holds channel, priority, data and params in that order, and get reads the same
        // indexes, so both must change together.
        Object[] content = {_message.getChannel(), _message.getPriority(), _message.getData(), params};
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(content);
        } catch (IOException e) {
            // Removes the partly written file so that get never meets it.
            file.delete();
            throw new PersistentMessageStoreException(resource(".error.write", file, e.getMessage()), e);
        }
    }

    /**
     * @return the oldest messages, at most the configured batch size of them
     */
    @Override
    public List<PersistedMessage> get() throws PersistentMessageStoreException {
        return get(m_batchSize);
    }

    @Override
    public synchronized List<PersistedMessage> get(int _count) throws PersistentMessageStoreException {
        List<PersistedMessage> messages = new ArrayList<PersistedMessage>();
        for (File file : files()) {
            // Checked before a file is opened, so at most _count files are read; a count of 0 or
            // less returns an empty list.
            if (messages.size() >= _count) {
                break;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                Object[] content = (Object[]) in.readObject();
                @SuppressWarnings("unchecked")
                Map<String, ?> params = (Map<String, ?>) content[3];
                messages.add(new PersistedMessage(file.getName(), (String) content[0], (Short) content[1], content[2], params));
            } catch (IOException | ClassNotFoundException e) {
                throw new PersistentMessageStoreException(resource(".error.read", file, e.getMessage()), e);
            }
        }
        return messages;
    }

    @Override
    public synchronized void purge(List<String> _idList) throws PersistentMessageStoreException {
        for (String id : _idList) {
            File file = new File(m_directory, id);
            // Ids with no file are skipped, so purging an id twice is harmless; a failed delete
            // stops the loop and leaves later ids untouched.
            if (file.exists() && !file.delete()) {
                throw new PersistentMessageStoreException(resource(".error.delete", file));
            }
        }
    }

    @Override
    public synchronized void purgeAll() throws PersistentMessageStoreException {
        List<String> ids = new ArrayList<String>();
        for (File file : files()) {
            ids.add(file.getName());
        }
        purge(ids);
    }

    /**
     * Removes the directory of the store once it holds no messages.
     */
    @Override
    public synchronized void cleanup() {
        // File.delete removes only an empty directory, so this does nothing while message files
        // remain.
        if (m_directory != null) {
            m_directory.delete();
        }
    }

    private List<File> files() throws PersistentMessageStoreException {
        if (m_directory == null) {
            throw new PersistentMessageStoreException(resource(".error.closed"));
        }
        // Other files in the directory are ignored, and a null from listFiles counts as no files.
        File[] files = m_directory.listFiles((_dir, _name) -> _name.endsWith(SUFFIX));
        List<File> sorted = files == null ? new ArrayList<File>() : new ArrayList<File>(Arrays.asList(files));
        sorted.sort((_a, _b) -> _a.getName().compareTo(_b.getName()));
        return sorted;
    }

    private static String resource(String _key, Object... _args) {
        return MessageFormat.format(ResourceAssistant.getString(FilePersistentMessageStore.class.getName() + _key), _args);
    }
}
