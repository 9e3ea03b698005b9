/*
 * Keeps the bus file system on the local disk. connect reads the root configured for the
 * environment, creates it and stores its normalised absolute path, and disconnect clears it. Every
 * public operation maps its interface path to a local path through resolve(). resolve() fails when
 * not connected and rejects any path that normalises outside the root. Listings read one directory
 * level through children(), and toBusFile() maps a local file back to a root-relative interface
 * path with its times and size. I/O failures become BusFileSystemException with text from
 * resource().
 */
package com.ixravio.edc.framework.client.compat;

import com.ixravio.edc.framework.client.connection.BusConnectionParameter;
import com.ixravio.edc.framework.client.connection.ConnectionClient;
import com.ixravio.edc.framework.client.filesystem.BusFile;
import com.ixravio.edc.framework.client.filesystem.BusFileSystem;
import com.ixravio.edc.framework.client.filesystem.BusFileSystemException;
import com.ixravio.system.i18n.util.ResourceAssistant;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.input.BoundedInputStream;

/**
 * The bus file system of the COMPATIBILITY connection type. The IBus connection has no file system
 * of its own, so the files live in the directory that the connection parameter
 * {@link BusConnectionParameter#BUSCON_PARAM_FILE_SYSTEM_ROOT_LOC} names for the environment (a
 * directory shared by the clients of the environment). The absolute paths of the interface
 * ("/a/b") are taken below that root and cannot leave it.
 */
@Deprecated
public class CompatibilityBusFileSystem implements BusFileSystem {

    /**
     * Null when not connected. It is volatile so connect and disconnect on one thread are seen by
     * operations on others, and resolve reads it once into a local.
     */
    private volatile Path m_root;

    @Override
    public void connect(String _env) throws BusFileSystemException {
        String root = ConnectionClient.getConnectionParemeters(_env, BusConnectionParameter.BUSCON_PARAM_FILE_SYSTEM_ROOT_LOC);
        // An unset or empty root parameter fails the connect and keeps any root from an earlier
        // connect.
        if (root == null || root.length() == 0) {
            throw new BusFileSystemException(resource(".error.noRoot", _env));
        }
        // Made absolute and normalised, with relative roots taken against the working directory,
        // so the startsWith check in resolve compares like with like.
        Path path = Paths.get(root).toAbsolutePath().normalize();
        try {
            Files.createDirectories(path);
        } catch (IOException e) {
            throw new BusFileSystemException(resource(".error.io", root, e.getMessage()), e);
        }
        // Assigned only after the directory exists, so a failed connect never publishes a root
        // that is missing on disk.
        m_root = path;
    }

    @Override
    public void disconnect() {
        m_root = null;
    }

    @Override
    public String[] listDirectories(String _parentPath) throws BusFileSystemException {
        List<String> names = new ArrayList<String>();
        for (Path child : children(_parentPath)) {
            // Only directories are named, in the order of the directory stream, which is not
            // defined.
            if (Files.isDirectory(child)) {
                names.add(child.getFileName().toString());
            }
        }
        return names.toArray(new String[names.size()]);
    }

