/*
 * Supplies the SRV translator for messages with no data: marshalling writes nothing into the
 * instance, and unmarshalling returns a new EmptyPayload whatever the decoded values.
 */
package com.ixravio.edc.framework.client.service.srv;

import com.ixravio.edc.framework.client.service.BusServiceException;
import com.ixravio.edc.framework.client.service.EmptyPayload;
import com.ixravio.system.enterprise.data.Instance;

/**
 * SRV translator for empty payloads
 */
@Deprecated
public class EmptyPayloadSRVTranslator extends AbstractSRVBusServiceTranslator {

    @Override
    protected String getCSAResourceName() {
        return "com/ixravio/edc/framework/client/service/srv/EmptyPayload.csa";
    }

    @Override
    protected String getMarshalledStructName() {
        // Must match a struct id in the CSA file; with a status block, serialize looks up this
        // name as a member of the wrapping instance.
        return "EmptyPayload";
    }

    @Override
    public Object unmarshall(Instance _inst) throws BusServiceException {
        return new EmptyPayload();
    }

    /**
     * Nothing is set, so serialize encodes the instance as the loader created it.
     */
    @Override
    public void marshall(Object _obj, Instance _inst) throws BusServiceException {
        // Intentionally left blank
    }
}
