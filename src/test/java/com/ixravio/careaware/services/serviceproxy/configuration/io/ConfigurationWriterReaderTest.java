/*
 * Tests that configuration types and paths written to a zip backup by ConfigurationWriter come
 * back unchanged from ConfigurationReader. The writer has to be closed before the reader opens the
 * file, so every write happens inside its own try-with-resources block. The tests cover a full
 * round trip, text that crosses read boundaries, a failed export that must leave no file behind,
 * and a zip that is not a backup and must be refused at open time.
 */
package com.ixravio.careaware.services.serviceproxy.configuration.io;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.ixravio.careaware.datamodel.configuration.ConfigurationPath;
import com.ixravio.careaware.datamodel.configuration.ConfigurationType;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationPathRaw;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationTypeRaw;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The zip export (ConfigurationWriter) and import (ConfigurationReader) of configuration types and
 * paths.
 */
class ConfigurationWriterReaderTest {

    /**
     * JUnit creates a new directory for each test and removes it afterwards, so no test sees
     * another test's zip.
     */
    @TempDir
    File dir;

    @Test
    void exportedTypesAndPathsAreImported() throws Exception {
        ConfigurationTypeRaw type = new ConfigurationTypeRaw("APP", "<schema/>");
        // The implementation type is written with the type and must come back through
        // getImplementationType.
        type.put(ConfigurationType.IMPLEMENTATION_TYPE, "context");
        File file = new File(dir, "backup.zip");
        // Closing the writer completes the zip, and the reader below depends on that.
        try (ConfigurationWriter writer = new ConfigurationWriter("prod", file)) {
            writer.writeUser("admin");
            writer.writeTypes(Collections.singletonList(type));
            // The empty sub-path is the type's root configuration and "site/ward" is a nested one;
            // they map to keys "APP" and "APP/site/ward".
            writer.writePaths(Arrays.asList(new ConfigurationPathRaw(type, "", "<root/>"),
                    new ConfigurationPathRaw(type, "site/ward", "<ward>north</ward>")));
        }
        // The nested path is stored under the entry "types/APP/paths/site/ward/config"; its bytes
        // do not contain the plain text "north", so the reader has to turn the stored form back
        // into the original text.
        try (ZipFile zip = new ZipFile(file)) {
            byte[] stored = zip.getInputStream(zip.getEntry("types/APP/paths/site/ward/config")).readAllBytes();
            assertThat(new String(stored, StandardCharsets.UTF_8)).doesNotContain("north");
        }

        try (ConfigurationReader reader = new ConfigurationReader(file)) {
            assertThat(reader.readEnvironment()).isEqualTo("prod");
            assertThat(reader.readUser()).isEqualTo("admin");
            // A backup that holds both types and paths reads back as a full backup.
            assertThat(reader.readIsFullBackup()).isTrue();
            List<ConfigurationTypeRaw> types = reader.readAllTypes();
            assertThat(types).extracting(ConfigurationTypeRaw::getTypeID).containsExactly("APP");
            assertThat(types.get(0).getSchema()).isEqualTo("<schema/>");
            assertThat(types.get(0).getImplementationType()).isEqualTo("context");
            List<ConfigurationPathRaw> paths = reader.readPaths(Collections.singleton("APP"));
            assertThat(paths).extracting(ConfigurationPath::getKey, ConfigurationPathRaw::getConfiguration)
                    .containsExactlyInAnyOrder(org.assertj.core.groups.Tuple.tuple("APP", "<root/>"),
                            org.assertj.core.groups.Tuple.tuple("APP/site/ward", "<ward>north</ward>"));
            assertThat(reader.readPath(new ConfigurationPath("APP", "site/ward")).getConfiguration()).isEqualTo("<ward>north</ward>");
            // A path that was never written reads as null, not as an exception.
            assertThat(reader.readPath(new ConfigurationPath("APP", "site/bed"))).isNull();
        }
    }

    @Test
    void nonAsciiTextLongerThanOneReadIsImportedUnchanged() throws Exception {
        // The odd-length prefix puts a two-byte character across every 2048-byte read.
        String comment = "<" + String.join("", Collections.nCopies(2000, "\u00e9"));
        File file = new File(dir, "accents.zip");
        try (ConfigurationWriter writer = new ConfigurationWriter("prod", file)) {
            writer.writeComment(comment);
        }

        try (ConfigurationReader reader = new ConfigurationReader(file)) {
            assertThat(reader.readComment()).isEqualTo(comment);
        }
    }

    @Test
    void aDuplicatePathFailsTheExportAndLeavesNoFile() throws Exception {
        File file = new File(dir, "duplicate.zip");
        // The writer is not in a try-with-resources block so that the failure can be asserted
        // first and close called afterwards.
        ConfigurationWriter writer = new ConfigurationWriter("prod", file);
        ConfigurationPathRaw path = new ConfigurationPathRaw("APP", "site", "<site/>");

        // Both list items give the same entry name, and a zip cannot hold a duplicate entry, so
        // the write fails with ZipException.
        assertThatThrownBy(() -> writer.writePaths(Arrays.asList(path, path))).isInstanceOf(ZipException.class);
        writer.close();

        // After the failed export, neither the target file nor the "_temp" file beside it is left
        // in place.
        assertThat(file).doesNotExist();
        assertThat(new File(dir, "duplicate.zip_temp")).doesNotExist();
    }

    @Test
    void aZipThatIsNoBackupIsRefused() throws Exception {
        File file = new File(dir, "other.zip");
        // A valid zip whose only entry is "readme", with none of the entries a backup has.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("readme"));
            zip.write("hello".getBytes(StandardCharsets.UTF_8));
        }

        // The constructor refuses the file itself, before any read method is called.
        assertThatThrownBy(() -> new ConfigurationReader(file)).isInstanceOf(ZipException.class);
    }
}
