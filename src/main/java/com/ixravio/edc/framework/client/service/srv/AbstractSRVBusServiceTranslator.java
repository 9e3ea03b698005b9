package com.ixravio.edc.framework.client.service.srv;

import com.ixravio.edc.framework.client.service.BusServiceException;
import com.ixravio.edc.framework.client.service.BusServiceStatus;
import com.ixravio.edc.framework.client.service.BusServiceTranslator;
import com.ixravio.system.enterprise.data.Declaration;
import com.ixravio.system.enterprise.data.Decoder;
import com.ixravio.system.enterprise.data.DecoderFactory;
import com.ixravio.system.enterprise.data.Encoder;
import com.ixravio.system.enterprise.data.EncoderFactory;
import com.ixravio.system.enterprise.data.Encoding;
import com.ixravio.system.enterprise.data.Instance;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.TimeZone;

/**
 * Base class for implementing an SRV based message translator for bus service requests and replies. This class provides the common marshalling and unmarshalling logic between
 * SRV instances and Java classes. Concrete implementations of this class are responsible for providing the CSA resource file for the structure
 * being bound as well as the "marshall" and "unmarshall" methods for converting Java Objects to and from SRV instances.
 */
@Deprecated
public abstract class AbstractSRVBusServiceTranslator implements BusServiceTranslator {

    /**
     * One reporter serves every subclass; its keys are prefixed with this class's name rather than
     * the subclass's.
     */
    private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(AbstractSRVBusServiceTranslator.class);

    /**
     * These status fields describe only the most recent deserialize that found a status block.
     * Each call resets them first.
     */
    private short               m_serviceStatus  = BusServiceStatus.SUCCESS;
    private String              m_serviceDetail  = "";
    private long                m_errorCode      = 0;
    private String              m_payloadClass   = "";
    private String              m_csaResource;
    private Object              m_payload;

    /**
     * Implementation should return the class-path resource path of the payload's CSA file, e.g. "com/path/to/resource/MyPayload.csa".
     */
    protected abstract String getCSAResourceName();

    /**
     * Implementation should return the name of the top level structure being marshalled.
     */
    protected abstract String getMarshalledStructName();

    /**
     * Implementation is responsible for unmarshalling the passed in instance into a data class and returning it.
     * 
     * @param _inst The instance populated with decoded values. If the decoded instance carried a status block, this is the
     *            payload struct taken from it rather than the wrapping struct.
     * @return The populated data object
     * @throws BusServiceException
     */
    public abstract Object unmarshall(Instance _inst) throws BusServiceException;

    /**
     * Marshall the passed in payload into the provided instance
     * 
     * @param _obj The object holding the payload
     * @param _inst The instance to load with the payload values
     * @throws BusServiceException On errors
     */
    public abstract void marshall(Object _obj, Instance _inst) throws BusServiceException;

    /**
     * Reset the status of the service
     */
    public void resetServiceStatus() {
        m_serviceStatus = BusServiceStatus.SUCCESS;
        m_serviceDetail = "";
        m_errorCode = 0;
        m_payloadClass = "";
    }

    /**
     * Get the status of service
     * 
     * @return A object representing the status of the last service invocation
     */
    @Override
    public BusServiceStatus getServiceStatus() {
        // m_errorCode only ever receives int values from BusServiceStatus.getErrorCode(), so this
        // narrowing cast loses nothing.
        return new BusServiceStatus(m_serviceStatus, m_serviceDetail, (int) m_errorCode, m_payloadClass);
    }

    /**
     * Set the payload to be used
     * 
     * @param _obj Payload as defined in srv
     */
    @Override
    public void setServicePayload(Object _obj) {
        m_payload = _obj;
    }

    /**
     * Get the result of the service request
     * 
     * @return Result payload
     */
    @Override
    public Object getServicePayload() {
        return m_payload;
    }

    /**
     * Default implementation. Gets the CSA resource from getCSAResourceName() and validates it is non null/blank.
     * 
     * @throws BusServiceException If the csa resource returned from getCSAResourceName() is null or empty.
     */
    @Override
    public void initialize() throws BusServiceException {
        // Must run before either serialize overload, which passes m_csaResource to
        // SrvInstanceLoader. Until then it is null.
        m_csaResource = getCSAResourceName();

        // Only null and zero length are rejected. A whitespace-only name passes and fails later
        // when the resource is looked up.
        if (m_csaResource == null || m_csaResource.length() == 0) {
            ERROR.report(AbstractSRVBusServiceTranslator.class.getName() + ".error.emptyCSAResource");
            throw new BusServiceException(resource(".error.emptyCSAResource"));

        }
    }

