package progress.message.net.ssl;

/**
 * Thrown when the CRL cache cannot fetch the CRL of a distribution point.
 */
public class CRLCacheUpdateException extends Exception
{
    public CRLCacheUpdateException(String message)
    {
        super(message);
    }
}
