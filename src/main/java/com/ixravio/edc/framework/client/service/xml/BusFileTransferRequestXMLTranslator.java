/*
 * Converts a BusFileTransferRequest to and from XML. marshall nests the optional FileRequest
 * fields inside a FileRequest element, followed by the request channel and the async flag.
 * onValueParsed collects the inner values, builds the FileRequest when its element is reported and
 * builds the whole request when BusFileTransferRequest is reported. Children must arrive before
 * their enclosing element, or the built objects will not see their values.
 */
package com.ixravio.edc.framework.client.service.xml;

import com.ixravio.edc.core.util.XmlEscape;
import com.ixravio.edc.framework.client.messaging.ftransfer.FileRequest;
import com.ixravio.edc.framework.client.service.BusFileTransferRequest;
import com.ixravio.edc.framework.client.service.BusServiceException;

@Deprecated
public class BusFileTransferRequestXMLTranslator extends AbstractXMLBusServiceTranslator {

	@Override
	public String marshall(Object _obj) throws BusServiceException {
		if (_obj == null) {
			return "";
		}

		BusFileTransferRequest request = (BusFileTransferRequest) _obj;
		StringBuilder xml = new StringBuilder("<BusFileTransferRequest>");

		// A null FileRequest is left out entirely; on parsing, fileReq then stays null.
		if (request.getFileRequest() != null) {
			FileRequest req = request.getFileRequest();
			xml.append("<FileRequest>");
			if (req.getRequestId() != null) {
				xml.append("<RequestId>").append(XmlEscape.escape(req.getRequestId())).append("</RequestId>");
			}
			if (req.getFileName() != null) {
				xml.append("<FileName>").append(XmlEscape.escape(req.getFileName())).append("</FileName>");
			}
			// The flag is always written. On parse, Boolean.valueOf treats anything other than a
			// case-insensitive "true" as false.
			xml.append("<FullyQualified>").append(req.isFullyQuallfied()).append("</FullyQualified>");
			if (req.getTransferChannel() != null) {
				xml.append("<TransferChannel>").append(XmlEscape.escape(req.getTransferChannel()))
						.append("</TransferChannel>");
			}
			xml.append("</FileRequest>");
		}
		if (request.getRequestChannel() != null) {
			xml.append("<RequestChannel>").append(XmlEscape.escape(request.getRequestChannel()))
					.append("</RequestChannel>");
		}
		// Written unconditionally, so the parsed request gets the sender's async flag rather than
		// the false default.
		xml.append("<RequestAsync>").append(request.getRequstAsync()).append("</RequestAsync>");

		xml.append("</BusFileTransferRequest>");
		return xml.toString();
	}

	private String requestId;

	private String fileName;

	private boolean fullyQual;

	private String transferChannel;

	private FileRequest fileReq;

	private String requestChannel;

	private boolean requestAsync;

	@Override
	public void onValueParsed(String _name, String _value) {
		if (_name.equalsIgnoreCase("RequestId")) {
			requestId = _value;

		} else if (_name.equalsIgnoreCase("FileName")) {
			fileName = _value;

		} else if (_name.equalsIgnoreCase("FullyQualified")) {
			fullyQual = Boolean.valueOf(_value);

		} else if (_name.equalsIgnoreCase("TransferChannel")) {
			transferChannel = _value;

		} else if (_name.equalsIgnoreCase("RequestChannel")) {
			requestChannel = _value;

		} else if (_name.equalsIgnoreCase("RequestAsync")) {
			requestAsync = Boolean.valueOf(_value);

		} else if (_name.equalsIgnoreCase("FileRequest")) {
			// Builds the FileRequest from the inner values, then clears them so a later
			// FileRequest starts from defaults.
			fileReq = new FileRequest(requestId, fileName, fullyQual, transferChannel);
			requestId = null;
			fileName = null;
			fullyQual = false;
			transferChannel = null;

		} else if (_name.equalsIgnoreCase("BusFileTransferRequest")) {
			// Hands the rebuilt request to the base class, then resets the outer state for the
			// next document.
			BusFileTransferRequest request = new BusFileTransferRequest(fileReq, requestChannel, requestAsync);
			setDeserializedObject(request);

			fileReq = null;
			requestChannel = null;
			requestAsync = false;
		}
	}

}
