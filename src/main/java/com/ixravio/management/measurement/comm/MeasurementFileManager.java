/*
 * Lazily created singleton that keeps measurement state on disk: filter and service rules as
 * whole-file byte arrays in two hidden files under the user.home value from
 * MeasurementPropertyManager, and checkpoints through a CheckpointFile it delegates to. Both rule
 * paths are fixed at class initialization. Read and write errors are logged rather than thrown, so
 * callers see a null result or an unchanged file instead of an exception.
 */
package com.ixravio.management.measurement.comm;

import com.ixravio.management.logging.ManagementLogger;
import com.ixravio.management.measurement.Checkpoint;
import com.ixravio.management.measurement.file.MeasurementPropertyManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MeasurementFileManager {
    private static MeasurementFileManager manager = null;
    private static final Logger logger = ManagementLogger.getLogger("com.ixravio.management.measurement.file");

    private static final String filterFilePath = MeasurementPropertyManager.getInstance().get("user.home") +
        "/.filterRule.measurement";
    private static final String serviceFilePath = MeasurementPropertyManager.getInstance().get("user.home") +
        "/.serviceRule.measurement";


    private final CheckpointFile checkpointFile = new CheckpointFile();

    /**
     * Synchronized on the class so concurrent first calls create only one instance.
     */
    public synchronized static MeasurementFileManager getInstance() {
        if (manager == null) {
            manager = new MeasurementFileManager();
        }
        return manager;
    }

    public void persistCheckpoints(final Object checkpoints) {
        // Checkpoints are handed to CheckpointFile's schedule method in whatever form the caller
        // decoded them.
        checkpointFile.schedule(checkpoints);
    }
    public void persistFilterRule(final byte [] data) {
        writePersistenceFile(data, filterFilePath);
    }
    public void persistServiceRule(final byte [] data) {
        writePersistenceFile(data, serviceFilePath);
    }
    public void flushCheckpoints() {
        checkpointFile.flushCheckpoints();
    }

    public Checkpoint [] retrieveCheckpoints() {
        return checkpointFile.retrieveCheckpoints();
    }
    public byte [] retrieveFilterRule() {
        return retrievePersistenceFile(filterFilePath);
    }
    public byte [] retrieveServiceRule() {
        return retrievePersistenceFile(serviceFilePath);
    }

    /**
     * Returns null when the file does not exist or reading fails, and a zero-length array for an
     * empty file. It reads in passes sized by available(), appending each buffer, until
     * available() reports zero. The stream is closed in finally, with close errors ignored.
     */
    private byte [] retrievePersistenceFile(final String filePath) {
        byte[] result = null;
        FileInputStream istream = null;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                istream = new FileInputStream(file);
                if (istream != null) {
                    ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                    DataOutputStream dataOutStream = new DataOutputStream(byteOut);
                    for (int size = istream.available(); size > 0; size = istream.available()) {
                        byte [] buf = new byte[size];
                        istream.read(buf);
                        dataOutStream.write(buf);
                    }
                    result = byteOut.toByteArray();
                }
            }
        } catch (final FileNotFoundException fnfe) {
            final String error =
                new StringBuffer("Unable to locate and retrieve persistence file: ").append(filePath).toString();
            logger.logp(Level.CONFIG, getClass().getName(), "retrievePersistenceFile", error, fnfe);

        } catch (final IOException ioe) {
            final String error =
                new StringBuffer("Unable to retrieve persistence file: ").append(filePath).toString();
            logger.logp(Level.CONFIG, getClass().getName(), "retrievePersistenceFile", error, ioe);
        } finally {
            try {
                if (istream != null) {
                    istream.close();
                }
            }
            catch (final IOException ioe) {
            }
        }
        return result;
    }

    /**
     * Opens with append false, so each call replaces the whole file with data. Failures to open,
     * write or close are logged at SEVERE under the method name run and are not rethrown.
     */
    private void writePersistenceFile(final byte [] data, final String filePath) {
        FileOutputStream ostream = null;
        File file = null;
        try {
            file = new File(filePath);
            ostream = new FileOutputStream(file, false);
            ostream.write(data);
            ostream.flush();
        } catch (final FileNotFoundException fnfe) {
            final String loadError = new StringBuffer("Unable to load data into persistence file: ").
                append(filePath).toString();
            logger.logp(Level.SEVERE, getClass().getName(), "run", loadError, fnfe);
        } catch (final IOException ioe) {
            final String loadError = new StringBuffer("Unable to load data into persistence file: ").
                append(filePath).toString();
            logger.logp(Level.SEVERE, getClass().getName(), "run", loadError, ioe);
        } finally {
            if (ostream != null) {
                try {
                    ostream.close();
                } catch (final IOException ioe) {
                    final String closeError = new StringBuffer("Unable to close output stream to persistence file ").
                        append(filePath).toString();
                    logger.logp(Level.SEVERE, getClass().getName(), "run",
                            closeError, ioe);
                }
            }
        }
    }
}
