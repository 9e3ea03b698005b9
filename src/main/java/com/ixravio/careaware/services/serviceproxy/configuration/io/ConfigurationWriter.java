package com.ixravio.careaware.services.serviceproxy.configuration.io;

import com.ixravio.careaware.core.CareAwareException;
import com.ixravio.careaware.core.bindings.marshalling.CareAwareMarshallingExecption;
import com.ixravio.careaware.core.bindings.marshalling.impl.xml.MDBusServiceMarshaller;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationPathRaw;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationTypeRaw;
import com.ixravio.careaware.encryption.Cypher;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.icommand.ContextData;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

/**
 * Class to write a backup file that contains the configuration data for a group
 * of Types
 * 
 */
public class ConfigurationWriter implements Closeable {
    private static final DateFormat FORMAT = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG,
            Locale.ENGLISH);
    private static final I18N I18N = I18NFactory.createI18N(ConfigurationWriter.class);
    private static final int ENCRYPTION_METHOD = 2;
    private final File targetFile;
    private final File tempFile;
    private final ZipOutputStream zos;
    private final Set<String> writtenTypes = new HashSet<>();
    private final Set<String> writtenPaths = new HashSet<>();
    private boolean noError;

    /**
     * Create a configuration writer that will write to the give file
     * 
     * @param env the name of the environment that the data is being backed up
     * from
     * @param file the file to write the backup to
     * @throws IOException if there is a problem with file
     */
    public ConfigurationWriter(final String env, final File file) throws IOException {
        this.targetFile = file;
        this.tempFile = new File(file.getAbsolutePath() + "_temp");
        this.zos = new ZipOutputStream(new FileOutputStream(this.tempFile));
        try {
            // Write various informational entries to file
            this.writeEntry("version-ibus-internal", "1.0", false);
            this.writeEntry("environment", env, false);
            final String time;
            synchronized (FORMAT) {
                time = FORMAT.format(new Date());
            }
            this.writeEntry("time", time, false);
            this.noError = true;
        } finally {
            if (!this.noError) {
                // Close the stream if there was an error so file handles are
                // not left open
                this.close();
            }
        }
    }

    @Override
    public void close() {
        IBusUtils.close(this.zos);
        if (this.noError) {
            this.targetFile.delete();
            if (!this.tempFile.renameTo(this.targetFile)) {
                throw new UncheckedIOException(new IOException(I18N.translate("error.rename",
                        "Unable to write backup file: {0}", this.targetFile.getAbsolutePath())));
            }
        } else {
            this.tempFile.delete();
        }
    }

    /**
     * Write the user entry to the zip file
     * 
     * @param user the user to write into zip file
     * @throws IOException if there is a problem with file
     */
    public void writeUser(final String user) throws IOException {
        this.noError = false;
        this.writeEntry("user", user, false);
        this.noError = true;
    }

    /**
     * Write the comment entry to the zip file
     * 
     * @param comment the comment to write into zip file
     * @throws IOException if there is a problem with file
     */
    public void writeComment(final String comment) throws IOException {
        this.noError = false;
        this.writeEntry("comment", comment, false);
        this.noError = true;
    }

    /**
     * Write the fullBackup entry to the zip file
     * 
     * @param isFullBackup true if this is a full backup, false otherwise
     * @throws IOException if there is a problem with file
     */
    public void writeIsFullBackup(final Boolean isFullBackup) throws IOException {
        this.noError = false;
        this.writeEntry("fullBackup", isFullBackup.toString(), false);
        this.noError = true;
    }

    /**
     * Return the noError
     * 
     * @return the noError
     */
    protected boolean getNoError() {
        return this.noError;
    }

    /**
     * Write details for the Configuration types to the file
     * 
     * @param types the types to write to the file
     * @throws IOException in case of an error
     */
    public void writeTypes(final Collection<ConfigurationTypeRaw> types) throws IOException {
        this.noError = false;
        final MDBusServiceMarshaller marshaller = new MDBusServiceMarshaller();
        for (final ConfigurationTypeRaw type : types) {
            if (!this.writtenTypes.add(type.getTypeID())) {
                throw new ZipException(I18N.translate("duplicateType", "Duplicate type entry :{0}", type.getTypeID()));
            }
            // Write the schema
            this.writeEntry("types/" + type.getTypeID() + "/schema", type.getSchema(), false);
            try {
                // Write the type information
                this.writeEntry("types/" + type.getTypeID() + "/type_data", marshaller
                        .serialize(new ContextData(type), ContextData.class).toString(), false);
            } catch (final CareAwareMarshallingExecption e) {
                throw new ZipException(I18N.translate("error.serialize",
                        "Error while serializing context data for type: {0}", type.getTypeID()));
            }
        }
        this.noError = true;
    }

    /**
     * Write the configuration paths to the file
     * 
     * @param paths the paths to write
     * @throws IOException in case of an error
     */
    public void writePaths(final Collection<ConfigurationPathRaw> paths) throws IOException {
        this.noError = false;
        for (final ConfigurationPathRaw path : paths) {
            // Get the path key
            final String key =
                    "types/" + path.getTypeID() + "/paths/" + path.getPath() + (path.getPath().isEmpty() ? "" : "/")
                            + "config";
            if (!this.writtenPaths.add(path.getKey())) {
                throw new ZipException(I18N.translate("duplicatePath", "Duplicate path entry :{0}", path.getKey()));
            }
            // Write the path
            this.writeEntry(key, path.getConfiguration(), true);
        }
        this.noError = true;
    }

    /**
     * Write an entry to the zip file
     * 
     * @param path the path to write the data to
     * @param configuration the configuration data for this path
     * @param encrypt whether to encrypt the value or not. True means encrypt;
     * false mean skip encryption
     * @throws IOException if there is a problem with file
     */
    private void writeEntry(final String path, final String configuration, final boolean encrypt) throws IOException {
        this.zos.putNextEntry(new ZipEntry(path));
        try {
            if (encrypt) {
                // Do the required compression and encryption before writing to
                // the file
                this.zos.write(encrypt(path, compress((configuration == null ? "" : configuration)
                        .getBytes(StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8));
            } else {
                // Write without any changes
                this.zos.write((configuration == null ? "" : configuration).getBytes(StandardCharsets.UTF_8));
            }
        } catch (final CareAwareException e) {
            throw new IOException(I18N.translate("error.encrypt", "Error in encryption for path: {0}", path), e);
        }
    }

    /**
     * Encrypt the given configuration value using the given key
     * 
     * @param key the key that is used to encrypt the given configuration
     * @param configuration the configuration value to be encrypted
     * @return the encrypted configuration value
     * @throws CareAwareException if there is a problem with encryption
     */
    private static String encrypt(final String key, final byte[] configuration) throws CareAwareException {
        return Cypher.encrypt(key.getBytes(StandardCharsets.UTF_8), configuration, ENCRYPTION_METHOD);
    }

    /**
     * Deflate the given configuration value using gzip compression
     * 
     * @param configuration the configuration value to be compressed
     * @return the compressed configuration value
     * @throws IOException if there is a problem with compression
     */
    private static byte[] compress(final byte[] configuration) throws IOException {
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        final GZIPOutputStream gz = new GZIPOutputStream(bos);
        gz.write(configuration);
        gz.close();
        return bos.toByteArray();
    }

}
