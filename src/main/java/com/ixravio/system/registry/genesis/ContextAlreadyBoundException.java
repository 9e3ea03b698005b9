/*
 * Reports that a context was found while binding a proposed entry. It keeps both the current and
 * the proposed locator entries, and builds the message from them only when getMessage is called.
 */
package com.ixravio.system.registry.genesis;

import com.ixravio.system.registry.RegistryException;
import com.ixravio.system.registry.genesis.util.BindingLocator;

@Deprecated
public class ContextAlreadyBoundException extends RegistryException {

    private static final long serialVersionUID = 5063789727048455901L;

    private BindingLocator.Entry current;
    private BindingLocator.Entry proposed;

    public ContextAlreadyBoundException(BindingLocator.Entry current, BindingLocator.Entry proposed) {
        this.current = current;
        this.proposed = proposed;
    }

    @Override
    public String getMessage() {
        // The message puts the current entry first and the proposed entry in brackets, using each
        // entry's own toString.
        StringBuffer message = new StringBuffer(128);
        message.append(getCurrent());
        message.append(": context found while attempting to bind [");
        message.append(getProposed());
        message.append("]");
        return message.toString();
    }

    public BindingLocator.Entry getCurrent() {
        return current;
    }

    public BindingLocator.Entry getProposed() {
        return proposed;
    }

}
