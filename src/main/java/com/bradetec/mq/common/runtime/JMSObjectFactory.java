package com.bradetec.mq.common.runtime;

import java.nio.charset.StandardCharsets;

/**
 * Makes JMS objects from the values that brokers report.
 */
public final class JMSObjectFactory
{
    private JMSObjectFactory()
    {
    }

    /**
     * @return a progress.message.jimpl.Destination of the destination's name; a destination given
     *         by subject is named by the subject (UTF-8), after "routing::" when it has a routing
     *         node; null for no destination
     */
    public static Object createJMSDestination(IDestination destination)
    {
        if (destination == null)
        {
            return null;
        }
        String name = destination.getDestination();
        if (name == null && destination.getSubject() != null)
        {
            name = new String(destination.getSubject(), StandardCharsets.UTF_8);
            if (destination.getRouting() != null)
            {
                name = destination.getRouting() + "::" + name;
            }
        }
        return name == null ? null : new progress.message.jimpl.Destination(name);
    }
}
