/*
 * Reports that a proposed entry would make other bindings unreachable. The proposed entry and the
 * list of affected entries are stored exactly as passed in, and the message lists them when
 * requested.
 */
package com.ixravio.system.registry.genesis;

import com.ixravio.system.registry.RegistryException;
import com.ixravio.system.registry.genesis.util.BindingLocator;

import java.util.Iterator;
import java.util.List;

@Deprecated
public class ContextBindingUnreachableException extends RegistryException {

    private static final long serialVersionUID = -68470491611207200L;

    private BindingLocator.Entry proposed;
    private List<BindingLocator.Entry> unreachable;

    public ContextBindingUnreachableException(BindingLocator.Entry proposed, List<BindingLocator.Entry> unreachable) {
        this.proposed = proposed;
        this.unreachable = unreachable;
    }

    @Override
    public String getMessage() {
        StringBuffer message = new StringBuffer(2048);
        message.append(getProposed());
        message.append(": context renders the following bindings unreachable [");
        // Entries are separated by ", " with no trailing separator, and an empty list gives "[]".
        // A null list would fail here, because the iterator is taken without a check.
        Iterator<BindingLocator.Entry> it = getUnreachable().iterator();
        while (it.hasNext()) {
            BindingLocator.Entry entry = it.next();
            message.append(entry);
            if (it.hasNext()) {
                message.append(", ");
            }
        }
        message.append("]");
        return message.toString();
    }

    public BindingLocator.Entry getProposed() {
        return proposed;
    }

    public List<BindingLocator.Entry> getUnreachable() {
        return unreachable;
    }

}