    /**
     * Serialize the payload into an Object that can be "wired" and understood be a given BusService
     * 
     * @param _obj Payload to convert to a byte array
     * @param _status The status block to add to the message or null
     * @param _marshallStatus Whether to include status block or not
     * @return Wire-ready representation of the payload
     * @throws BusServiceException Reported to ERROR
     */
    private Object serialize(Object _obj, BusServiceStatus _status, boolean _marshallStatus) throws BusServiceException {
        // Checked before any CSA resource is loaded, so a null payload never builds or caches a
        // declaration.
        if (_obj == null) {
            ERROR.report(AbstractSRVBusServiceTranslator.class.getName() + ".error.nullPaylod");
            throw new BusServiceException(resource(".error.nullPaylod"));
        }

        // The same name selects the struct in the CSA file and, when a status block is added,
        // names the payload member inside the wrapper.
        String structName = getMarshalledStructName();
        if (structName == null || structName.length() == 0) {
            ERROR.report(AbstractSRVBusServiceTranslator.class.getName() + ".error.emptyMarsahllerStructResource");
            throw new BusServiceException(resource(".error.emptyMarsahllerStructResource"));
        }

        Instance inst = null;
        Instance payloadInst = null;

        // With a status block, inst is the outer struct and the payload is its member named
        // structName. The subclass must marshall into that member, not the wrapper.
        if (_marshallStatus) {
            inst = SrvInstanceLoader.getSrvInstanceWithStatusBlock(structName, m_csaResource, getClass().getClassLoader());
            payloadInst = (inst == null) ? null : inst.getStruct(structName);
        }
        else {
            inst = SrvInstanceLoader.getSrvInstance(structName, m_csaResource, getClass().getClassLoader());
            payloadInst = inst;
        }

        if (inst == null) {
            ERROR.report(AbstractSRVBusServiceTranslator.class.getName() + ".error.nullInst");
            throw new BusServiceException(resource(".error.nullInst"));

        }

        // Marshall the payload _obj into the instance as defined by the payloadinst WITHOUT the wrappers (ie reply or status block)
        marshall(_obj, payloadInst);

        // Marshall includes status block
        if (_marshallStatus && _status != null) {
            // A null _status still produces a wrapped message, only with its status fields left
            // unset. A wrapper without a status_block struct is written without status.
            Instance _statusInstance = inst.getStruct("status_block");

            if (_statusInstance != null) {
                _statusInstance.setShort("status", _status.getStatus());
                _statusInstance.setString("desc", _status.getDetail());
                // The int error code widens to long with no loss.
                _statusInstance.setLong("code", _status.getErrorCode());
                _statusInstance.setString("class", _status.getPayloadClass());
            }

        }

        // We always use UTC for the bus
        TimeZone timeZone = TimeZone.getTimeZone("GMT");
        // GMT and SRV_3 must match the decoder settings in deserialize, or time values shift on
        // the round trip.
        ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
        Encoder encoder = EncoderFactory.getFactory().createEncoder(dataStream, Encoding.SRV_3, timeZone);
        encoder.writeInstance(inst);
        // deserialize accepts only byte[], so this return type is what makes the two sides
        // interoperate.
        return dataStream.toByteArray();
    }

    /**
     * Serialize the payload expected by the server service using SRV encoding.
     * 
     * @param _obj The payload that the service requires
     * @return Data representation in byte array format
     * @throws BusServiceException On errors
     */
    @Override
    public Object serialize(Object _obj) throws BusServiceException {
        // No wrapper is built; the payload is marshalled at the top level of its own struct.
        return serialize(_obj, null, false);
    }

    /**
     * Serialize the payload using SRV encoding. Overloaded for the case client code
     * wants to add status block information to the instance.
     * @param _obj The payload that the service requires
     * @param _status The status block to add to the payload (only applicable if there is a status block node in tree)
     * @return Data representation in byte array format
     * @throws BusServiceException On errors
     */
    @Override
    public Object serialize(Object _obj, BusServiceStatus _status) throws BusServiceException {
        // Always builds the status-block form, even when _status is null.
        return serialize(_obj, _status, true);
    }

