/*
 * Chooses the factory behind MeasurementFactory.getInstance, and the result is never null. With no
 * provider instances it returns a no-op factory, with one it returns that provider itself, and
 * with several a MultiProviderMeasurementFactory forwards each newMeasurement call to all of them.
 * Unlike the logging variant, the lookup passes no class loader and nothing is registered for
 * i18n.
 */
package com.ixravio.system.instrument.measurement;

import com.ixravio.system.util.ServiceProviderLookupFacility;
import com.ixravio.system.util.lang.ClassAssistant;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Constructs the measurement factory from the available service provider implementations, falling back to a no-op factory when none
 * are found.
 */
final class ServiceProviders {
    /**
     * A no-op measurement that does nothing.
     */
    private static final class NoOpMeasurement implements Measurement {
        /**
         * Start and stop do nothing, so timing code runs unchanged with no effect.
         */
        NoOpMeasurement() {}

        @Override
        public void start() {}

        @Override
        public void stop() {}

        @Override
        public String toString() {
            return "No Operation Measurement";
        }
    }

    /**
     * A no-op factory to use when no service providers are found.
     */
    private static final class NoOpFactory extends MeasurementFactory {
        /**
         * The no-op measurement created for all requests.
         */
        private final Measurement noOpMeasurement;

        /**
         * One stateless measurement is created and shared by every request.
         */
        NoOpFactory() {
            super();
            this.noOpMeasurement = new NoOpMeasurement();
        }

        @Override
        public Measurement newMeasurement(String name) {
            // Null names are still rejected, so callers get the same NullPointerException contract
            // as with real factories.
            if (name == null) {
                throw new NullPointerException(Messages.get("nullParameterName"));
            }
            return this.noOpMeasurement;
        }

        @Override
        public String toString() {
            return "No Operation MeasurementFactory";
        }
    }

    static MeasurementFactory newMeasurementFactory() {
        return ServiceProviders.newImplementation();
    }

    private static MeasurementFactory newImplementation() {
        Class<MeasurementFactory> clazz = MeasurementFactory.class;
        // No class loader is passed here, unlike the lookup in the logging package.
        Class<MeasurementFactory>[] implClasses = ServiceProviderLookupFacility.lookupServiceProviders(clazz);
        List<MeasurementFactory> impls = new ArrayList<>(implClasses.length);
        for (Class<MeasurementFactory> c : implClasses) {
            MeasurementFactory impl = ClassAssistant.instantiateClassQuietly(c);
            if (impl != null) {
                impls.add(impl);
            }
        }
        // This fallback lets Measurements.startMeasurement call start on the result without a null
        // check.
        if (impls.isEmpty()) {
            return new NoOpFactory();
        }
        Logger logger = Logger.getLogger(ServiceProviders.class.getName(), "com.ixravio.system.instrument.measurement.messages");
        if (impls.size() == 1) {
            MeasurementFactory impl = impls.get(0);
            if (logger.isLoggable(Level.FINE)) {
                logger.log(Level.FINE, "serviceProviderConstructed", new Object[] {clazz.getName(), impl.getClass().getName()});
            }
            return impl;
        }
        if (logger.isLoggable(Level.FINE)) {
            List<String> implClassNames = new ArrayList<>(impls.size());
            for (MeasurementFactory impl : impls) {
                implClassNames.add(impl.getClass().getName());
            }
            logger.log(Level.FINE, "serviceProvidersConstructed", new Object[] {clazz.getName(), implClassNames});
        }
        // The wrapper asserts a non-empty list, which holds because the empty and single cases
        // have already returned.
        return new MultiProviderMeasurementFactory(impls);
    }

    private ServiceProviders() {}
}
