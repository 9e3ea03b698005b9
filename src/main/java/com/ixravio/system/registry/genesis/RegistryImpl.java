package com.ixravio.system.registry.genesis;

import com.ixravio.system.exception.ExceptionAdapter;
import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;
import com.ixravio.system.registry.Registry;
import com.ixravio.system.util.ServiceProviderLookupFacility;
import com.ixravio.system.util.lang.ClassAssistant;

import java.util.Collection;

/**
 * Registry that builds a tree of GenesisContext nodes from the bindings held by the shared
 * BindingManager when the constructor runs. After construction only the root reference is read.
 */
public class RegistryImpl extends Registry {

    private static final Tracer tracer = TracerManager.getManager().getTracer(RegistryImpl.class);

    private final GenesisContext root;

    public RegistryImpl(ClassLoader classLoader) {
        // 0. register system deployed configuration
        BindingManager bm = BindingManager.getInstance();
        // The two base bindings are added before the discovered registrars so that all are present
        // when bm.create runs. Both are removed again in the finally block below.
        ClassLoaderConfBinding defaultBinding = new ClassLoaderConfBinding();
        defaultBinding.setRootPath("Default");
        defaultBinding.setResourceURI("properties/web.ixravio");
        defaultBinding.setPriority(0);
        bm.addBinding(defaultBinding);
        ClassLoaderConfBinding configBinding = new ClassLoaderConfBinding();
        configBinding.setRootPath("Config");
        configBinding.setResourceURI("properties/config.ixravio");
        configBinding.setPriority(0);
        bm.addBinding(configBinding);

        // 0.5. discover and install registry BindingRegistrars
        Class<BindingRegistrar>[] registrars = ServiceProviderLookupFacility.lookupServiceProviders(
                BindingRegistrar.class, BindingManager.class.getClassLoader());
        // Kept by index so the finally block can remove the same registrars' bindings. A slot
        // stays null when construction of that registrar fails.
        BindingRegistrar[] registrarInstances = new BindingRegistrar[registrars.length];
        for (int i = 0; i < registrars.length; i++) {
            BindingRegistrar registrarInstance = (registrarInstances[i] = ClassAssistant
                    .instantiateClassQuietly(registrars[i]));
            if (registrarInstance == null) {
                tracer.trace("BindingRegistrar construction failed: class = {0}", new Object[] { registrars[i]
                        .getName() });
            }
            else {
                // A registrar that throws is traced and skipped. It stops neither the other
                // registrars nor the registry build.
                try {
                    Binding bindings[] = registrarInstances[i].getBindings();
                    if (bindings != null) {
                        for (Binding element : bindings) {
                            bm.addBinding(element);
                        }
                    }
                }
                catch (Exception e) {
                    tracer.trace("BindingRegistrar exception: class = {0}", e, new Object[] { registrars[i].getName() });
                }
            }
        }

        // root is assigned only inside this try. If create fails, an ExceptionAdapter is thrown
        // and no instance is produced.
        try {
            // 1. create the binding context objects & type ...
            BindingContextRoot bcr = bm.create(classLoader);

            // 2. translate the binding context to genesis context objects ...

            // FIRST - always create a new root genesis context object so we
            // don't have to fuss with locking
            root = new GenesisContext();

            // for each child binding context, create a genesis context
            Collection<BindingContext> bcs = bcr.getBindingContexts();
            for (BindingContext bc : bcs) {
                createGenesisContext(root, bc);
            }
        }
        catch (BindingContextCreationException e) {
            throw new ExceptionAdapter(e);
        }

        // in any case (success or failure), we clean up the global binding
        // manager by removing the discovered registrars...
        finally {
            // Runs on success and on failure alike. Removal uses whatever getBindings returns on
            // this second call.
            for (BindingRegistrar registrar : registrarInstances) {
                if (registrar != null)
                    try {
                        Binding bindings[] = registrar.getBindings();
                        if (bindings != null) {
                            for (Binding binding : bindings) {
                                bm.removeBinding(binding);
                            }
                        }
                    }
                    catch (Exception e) {
                        tracer.trace("An exception occurred while removing a binding; it has been swallowed", e);
                    }
            }
            // and with those gone, we clean up our registry base bindings..
            bm.removeBinding(defaultBinding);
            bm.removeBinding(configBinding);
        }
    }

    /**
     * Depth-first copy of the binding tree. Recursion depth equals the nesting depth of the
     * binding contexts.
     */
    private void createGenesisContext(GenesisContext parent, BindingContext bc) {
        // Create the new genesis context and add to parent's children
        GenesisContext created = new GenesisContext(parent, bc.getName(), bc.getValues());

        // for each child binding context, create a genesis context
        Collection<BindingContext> children = bc.getChildren();
        for (BindingContext child : children) {
            createGenesisContext(created, child);
        }
    }

    @Override
    public Context lookup(String path) {
        // Delegates to the root built in the constructor.
        return root.lookup(path);
    }
}
