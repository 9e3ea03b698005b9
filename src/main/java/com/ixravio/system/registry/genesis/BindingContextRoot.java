/*
 * Gathers the top-level contexts produced by all bindings into one case-insensitively keyed map. A
 * context whose name is already present is coalesced into the earlier one, so contexts added first
 * keep their values and later ones only fill gaps.
 */
package com.ixravio.system.registry.genesis;

import java.util.Collection;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The sequence of binding contexts that represent a tree of root contexts.
 */
final class BindingContextRoot {

    private final SortedMap<String, BindingContext> bindingContexts = new TreeMap<String, BindingContext>(String.CASE_INSENSITIVE_ORDER);

    void addBindingContext(final BindingContext bc) {
        final BindingContext currBc = bindingContexts.get(bc.getName());
        if (currBc == null) {
            bindingContexts.put(bc.getName(), bc);
        } else {
            currBc.coalesce(bc);
        }
    }

    Collection<BindingContext> getBindingContexts() {
        return bindingContexts.values();
    }
}
