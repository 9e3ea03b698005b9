package progress.message.net.ssl;

/**
 * Settings of a file-system CRL store: the directory that holds the CRL files.
 */
public class FSCRLStoreParameters
{
    private String m_crlDir;

    public FSCRLStoreParameters(String crlDir)
    {
        m_crlDir = crlDir;
    }

    public String getCRLDirectory()
    {
        return m_crlDir;
    }

    public String toString()
    {
        return "CRL directory = " + m_crlDir;
    }
}
