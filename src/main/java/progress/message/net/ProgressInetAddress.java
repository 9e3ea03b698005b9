package progress.message.net;

import java.net.InetAddress;

/**
 * An IP address as the socket classes pass it around.
 */
public class ProgressInetAddress
{
    private InetAddress m_address;

    public ProgressInetAddress(InetAddress address)
    {
        m_address = address;
    }

    public InetAddress getInetAddress()
    {
        return m_address;
    }

    public String toString()
    {
        return String.valueOf(m_address);
    }
}
