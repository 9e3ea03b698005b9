package com.ixravio.careaware.ibus.connection.impl;

import com.ixravio.careaware.ibus.connection.ConnectionConfig;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.message.IBusMessage;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The downtime store of a publisher: messages that could not be published are written to disk,
 * in order, and a background thread hands them to {@link #forwardMessages(List)} until it
 * succeeds. The store is in downtime while it holds messages; messages published meanwhile are
 * stored too, so that they keep their order. Messages left on disk by an earlier run are sent
 * when the store is created.
 * <p>
 * The store lives in the directory {@code <ibus.connection.persist.path>/<name>/<environment>} and
 * holds at most {@code ibus.connection.persist.size} kilobytes.
 */
public abstract class ClientPersistence implements Closeable {
    private static final I18N I18N = I18NFactory.createI18N(ClientPersistence.class);
    private static final String SUFFIX = ".msg";
    private static final int BATCH_SIZE = 100;

    private final File directory;
    private final long maxBytes;
    private final long retryIntervalMillis;
    private final ScheduledExecutorService forwarder;
    private long sequence;
    private long storedBytes;
    private volatile boolean inDowntime;

    /**
     * @param loader the connection's object loader, which holds its {@link ConnectionConfig}
     * @param name the name of the store, unique among the stores of a process
     */
    protected ClientPersistence(ObjectLoader loader, String name) {
        ConnectionConfig config = loader.lookup(ConnectionConfig.class);
        ConnectionConfig.ClientPersistenceConfig persistConfig = config.clientPersistence();
        this.directory = new File(new File(persistConfig.getPath(), name), config.getEnvironment().replaceAll("[^A-Za-z0-9._-]", "_"));
        this.maxBytes = persistConfig.getMaxSize() * 1024L;
        this.retryIntervalMillis = persistConfig.getRetryInterval(TimeUnit.MILLISECONDS);
        this.forwarder = Executors.newSingleThreadScheduledExecutor(InternalUtils.nonContextualThreadFactory(
                "iBus Downtime Store - " + config.getEnvironment()));
        synchronized (this) {
            for (File file : storedFiles()) {
                storedBytes += file.length();
                sequence = Math.max(sequence, Long.parseLong(file.getName().substring(0, file.getName().length() - SUFFIX.length())));
            }
            if (storedBytes > 0) {
                I18N.log("log.storeFound", "Found messages of an earlier run in downtime store={0}. Forwarding them.", directory);
                startDowntime();
            }
        }
    }

    /**
     * Publishes the given messages, in order, and returns once the broker has taken all of them.
     *
     * @throws Exception if any of them was not taken; all of them stay in the store
     */
    protected abstract void forwardMessages(List<IBusMessage> messages) throws Exception;

    public boolean isInDowntime() {
        return inDowntime;
    }

    /**
     * Stores the message behind those already stored and starts the downtime.
     *
     * @throws IBusConnectionException if the store is full or writing fails
     */
    public synchronized void persistMessage(IBusMessage message) throws IBusConnectionException {
        if (storedBytes >= maxBytes) {
            throw new IBusConnectionException(I18N.translate("error.storeFull",
                    "Downtime store={0} is full. Message id={1} is lost.", directory, message.getId()));
        }
        File file = new File(directory, String.format("%020d%s", ++sequence, SUFFIX));
        try {
            if (!directory.isDirectory() && !directory.mkdirs()) {
                throw new IOException("Cannot create directory " + directory);
            }
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(message);
            }
        } catch (IOException e) {
            file.delete();
            throw new IBusConnectionException(I18N.translate("error.persist",
                    "Failed to write message id={0} to downtime store={1}", message.getId(), directory), e);
        }
        storedBytes += file.length();
        startDowntime();
    }

    @Override
    public void close() {
        IBusUtils.shutdownExecutor(forwarder, 5, TimeUnit.SECONDS);
    }

    private void startDowntime() {
        if (!inDowntime) {
            inDowntime = true;
            forwarder.schedule(this::forward, retryIntervalMillis, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Forwards the stored messages batch by batch. Each batch is removed from disk once it has
     * been taken; on a failure the rest waits for the next attempt.
     */
    private void forward() {
        try {
            while (true) {
                List<File> batch;
                synchronized (this) {
                    batch = storedFiles();
                    if (batch.isEmpty()) {
                        inDowntime = false;
                        I18N.log("log.downtimeEnd", "Downtime store={0} is empty. Publishing directly again.", directory);
                        return;
                    }
                }
                batch = batch.subList(0, Math.min(BATCH_SIZE, batch.size()));
                List<IBusMessage> messages = new ArrayList<>(batch.size());
                for (File file : batch) {
                    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                        messages.add((IBusMessage) in.readObject());
                    } catch (IOException | ClassNotFoundException e) {
                        I18N.trace("Setting aside unreadable message file={0} in downtime store={1}", e, file, directory);
                        synchronized (this) {
                            storedBytes -= file.length();
                            if (!file.renameTo(new File(directory, file.getName() + ".unreadable"))) {
                                file.delete();
                            }
                        }
                    }
                }
                forwardMessages(messages);
                synchronized (this) {
                    for (File file : batch) {
                        storedBytes -= file.length();
                        file.delete();
                    }
                }
                I18N.trace("Forwarded {0} messages from downtime store={1}", messages.size(), directory);
            }
        } catch (Exception e) {
            I18N.trace("Forwarding messages from downtime store={0} failed. Trying again in {1} ms.", e, directory, retryIntervalMillis);
            forwarder.schedule(this::forward, retryIntervalMillis, TimeUnit.MILLISECONDS);
        }
    }

    private List<File> storedFiles() {
        File[] files = directory.listFiles((dir, fileName) -> fileName.endsWith(SUFFIX));
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files);
        return new ArrayList<>(Arrays.asList(files));
    }
}
