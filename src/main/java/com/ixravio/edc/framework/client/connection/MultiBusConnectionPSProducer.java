/*
 * Fans one publish out to a primary producer and to one producer per secondary connection, all
 * created in the constructor on the same channel and priority. Each publish tries the primary
 * first and then every secondary, even when an earlier one fails, and afterwards throws the first
 * BusConnectionException met, so a failure is reported only once all targets have been tried.
 * Custom parameters go to producers that are BusConnectionPSEncodedProducer and are dropped for
 * the rest. close deletes each producer through the connection that made it, pairing secondary
 * connections and producers by position.
 */
package com.ixravio.edc.framework.client.connection;

import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This is a PSProducer that delegates to a primary PSProducer and a list of secondary PSProducers.
 */
@Deprecated
public class MultiBusConnectionPSProducer implements BusConnectionPSEncodedProducer
{
    private static final Tracer TRACER = TracerManager.getManager().getTracer(MultiBusConnectionPSProducer.class);

    /**
     * Kept so that producers are deleted through the connection that created them, rather than
     * closed directly.
     */
    private final BusConnection m_primaryConn;
    private final List<BusConnection> m_secondaryConns;

    /**
     * Not final because it is assigned inside the constructor's try block; env, channel and
     * priority are all read from it.
     */
    private BusConnectionPSProducer m_primaryProducer;
    /**
     * A LinkedHashSet keeps insertion order, which follows the order of m_secondaryConns; close
     * and the constructor's cleanup rely on that order to pair the nth producer with the nth
     * connection.
     */
    private final Set<BusConnectionPSProducer> m_secondaryProducers;

    MultiBusConnectionPSProducer(BusConnection _primaryConn, List<BusConnection> _secondaryConns, String _channel,
            short _priority) throws BusConnectionException
    {
        m_primaryConn = _primaryConn;
        m_secondaryConns = _secondaryConns;

        m_secondaryProducers = new LinkedHashSet<BusConnectionPSProducer>(m_secondaryConns.size());

        // Fire up the producers
        try
        {
            m_primaryProducer = m_primaryConn.createPSProducer(_channel, _priority);

            for (BusConnection secondaryConn : m_secondaryConns)
            {
                // If the third of three secondaries fails here, the set holds two producers and
                // the loop stops, leaving the cleanup below to delete those two.
                m_secondaryProducers.add(secondaryConn.createPSProducer(_channel, _priority));
            }
        }
        catch (BusConnectionException e)
        {
            // If there was an error creating a producer, lets close all the producers so we dont have any hanging
            // ones.
            try
            {
                // Runs in try with finally, so the secondaries are still deleted if this delete
                // throws; in that case this delete's exception propagates instead of e.
                m_primaryConn.deletePSProducer(m_primaryProducer);
            }
            finally
            {
                Iterator<BusConnectionPSProducer> iterate = m_secondaryProducers.iterator();
                // Walks connections and created producers in step, and hasNext stops the pairing
                // once the producers run out. With three connections and two producers, the first
                // two producers are deleted through their own connections and the third connection
                // is skipped.
                for (BusConnection secondaryConn : m_secondaryConns)
                {
                    if (iterate.hasNext())
                    {
                        try
                        {
                            secondaryConn.deletePSProducer(iterate.next());
                        }
                        catch (Exception ex)
                        {
                            // Failures deleting a secondary are only traced, so one bad secondary
                            // does not stop the others from being deleted.
                            TRACER.trace("Error closing secondary producer.", ex);
                        }
                    }
                }
            }

            // Rethrows the creation failure once cleanup is done, so the caller gets no half-built
            // producer.
            throw e;
        }
    }

    @Override
    public String getEnv()
    {
        // Env, channel and priority are read only from the primary producer.
        return m_primaryProducer.getEnv();
    }

    @Override
    public String getChannel()
    {
        return m_primaryProducer.getChannel();
    }

    @Override
    public short getPriority()
    {
        return m_primaryProducer.getPriority();
    }

    @Override
    public void close() throws BusConnectionException
    {
        // First clean up the producers.
        try
        {
            // Same order as the constructor's cleanup: the primary is deleted first, then the
            // secondaries in the finally block, so they are deleted even if the primary delete
            // throws. That exception then leaves close once the secondaries are done.
            m_primaryConn.deletePSProducer(m_primaryProducer);
        }
        finally
        {
            Iterator<BusConnectionPSProducer> iterate = m_secondaryProducers.iterator();
            for (BusConnection secondaryConn : m_secondaryConns)
            {
                if (iterate.hasNext())
                {
                    try
                    {
                        secondaryConn.deletePSProducer(iterate.next());
                    }
                    catch (Exception ex)
                    {
                        TRACER.trace("Error closing secondary producer.", ex);
                    }
                }
            }
        }
    }

