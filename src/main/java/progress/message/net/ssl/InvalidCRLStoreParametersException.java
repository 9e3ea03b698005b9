package progress.message.net.ssl;

/**
 * Thrown when a CRL store cannot be set up from its parameters.
 */
public class InvalidCRLStoreParametersException extends Exception
{
    public InvalidCRLStoreParametersException(String message)
    {
        super(message);
    }
}
