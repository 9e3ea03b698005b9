package com.ixravio.careaware.services.serviceproxy.configuration.io;

import com.ixravio.careaware.core.CareAwareException;
import com.ixravio.careaware.core.bindings.marshalling.CareAwareMarshallingExecption;
import com.ixravio.careaware.core.bindings.marshalling.impl.xml.MDBusServiceMarshaller;
import com.ixravio.careaware.datamodel.configuration.ConfigurationPath;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationPathRaw;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationTypeRaw;
import com.ixravio.careaware.encryption.Cypher;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.icommand.ContextData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;

/**
 * Class to read a backup file that contains the configuration data for a group
 * of Types
 * 
 */
public class ConfigurationReader implements Closeable {
    private static final I18N I18N = I18NFactory.createI18N(ConfigurationReader.class);
    private static final int ENCRYPTION_METHOD = 2;
    private final ZipFile zFile;

    /**
     * Create a configuration reader for the given zip file
     * 
     * @param file the file to read from
     * @throws IOException if there is a problem with the file
     */
    public ConfigurationReader(final File file) throws IOException {
        this.zFile = new ZipFile(file);
        try {
            // Check if it is a backup file
            if (readEntry("version-ibus-internal", false).isEmpty()) {
                throw new ZipException(I18N.translate("error.notBackupFile",
                        "The given file: {0} is not a backup file.", file.getAbsolutePath()));
            }
            // Check if it is a 1.x version
            if (!readEntry("version-ibus-internal", false).startsWith("1.")) {
                throw new ZipException(I18N.translate("error.oldFile",
                        "File: {0} is out of date as it has an old version.", file.getAbsolutePath()));
            }
        } catch (final IOException | RuntimeException e) {
            this.zFile.close();
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        this.zFile.close();
    }

    /**
     * Read the value of the environment entry
     * 
     * @return the string value of the environment
     * @throws IOException if there is a problem with file
     */
    public String readEnvironment() throws IOException {
        return this.readEntry("environment", false);
    }

    /**
     * Read the value of the time entry
     * 
     * @return the string value of the time
     * @throws IOException if there is a problem with file
     */
    public String readTime() throws IOException {
        return this.readEntry("time", false);
    }

    /**
     * Read the value of the user entry
     * 
     * @return the string value of the user
     * @throws IOException if there is a problem with file
     */
    public String readUser() throws IOException {
        return this.readEntry("user", false);
    }

    /**
     * Read the value of the comment entry
     * 
     * @return the string value of the comment
     * @throws IOException if there is a problem with file
     */
    public String readComment() throws IOException {
        return this.readEntry("comment", false);
    }

    /**
     * Read the value of the fullBackup entry
     * 
     * @return true if the value of the fullBackup is not set or its value is
     *     "true"; false in any other case.
     * @throws IOException if there is a problem with file
     */
    public boolean readIsFullBackup() throws IOException {
        final String fullBackupValue = readEntry("fullBackup", false).trim();
        return fullBackupValue.isEmpty() || fullBackupValue.equalsIgnoreCase("true");
    }

    /**
     * Read a single configuration path
     * 
     * @param path the path to read
     * @return structure containing the configuration path or null if the path
     *     does not exist
     * @throws IOException if there is a problem with file
     */
    public ConfigurationPathRaw readPath(final ConfigurationPath path) throws IOException {
        // Read the configuration value and its schema
        final String config = this.readEntryInternal(
                "types/" + path.getTypeID() + "/paths/" + path.getPath() + (path.getPath().isEmpty() ? "" : "/")
                        + "config", true);
        final String schema = this.readEntryInternal("types/" + path.getTypeID() + "/schema", false);
        if (config == null) {
            // If the configuration value does not exist, then return null
            return null;
        }
        return new ConfigurationPathRaw(new ConfigurationTypeRaw(path.getType(), schema), path.getPath(), config);
    }

    /**
     * Read paths for the given list of types
     * 
     * @param typeIDs the type ids to read Configuration paths for
     * @return the list of configuration paths for the given types
     * @throws IOException if there is a problem with file
     */
    public List<ConfigurationPathRaw> readPaths(final Collection<String> typeIDs) throws IOException {
        final Enumeration<? extends ZipEntry> entries = this.zFile.entries();
        final Map<String, List<ConfigurationPathRaw>> pathsByType = new LinkedHashMap<>();
        final Map<String, String> schemas = new HashMap<>();
        final Map<String, ContextData> typeData = new HashMap<>();
        // Parse in the zip file for the given types
        while (entries.hasMoreElements()) {
            final ZipEntry entry = entries.nextElement();
            final String typeID = getTypeId(entry.getName());
            if (typeID != null && typeIDs.contains(typeID)) {
                final String value = this.readEntry(entry, entry.getName().endsWith("/config"));
                if ("".equals(value)) {
                    continue;
                }
                if (entry.getName().endsWith("/schema")) {
                    // Set the schema
                    schemas.put(typeID, value);
                } else if (entry.getName().endsWith("/type_data")) {
                    // Deserialize the context data
                    if (value != null) {
                        try {
                            typeData.put(typeID,
                                    (ContextData) new MDBusServiceMarshaller().deserialize(value, ContextData.class));
                        } catch (final CareAwareMarshallingExecption e) {
                            final ZipException ex = new ZipException(
                                    I18N.translate("error.deserialize",
                                            "Error while deserializing to context data for type: {0}", typeID));
                            ex.initCause(e);
                            throw ex;
                        }
                    }
                } else if (entry.getName().endsWith("/config")) {
                    // Get the path name
                    final int pathStart = "types".length() + typeID.length() + 8;
                    final String path =
                            entry.getName().substring(pathStart, Math.max(pathStart, entry.getName().length() - 7));
                    // Add the path data
                    IBusUtils.addToList(pathsByType, typeID, new ConfigurationPathRaw(typeID, path, value));
                }
            }
        }
        final List<ConfigurationPathRaw> result = new ArrayList<>();
        for (final Map.Entry<String, List<ConfigurationPathRaw>> entry : pathsByType.entrySet()) {
            final String id = entry.getKey();
            // Create a new configuration type
            final ConfigurationTypeRaw type = new ConfigurationTypeRaw(id, schemas.get(id));
            type.copy(typeData.get(id));
            for (final ConfigurationPathRaw path : entry.getValue()) {
                // Add each path to the result
                result.add(new ConfigurationPathRaw(type, path.getPath(), path.getConfiguration()));
            }
        }
        return result;
    }

    /**
     * Read all the type ids currently there
     * 
     * @return sorted collection of found type ids
     * @throws IOException if there is a problem with file
     */
    public List<String> readAllTypeIDs() throws IOException {
        // Parse to get all the type ids
        final Enumeration<? extends ZipEntry> entries = this.zFile.entries();
        final Set<String> typeIDs = new LinkedHashSet<>();
        while (entries.hasMoreElements()) {
            final ZipEntry entry = entries.nextElement();
            if (entry.getName().indexOf("/paths") != -1) {
                final String id = getTypeId(entry.getName());
                if (id != null) {
                    typeIDs.add(id);
                }
            }
        }
        final List<String> result = new ArrayList<>(typeIDs);
        Collections.sort(result);
        return result;
    }

    /**
     * Read all the configuration types from the zip file
     * 
     * @return all the types found in the zip file
     * @throws IOException if there is a problem with file
     */
    public List<ConfigurationTypeRaw> readAllTypes() throws IOException {
        // Parse to get the type data
        final Enumeration<? extends ZipEntry> entries = this.zFile.entries();
        final List<String> typeIDs = this.readAllTypeIDs();
        final Map<String, String> schemas = new HashMap<>();
        final Map<String, ContextData> typeData = new HashMap<>();
        while (entries.hasMoreElements()) {
            final ZipEntry entry = entries.nextElement();
            final String typeID = getTypeId(entry.getName());
            if (typeID != null && typeIDs.contains(typeID)) {
                final String value = this.readEntry(entry, false);
                if (entry.getName().endsWith("/schema")) {
                    // Set the schema
                    schemas.put(typeID, value);
                } else if (entry.getName().endsWith("/type_data")) {
                    // Deserialize the type data
                    if (value != null) {
                        try {
                            typeData.put(typeID,
                                    (ContextData) new MDBusServiceMarshaller().deserialize(value, ContextData.class));
                        } catch (final CareAwareMarshallingExecption e) {
                            final ZipException ex = new ZipException(
                                    I18N.translate("error.deserialize",
                                            "Error while deserializing to context data for type: {0}", typeID));
                            ex.initCause(e);
                            throw ex;
                        }
                    }
                }
            }
        }
        // Add all the types with the correct type data
        final List<ConfigurationTypeRaw> list = new ArrayList<>();
        for (final String typeID : typeIDs) {
            final ConfigurationTypeRaw type = new ConfigurationTypeRaw(typeID, schemas.get(typeID));
            type.copy(typeData.get(typeID));
            list.add(type);
        }
        return list;
    }

    /**
     * Get the type id for the given path key
     * 
     * @param key the path key to get the type id for
     * @return the type id or null if cannot get one
     */
    private static String getTypeId(final String key) {
        final int index = key.indexOf('/', "types/".length());
        if (!key.startsWith("types/") || index < ("types/".length() + 1)) {
            return null;
        }
        return key.substring("types/".length(), index);
    }

    /**
     * Read a entry from the zip file, defaults to empty string if missing
     * 
     * @param name the name of the entry to read
     * @param decrypt true if the entry data should be decrypted else false
     * @return the value of the entry
     * @throws IOException if there is a problem with file
     */
    private String readEntry(final String name, final boolean decrypt) throws IOException {
        final String value = this.readEntryInternal(name, decrypt);
        return value == null ? "" : value;
    }

    /**
     * Read the value of the given zip entry
     * 
     * @param entry the entry to read
     * @param decrypt the decrypt the data present in this entry
     * @return the value of the entry
     * @throws IOException if there is a problem with file
     */
    private String readEntry(final ZipEntry entry, final boolean decrypt) throws IOException {
        final InputStream in = this.zFile.getInputStream(entry);
        if (in != null) {
            // Read using the input stream
            try {
                final byte[] buffer = new byte[2048];
                final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int read = 0;
                while ((read = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, read);
                }
                final String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                final String value = decrypt ? decrypt(entry.getName(), text) : text;
                return value.isEmpty() ? null : value;
            } catch (final CareAwareException e) {
                throw new IOException(I18N.translate("error.decrypt", "Error in decryption for entry: {0}",
                        entry.getName()), e);
            } finally {
                in.close();
            }
        }
        return "";
    }

    /**
     * Read the value of the entry
     * 
     * @param name name of the entry to read
     * @param decrypt the decrypt the data present in this entry
     * @return the value of the entry
     * @throws IOException if there is a problem with file
     */
    private String readEntryInternal(final String name, final boolean decrypt) throws IOException {
        final ZipEntry entry = this.zFile.getEntry(name);
        if (entry != null) {
            return this.readEntry(entry, decrypt);
        }
        return null;
    }

    /**
     * Decrypt the value given and decompress it (provided it was compressed using
     * gzip compression).
     * 
     * @param key the key that was used to encrypt the data
     * @param configuration the encrypted compressed configuration value
     * @return the decompressed configuration value
     * @throws CareAwareException if there is a problem with decryption
     * @throws IOException if there is a problem with decompression
     */
    private static String decrypt(final String key, final String configuration) throws CareAwareException, IOException {
        return new String(decompress(Cypher.decrypt(key.getBytes(StandardCharsets.UTF_8), configuration,
                ENCRYPTION_METHOD)), StandardCharsets.UTF_8);
    }

    /**
     * Inflate the given configuration value (provided it was deflated using gzip
     * compression).
     * 
     * @param configuration the compressed configuration value
     * @return the decompressed configuration value
     * @throws IOException if there is a problem with decompression
     */
    private static byte[] decompress(final byte[] configuration) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        IOUtils.copy(new GZIPInputStream(new ByteArrayInputStream(configuration)), out);
        return out.toByteArray();
    }

}
