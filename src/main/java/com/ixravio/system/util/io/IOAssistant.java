package com.ixravio.system.util.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Helpers for streams.
 */
public final class IOAssistant {

    /**
     * Closes the stream, ignoring null and any failure to close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            }
            catch (IOException e) {
                // nothing left to do with it
            }
        }
    }

    private IOAssistant() {}
}
