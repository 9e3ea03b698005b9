package com.ixravio.careaware.cloud.metrics.cgroups;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

/**
 * Utility responsible for reading the contents of a CGroup file from an absolute file path.
 */
class CGroupReader {

    /**
     * Fixed mount point; the package-private constructor accepts another root.
     */
    private static final Path ROOT = Paths.get("/sys/fs/cgroup");

    private final Path filePath;

    /**
     * Creates a new instance with the expected defaults.
     *
     * @param dirName The name of the CGroup directory to read from.
     * @param fileName The name of the file to read from.
     */
    public CGroupReader(final String dirName, final String fileName) {
        this(ROOT, dirName, fileName);
    }

    /**
     * Creates a new instance with the given root directory.
     *
     * @param root The root directory which CGroups live in.
     * @param dirName The name of the CGroup directory to read from.
     * @param fileName The name of the file to read from.
     */
    CGroupReader(final Path root, final String dirName, final String fileName) {
        // For example, "memory" and "memory.limit_in_bytes" resolve to
        // /sys/fs/cgroup/memory/memory.limit_in_bytes.
        this.filePath = root.resolve(dirName)
                .resolve(fileName);
    }

    /**
     * Reads the CGroup file's contents into memory and returns a list of strings for parsing.
     *
     * An IOException may be thrown if the file doesn't exist.
     *
     * @return The File contents.
     */
    List<String> read() throws IOException {
        // Reads as UTF-8 with line terminators stripped. An empty file gives an empty list, and a
        // missing file throws NoSuchFileException.
        return Files.readAllLines(filePath);
    }
}
