package com.ixravio.careaware.core.bindings;

/**
 * An enhancement to {@link com.ixravio.careaware.core.bindings.ServiceBindings ServiceBindings}
 * to support the sendRR() call.
 *
 */
public interface ServiceBindings2 extends ServiceBindings {
    /**
     * Allows the Consuming/listening service to setup and initialize this instance so that Service
     * Provider instances can send reply data (for a given message) to it.  It is also used during
     * initialization with the underlying comm layer.
     * <p>
     * This method should <b>only</b> be called if the receiving service must respond to an initiator
     * service through a different <b>Messaging Infrastructure Bus</b> instance other than the
     * default one used in the service configuration when the initiator service did a sendRR().
     *
     * @throws CareAwareBindingException
     */
    public void initRRReceive()
    throws CareAwareBindingException;
}
