package com.ixravio.careaware.ibus.connection.impl;

import com.ixravio.careaware.ibus.connection.reply.IBusReplyFactory;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Sends a file in blocks. Blocks are numbered from 1; the last one carries the MD5 hash of the
 * whole file. An empty file is sent as one empty block.
 */
public abstract class FileTransfer {
    protected final IBusReplyFactory factory = IBusReplyFactory.newFactory();

    public void performFileTransfer(int blockSize, File sendFile) throws Exception {
        long length = sendFile.length();
        int totalBlocks = (int) Math.max(1, (length + blockSize - 1) / blockSize);
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(sendFile)) {
            for (int blockNum = 1; blockNum <= totalBlocks; blockNum++) {
                int size = (int) Math.min(blockSize, length - (long) (blockNum - 1) * blockSize);
                byte[] block = new byte[size];
                int read = 0;
                while (read < size) {
                    int n = in.read(block, read, size - read);
                    if (n < 0) {
                        throw new EOFException("File=" + sendFile + " ended before block=" + blockNum);
                    }
                    read += n;
                }
                digest.update(block);
                String md5Hash = blockNum == totalBlocks ? toHex(digest.digest()) : null;
                sendFileBlock(block, sendFile, blockSize, blockNum, totalBlocks, md5Hash);
            }
        }
    }

    /**
     * Sends one block.
     *
     * @param md5Hash the hash of the whole file on the last block, else null
     */
    protected abstract void sendFileBlock(byte[] payload, File sendFile, int blockSize, int blockNum, int totalBlocks,
            String md5Hash) throws Exception;

    static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