    /**
     * Deserialize a return value from a bus service consumer. When this method returns, the desired
     * value encoded is returned as an Object.
     * NOTE: It is assumed the _obj is a byte array for this implementation.
     * 
     * @param _obj serialized representation of the instance
     * @return deserialized/decoded instance of the target object class
     * @throws BusServiceException on error
     */
    @Override
    public Object deserialize(Object _obj) throws BusServiceException {
        // Always reset the status block
        resetServiceStatus();

        // A null argument also fails this test, so null is reported as an invalid type.
        if (!(_obj instanceof byte[])) {
            ERROR.report(AbstractSRVBusServiceTranslator.class.getName() + ".error.invalidDeserializeType");
            throw new BusServiceException(resource(".error.invalidDeserializeType"));
        }

        byte[] encodedInst = (byte[]) _obj;
        ByteArrayInputStream bytesIn = new ByteArrayInputStream(encodedInst);

        // Must stay in step with the GMT and SRV_3 settings in serialize.
        TimeZone timeZone = TimeZone.getTimeZone("GMT");
        DecoderFactory factory = DecoderFactory.getFactory();
        Decoder decoder = factory.createDecoder(bytesIn, Encoding.SRV_3, timeZone);

        Instance inst = null;
        try {
            // Any Throwable from decoding becomes a BusServiceException. Only its message is
            // carried into the new exception.
            inst = decoder.readInstance();
        }
        catch (Throwable t) {
            ERROR.report(AbstractSRVBusServiceTranslator.class.getName() + ".error.readInstance", t, new Object[] { t.getMessage() });
            throw new BusServiceException(resource(".error.readInstance", t.getMessage()));

        }

        if (inst == null) {
            ERROR.report(AbstractSRVBusServiceTranslator.class.getName() + ".error.nullInstFromEncoding");
            throw new BusServiceException(resource(".error.nullInstFromEncoding"));

        }

        // The decoding instance should always be a top level instances.
        // We will inspect for the status block. In order to call the unmarshall method
        // the concrete class is expected a decoded instance of the payload struct. This has to
        // be retrieved from the decoded instance.

        BusServiceStatus transStatus = getTransStatusBlock(inst);
        // Status 1 aborts before unmarshall. The service status has already been recorded, so
        // getServiceStatus still shows the error after the throw. Every other value, including the
        // default 4, proceeds.
        if (transStatus != null) {
            if (transStatus.getStatus() == BusServiceStatus.ERROR) {
                // No payload return status as error
                ERROR.report(AbstractSRVBusServiceTranslator.class.getName() + ".error.transErrorStatus", new Object[] { Short.valueOf(transStatus.getStatus()),
                            transStatus.getDetail(), Integer.valueOf(transStatus.getErrorCode()) });
                throw new BusServiceException(resource(".error.transErrorStatus", Short.valueOf(transStatus.getStatus()), transStatus.getDetail(), Integer
                            .valueOf(transStatus.getErrorCode())));

            }

            // The iterator comes from the original top-level declaration, so reassigning inst does
            // not change what is iterated. A wrapper is expected to hold the status block plus one
            // payload member.
            Iterator<?> iter = inst.getDeclaration().getElements().iterator();
            while (iter.hasNext()) {
                Declaration decl = (Declaration) iter.next();
                if (decl.getName().compareTo("status_block") != 0) {
                    inst = inst.getStruct(decl.getName());
                }
            }

        }
        // Have the concrete class unmarsall the instance and load data rich object
        return unmarshall(inst);
    }

    // Will return null if status block has not been populated, else will return the status block object found
    private BusServiceStatus getTransStatusBlock(Instance inst) {
        BusServiceStatus retVal = null;

        // Returns null when no status_block member exists; deserialize then passes the decoded
        // instance to unmarshall unchanged.
        if (inst.exists("status_block")) {
            Instance statInst = inst.getStruct("status_block");

            if (statInst != null) {
                // Defaults apply for any field the block lacks: status 4, empty detail, code 0.
                retVal = new BusServiceStatus(BusServiceStatus.NOSTATUS, "", 0);

                if (statInst.exists("status")) {
                    retVal.setStatus(statInst.getShort("status"));
                }

                if (statInst.exists("desc")) {
                    retVal.setDetail(statInst.getString("desc"));
                }

                if (statInst.exists("code")) {
                    // The long code is narrowed to its low 32 bits, e.g. 4294967297L becomes 1.
                    retVal.setErrorCode((int) statInst.getLong("code"));
                }

                if (statInst.exists("class")) {
                    retVal.setPayloadClass(statInst.getString("class"));
                }

                // Also set the internal status fields from the status block on every invocation
                m_serviceStatus = retVal.getStatus();
                m_serviceDetail = retVal.getDetail();
                m_errorCode = retVal.getErrorCode();
                m_payloadClass = retVal.getPayloadClass();

            }

        }
        return retVal;
    }

    /**
     * Returns the name of the encoding this translator produces.
     */
    @Override
    public String getEncoding() {
        return "ENCODING_SRV3";
    }

    /**
     * Keys are appended to the class name, so every suffix passed in starts with ".".
     */
    private static String resource(String key) {
        return ResourceAssistant.getString(AbstractSRVBusServiceTranslator.class.getName() + key);
    }

    /**
     * The text follows MessageFormat rules: {0}, {1} take the args in order, and single quotes in
     * the resource text are escapes.
     */
    private static String resource(String key, Object... args) {
        return MessageFormat.format(resource(key), args);
    }
}
