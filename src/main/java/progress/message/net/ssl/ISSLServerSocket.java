package progress.message.net.ssl;

import java.io.IOException;

/**
 * An SSL server socket of an ISSLImpl.
 */
public interface ISSLServerSocket
{
    /**
     * Waits for a connection.
     * @return the connection, an ISSLSocket
     */
    Object accept() throws IOException;

    /**
     * @return the server socket that listens
     */
    java.net.ServerSocket getImpl();
}
