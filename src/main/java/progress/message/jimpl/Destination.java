package progress.message.jimpl;

/**
 * A JMS destination of the messaging client, by its full name, which may start with
 * "routing-node::".
 */
public class Destination implements javax.jms.Destination
{
    private final String m_fullName;

    public Destination(String fullName)
    {
        m_fullName = fullName;
    }

    public String getFullName()
    {
        return m_fullName;
    }

    public String toString()
    {
        return m_fullName;
    }
}
