package progress.message.net;

import java.io.IOException;

/**
 * Thrown when a socket cannot be set up from its configuration.
 */
public class ESocketConfigException extends IOException
{
    public ESocketConfigException(String message)
    {
        super(message);
    }
}
