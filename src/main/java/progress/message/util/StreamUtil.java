package progress.message.util;

/**
 * Stream helpers of the messaging client. The runtime value objects import this class but call
 * none of it.
 */
public final class StreamUtil
{
    private StreamUtil()
    {
    }
}