    @Override
    public String[] listFileNames(String _parentPath) throws BusFileSystemException {
        // Built from listFiles, so only regular files are named, in the same order as that
        // listing.
        BusFile[] files = listFiles(_parentPath);
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName();
        }
        return names;
    }

    @Override
    public BusFile[] listFiles(String _parentPath) throws BusFileSystemException {
        List<BusFile> files = new ArrayList<BusFile>();
        for (Path child : children(_parentPath)) {
            if (Files.isRegularFile(child)) {
                files.add(toBusFile(child));
            }
        }
        return files.toArray(new BusFile[files.size()]);
    }

    @Override
    public BusFile getFile(String _surPath, String _fileName) throws BusFileSystemException {
        Path file = resolve(join(_surPath, _fileName));
        // A directory or a missing path at the joined name both fail, with the joined path in the
        // message.
        if (!Files.isRegularFile(file)) {
            throw new BusFileSystemException(resource(".error.noFile", join(_surPath, _fileName)));
        }
        return toBusFile(file);
    }

    @Override
    public InputStream getFileInputStream(BusFile _busFile) throws BusFileSystemException {
        try {
            // The caller receives an open stream and must close it.
            return Files.newInputStream(resolve(_busFile.getFullName()));
        } catch (IOException e) {
            throw new BusFileSystemException(resource(".error.io", _busFile.getFullName(), e.getMessage()), e);
        }
    }

    @Override
    public boolean isDirectory(String _path) throws BusFileSystemException {
        return Files.isDirectory(resolve(_path));
    }

    @Override
    public boolean createDirectory(String _path) throws BusFileSystemException {
        Path dir = resolve(_path);
        // Returns false only when the directory already exists. A regular file at that path fails
        // in createDirectories with an I/O error instead.
        if (Files.isDirectory(dir)) {
            return false;
        }
        try {
            Files.createDirectories(dir);
            return true;
        } catch (IOException e) {
            throw new BusFileSystemException(resource(".error.io", _path, e.getMessage()), e);
        }
    }

    @Override
    public void renameDirectory(String _oldPath, String _newPath) throws BusFileSystemException {
        try {
            // Both ends are resolved below the root, so a directory can never be moved out of it.
            // Files.move without options fails if the target already exists.
            Files.move(resolve(_oldPath), resolve(_newPath));
        } catch (IOException e) {
            throw new BusFileSystemException(resource(".error.io", _oldPath, e.getMessage()), e);
        }
    }

    @Override
    public void uploadFile(BusFile _file, InputStream _stream, long _numOfBytes, boolean _overwrite)
        throws BusFileSystemException {
        Path file = resolve(_file.getFullName());
        // With overwrite off, an existing file is refused before anything is read from the stream.
        // With overwrite on, REPLACE_EXISTING below lets the copy replace the file.
        if (!_overwrite && Files.exists(file)) {
            throw new BusFileSystemException(resource(".error.exists", _file.getFullName()));
        }
        try {
            // Missing parent directories are created, so uploading "/x/y/z.bin" works before
            // "/x/y" exists.
            Files.createDirectories(file.getParent());
            // A negative count copies the stream to its end. Otherwise the bounded stream stops at
            // that many bytes: with 100, at most 100 bytes are written even if the stream holds
            // more. The caller's stream is left open.
            InputStream in = _numOfBytes < 0 ? _stream : new BoundedInputStream(_stream, _numOfBytes);
            Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new BusFileSystemException(resource(".error.io", _file.getFullName(), e.getMessage()), e);
        }
    }

    @Override
    public boolean deleteDirectory(String _path, boolean _recursive) throws BusFileSystemException {
        Path dir = resolve(_path);
        // The root itself is never deleted, and a missing path or a regular file just returns
        // false.
        if (!Files.isDirectory(dir) || dir.equals(m_root)) {
            return false;
        }
        try {
            if (_recursive) {
                // Files are deleted as they are visited and each directory only after its
                // contents, so every directory is empty by the time it is deleted.
                Files.walkFileTree(dir, new SimpleFileVisitor<Path>() {
                    @Override
                    public FileVisitResult visitFile(Path _f, BasicFileAttributes _attrs) throws IOException {
                        Files.delete(_f);
                        return FileVisitResult.CONTINUE;
                    }

                    @Override
                    public FileVisitResult postVisitDirectory(Path _d, IOException _e) throws IOException {
                        Files.delete(_d);
                        return FileVisitResult.CONTINUE;
                    }
                });
            } else {
                // Without recursion, Files.delete fails with an I/O error when the directory is
                // not empty.
                Files.delete(dir);
            }
            return true;
        } catch (IOException e) {
            throw new BusFileSystemException(resource(".error.io", _path, e.getMessage()), e);
        }
    }

    @Override
    public boolean deleteFile(BusFile _file) throws BusFileSystemException {
        try {
            // Returns false when the file did not exist.
            return Files.deleteIfExists(resolve(_file.getFullName()));
        } catch (IOException e) {
            throw new BusFileSystemException(resource(".error.io", _file.getFullName(), e.getMessage()), e);
        }
    }

    private List<Path> children(String _parentPath) throws BusFileSystemException {
        List<Path> children = new ArrayList<Path>();
        // try-with-resources closes the stream even if reading fails. A missing parent or one that
        // is not a directory surfaces as an I/O error.
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(resolve(_parentPath))) {
            for (Path child : stream) {
                children.add(child);
            }
        } catch (IOException e) {
            throw new BusFileSystemException(resource(".error.io", _parentPath, e.getMessage()), e);
        }
        return children;
    }

    /**
     * Maps a path of this file system to the local path below the root.
     */
    private Path resolve(String _path) throws BusFileSystemException {
        Path root = m_root;
        if (root == null) {
            throw new BusFileSystemException(resource(".error.notConnected"));
        }
        // Backslashes become slashes and every leading slash is dropped, so "/a/b" and "\a\b" both
        // map to root/a/b, and a null path maps to the root.
        String relative = _path == null ? "" : _path.replace('\\', '/');
        while (relative.startsWith("/")) {
            relative = relative.substring(1);
        }
        // Normalising removes ".." before the check. "/a/../../x" ends above the root and is
        // rejected, while "/a/../b" stays inside as root/b.
        Path path = root.resolve(relative).normalize();
        if (!path.startsWith(root)) {
            throw new BusFileSystemException(resource(".error.outsideRoot", _path));
        }
        return path;
    }

    private BusFile toBusFile(Path _file) throws BusFileSystemException {
        try {
            BasicFileAttributes attrs = Files.readAttributes(_file, BasicFileAttributes.class);
            // The inverse of resolve: root/a/b.txt becomes "/a/b.txt", with forward slashes on any
            // platform.
            String name = "/" + m_root.relativize(_file).toString().replace('\\', '/');
            return new BusFile(name, attrs.creationTime().toMillis(), attrs.lastModifiedTime().toMillis(), attrs.size());
        } catch (IOException e) {
            throw new BusFileSystemException(resource(".error.io", _file, e.getMessage()), e);
        }
    }

    private static String join(String _dir, String _name) {
        String dir = _dir == null ? "" : _dir;
        return dir.endsWith("/") ? dir + _name : dir + "/" + _name;
    }

    private static String resource(String _key, Object... _args) {
        // The key is prefixed with this class's name, and MessageFormat fills in the arguments.
        return MessageFormat.format(ResourceAssistant.getString(CompatibilityBusFileSystem.class.getName() + _key), _args);
    }
}
