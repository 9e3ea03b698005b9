package com.ixravio.edc.framework.client.messaging.err;

import com.ixravio.edc.framework.client.messaging.ErrorMessageGenerator;
import com.ixravio.edc.framework.client.service.BusServiceException;
import com.ixravio.edc.framework.client.service.srv.SrvInstanceLoader;
import com.ixravio.system.enterprise.data.ElementNotFoundException;
import com.ixravio.system.enterprise.data.Encoder;
import com.ixravio.system.enterprise.data.EncoderFactory;
import com.ixravio.system.enterprise.data.Encoding;
import com.ixravio.system.enterprise.data.IncompatibleTypeException;
import com.ixravio.system.enterprise.data.Instance;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;

import java.io.ByteArrayOutputStream;
import java.util.TimeZone;

/**
 * This can be used to generate messages in the SRV v3 message format.<br>
 * To create an instance of the error handling payload use the static registry
 * key {@link ErrorMessageFactory#PAYLOAD_TYPE_REG_ENTRY} and set it to:
 * <tt>com.ixravio.edc.framework.client.messaging.err.SRV3ErrorMessageGenerator</tt>
 * 
 * @see ErrorMessageFactory
 * 
 * @deprecated (MDBUS) This functionality is deprecated.
 */
@Deprecated
public class SRV3ErrorMessageGenerator implements ErrorMessageGenerator {

	/**
	 * error reporting
	 */
	private static final ErrorReporter ERROR = ErrorReporterManager
			.getManager()
			.getErrorReporter(SRV3ErrorMessageGenerator.class);

	/**
	 * default constructor, can be used from the {@link ErrorMessageFactory}
	 */
	public SRV3ErrorMessageGenerator() {
		// default constructor
	}

	/**
	 * @return "ENCODING_SRV3"
	 */
	@Override
	public String getEncoding() {
		return "ENCODING_SRV3";
	}

	/**
	 * This method is not checking any of the values for their content or size.
	 * Returns <code>null</code> if the payload couldn't be created.
	 * 
	 * @see ErrorMessageGenerator#generatePayload(short, String, long, String)
	 */
	@Override
	public Object generatePayload(short _status, String _detail, long _errorCode,
			String _payloadClass) {

		// retVal stays null on every failure path, so callers get null, never an exception, as the
		// method doc states.
		byte[] retVal = null;

		// create the 'reply status block'
		Instance replyInst = null;
		Instance statInst = null;
		try {
			// The "Reply" instance is built from the status block definition in the .csa resource.
			// Both a BusServiceException and a null result mean no payload.
			replyInst = SrvInstanceLoader.getSrvInstance("Reply",
					"com/ixravio/edc/framework/client/service/srv/StatusBlock.csa");
		} catch (BusServiceException e) {
			ERROR.report(SRV3ErrorMessageGenerator.class.getName()+".error.CreateSRVInstWEX", e, new Object[] { e.getMessage() });
			return retVal;
		}
		if (replyInst == null) {
			ERROR.report(SRV3ErrorMessageGenerator.class.getName()+".error.CreateSRVInst");
			// no payload available
			return retVal;
		}
		try {
			statInst = replyInst.getStruct("status_block");
			statInst.setShort("status", _status);
			// A null detail or payload class is written as an empty string; status and code are
			// written as given.
			statInst.setString("desc", _detail == null ? "" : _detail);
			statInst.setLong("code", _errorCode);
			statInst.setString("class", _payloadClass == null ? "" : _payloadClass);

		} catch (ElementNotFoundException enf) {
			ERROR.report(SRV3ErrorMessageGenerator.class.getName()+".error.SetStatusElements", enf, new Object[] { enf.getMessage() });
			return retVal;
		} catch (IncompatibleTypeException ite) {
			ERROR.report(SRV3ErrorMessageGenerator.class.getName()+".error.SetStatusElements", ite, new Object[] { ite.getMessage() });
			return retVal;
		}

        try {
            // create the encoder and push it out
            TimeZone timeZone = TimeZone.getDefault();
            ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            Encoder encoder = EncoderFactory.getFactory().createEncoder(
                    dataStream, Encoding.SRV_3, timeZone);
            encoder.writeInstance(replyInst);
            // This runs only if writeInstance returns; any Throwable, Errors included, is reported
            // and leaves retVal null.
            retVal = dataStream.toByteArray();
		} catch (Throwable e) {
			ERROR.report(SRV3ErrorMessageGenerator.class.getName()+".error.EncodePaylaod", e, new Object[] { e.getMessage() });
		}

		return retVal;
	}

}
