/*
 * Receives a file transfer block by block: the first write opens the output file and an MD5
 * digest, each write appends its bytes to both, and getMd5Hash gives the hash of all bytes
 * written, to compare with the sender's.
 */
package com.ixravio.careaware.ibus.connection.impl;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The file being received by a file transfer, open from its first block until it is closed.
 */
public class FileWrapper implements Closeable {
    private OutputStream out;
    private MessageDigest digest;
    /**
     * The number of the last block written; 0 until the first write.
     */
    private int lastBlock;

    int getLastBlock() {
        return lastBlock;
    }

    /**
     * The file argument is used only by the first call, which opens it.
     */
    void write(File file, int blockNum, byte[] bytes) throws IOException {
        if (out == null) {
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
            out = new FileOutputStream(file);
        }
        out.write(bytes);
        digest.update(bytes);
        lastBlock = blockNum;
    }

    String getMd5Hash() {
        // digest() resets the digest, so a second call hashes no bytes.
        return FileTransfer.toHex(digest.digest());
    }

    @Override
    public synchronized void close() throws IOException {
        if (out != null) {
            out.close();
        }
    }
}