    @Override
    @Deprecated
    public void publishData(String _data) throws BusConnectionException
    {
        // Holds the first failure only; later failures are traced and dropped.
        BusConnectionException ex = null;

        try
        {
            m_primaryProducer.publishData(_data);
        }
        catch (BusConnectionException e)
        {
            TRACER.trace("Error publishing data on primary producer.", e);
            ex = e;
        }
        finally
        {
            // Runs in finally, so every secondary is tried whether or not the primary publish
            // failed.
            for (BusConnectionPSProducer prod : m_secondaryProducers)
            {
                try
                {
                    prod.publishData(_data);
                }
                catch (BusConnectionException e)
                {
                    TRACER.trace("Error publishing data on secondary producer.", e);
                    if (ex == null)
                    {
                        ex = e;
                    }
                }
            }

            // If there was any error encountered publishing, fail our call.
            if (ex != null)
            {
                // Example: the primary succeeds, secondary one fails with A and secondary two
                // fails with B. Both publishes were attempted, both failures are traced, and A is
                // thrown.
                throw ex;
            }
        }
    }

    @Override
    public void publishData(String _data, Map<String, ?> _customParams) throws BusConnectionException
    {
        BusConnectionException ex = null;

        try
        {
            // The params map is used only when the primary supports it; otherwise the same data
            // goes out without the params.
            if (m_primaryProducer instanceof BusConnectionPSEncodedProducer)
            {
                // The producer supports custom params, so lets use those.
                ((BusConnectionPSEncodedProducer) m_primaryProducer).publishData(_data, _customParams);
            }
            else
            {
                // For non-encoded producers just send off the message without any params.
                m_primaryProducer.publishData(_data);
            }
        }
        catch (BusConnectionException e)
        {
            TRACER.trace("Error publishing data on primary producer.", e);
            ex = e;
        }
        finally
        {
            // Now fire it off to the secondaries
            for (BusConnectionPSProducer prod : m_secondaryProducers)
            {
                try
                {
                    // Each secondary is checked on its own, so a mix of encoded and plain
                    // producers gets params only where they are supported.
                    if (prod instanceof BusConnectionPSEncodedProducer)
                    {
                        ((BusConnectionPSEncodedProducer) prod).publishData(_data, _customParams);
                    }
                    else
                    {
                        prod.publishData(_data);
                    }
                }
                catch (BusConnectionException e)
                {
                    TRACER.trace("Error publishing data on secondary producer.", e);
                    if (ex == null)
                    {
                        ex = e;
                    }
                }
            }

            // If there was any error encountered publishing, fail our call.
            if (ex != null)
            {
                // Thrown only after every secondary was tried, so other targets may already hold
                // the data when the caller sees this exception.
                throw ex;
            }
        }
    }

    @Override
    @Deprecated
    public void publishData(byte[] _data) throws BusConnectionException
    {
        BusConnectionException ex = null;

        try
        {
            m_primaryProducer.publishData(_data);
        }
        catch (BusConnectionException e)
        {
            TRACER.trace("Error publishing data on primary producer.", e);
            ex = e;
        }
        finally
        {
            // Now fire it off to the secondaries
            for (BusConnectionPSProducer prod : m_secondaryProducers)
            {
                try
                {
                    // Same fan-out as the String form, sending the raw bytes with no params.
                    prod.publishData(_data);
                }
                catch (BusConnectionException e)
                {
                    TRACER.trace("Error publishing data on secondary producer.", e);
                    if (ex == null)
                    {
                        ex = e;
                    }
                }
            }

            // If there was any error encountered publishing, fail our call.
            if (ex != null)
            {
                throw ex;
            }
        }

    }

    @Override
    public void publishData(byte[] _data, Map<String, ?> _customParams) throws BusConnectionException
    {
        BusConnectionException ex = null;

        try
        {
            // Same choice as the String form: the byte overload with params is used only on
            // encoded producers.
            if (m_primaryProducer instanceof BusConnectionPSEncodedProducer)
            {
                // The producer supports custom params, so lets use those.
                ((BusConnectionPSEncodedProducer) m_primaryProducer).publishData(_data, _customParams);
            }
            else
            {
                // For non-encoded producers just send off the message without any params.
                m_primaryProducer.publishData(_data);
            }
        }
        catch (BusConnectionException e)
        {
            TRACER.trace("Error publishing data on primary producer.", e);
            ex = e;
        }
        finally
        {
            // Now fire it off to the secondaries
            for (BusConnectionPSProducer prod : m_secondaryProducers)
            {
                try
                {
                    if (prod instanceof BusConnectionPSEncodedProducer)
                    {
                        ((BusConnectionPSEncodedProducer) prod).publishData(_data, _customParams);
                    }
                    else
                    {
                        prod.publishData(_data);
                    }
                }
                catch (BusConnectionException e)
                {
                    TRACER.trace("Error publishing data on secondary producer.", e);
                    if (ex == null)
                    {
                        ex = e;
                    }
                }
            }

            // If there was any error encountered publishing, fail our call.
            if (ex != null)
            {
                // The first error wins, as in the other publish forms.
                throw ex;
            }
        }
    }
}
