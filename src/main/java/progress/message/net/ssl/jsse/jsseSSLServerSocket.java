package progress.message.net.ssl.jsse;

import java.io.IOException;
import java.net.ServerSocket;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import progress.message.net.ssl.ISSLServerSocket;

/**
 * A JSSE SSL server socket.
 */
class jsseSSLServerSocket implements ISSLServerSocket
{
    private SSLServerSocket m_serverSocket;

    jsseSSLServerSocket(SSLServerSocket serverSocket)
    {
        m_serverSocket = serverSocket;
    }

    public Object accept() throws IOException
    {
        return new jsseSSLSocket((SSLSocket) m_serverSocket.accept());
    }

    public ServerSocket getImpl()
    {
        return m_serverSocket;
    }
}
