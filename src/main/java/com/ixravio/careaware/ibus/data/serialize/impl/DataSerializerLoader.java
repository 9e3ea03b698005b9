package com.ixravio.careaware.ibus.data.serialize.impl;

import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.data.serialize.DataSerializer;
import com.ixravio.system.util.ServiceProviderLookupFacility;

/**
 * Makes the {@link DataSerializer} of an encoding: the registered provider (META-INF/services) whose
 * encoding has that name, made by the given loader.
 */
public final class DataSerializerLoader {

    private DataSerializerLoader() {
    }

    /**
     * @param loader the loader that makes and injects the serializer
     * @param encoding the name of the encoding
     * @return the serializer
     * @throws Exception when no registered serializer has the encoding or it cannot be made
     */
    public static DataSerializer newInstance(ObjectLoader loader, String encoding) throws Exception {
        for (Class<DataSerializer> klass : ServiceProviderLookupFacility.lookupServiceProviders(DataSerializer.class,
                DataSerializerLoader.class.getClassLoader())) {
            DataSerializer serializer = loader.newInstance(klass);
            if (encoding.equals(serializer.getEncoding())) {
                return serializer;
            }
        }
        throw new IllegalArgumentException("No data serializer is registered for encoding " + encoding);
    }
}
