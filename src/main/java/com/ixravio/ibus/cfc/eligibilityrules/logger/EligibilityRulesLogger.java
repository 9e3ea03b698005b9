package com.ixravio.ibus.cfc.eligibilityrules.logger;

import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.ibus.cfc.eligibility.model.Identifier;

import org.slf4j.Logger;
import org.springframework.stereotype.Component;

/**
 * Class to handle the Service and Spring logging.
 */
@Component
public class EligibilityRulesLogger {

    public enum LogLevel {
        INFO, DEBUG, ERROR;
    }

    /**
     * Create logging details for non-audit based log messages
     */
    public void log(Logger logger, LogLevel logLevel, String logMessage) {
        // A null level, like INFO, falls through to info.
        if (logLevel != null && logLevel == LogLevel.DEBUG) {
            logger.debug(logMessage);
        } else if (logLevel != null && logLevel == LogLevel.ERROR) {
            logger.error(logMessage);
        } else {
            logger.info(logMessage);
        }
    }

    /**
     * Create logging details for Audit based log messages
     */
    public void log(Logger logger, LogLevel logLevel, String message, Long applicationId,
            String applicationLoggingData, boolean isMnemonic) {
        // For example, "Saved", 42, "ABC", true gives "Saved [ApplicationTransactionId=42]
        // [ApplicationMnemonic=ABC] ". A null id prints as "null".
        log(logger, logLevel, createLogMessage(message, applicationId, applicationLoggingData, isMnemonic));
    }

    /**
     * Create audit log message
     *
     * @param message
     *            optional message that describes what is taking place with the logging
     * @param applicationId
     *            which request is being logged
     * @param applicationLoggingData
     *            if isMnemonic is true, this is used as the application mnemonic, else it is used for the
     *            message information
     * @param isMnemonic
     *            specifies if we should use mnemonic or message for the info log
     * @return logMessage which complies with the audit logging
     */
    private String createLogMessage(String message, Long applicationId, String applicationLoggingData,
            boolean isMnemonic) {
        String logMessage = "";
        // An empty or null message adds no leading text or space.
        if (!IBusUtils.isEmpty(message)) {
            logMessage = logMessage.concat(message + " ");
        }

        // Application ID
        logMessage = logMessage.concat("[ApplicationTransactionId=" + applicationId + "] ");

        // Additional Audit Information
        logMessage = isMnemonic ? logMessage.concat("[ApplicationMnemonic=" + applicationLoggingData + "] ")
                : logMessage.concat("[Message=" + applicationLoggingData + "] ");

        return logMessage;
    }

    /**
     * Create logging details for identifier based log messages
     */
    public void log(Logger logger, LogLevel logLevel, String message, Identifier id) {
        // For example, "Received Rule Request" with type code cern_cfcl and value 7 gives
        // "Received Rule Request [ApplicationName=cern_cfcl] [ApplicationTransactionId=7] ".
        log(logger, logLevel, createLogMessage(message, id));
    }

    /**
     * Create audit log message
     *
     * @param message
     *            optional message that describes what is taking place with the logging
     * @return logMessage which complies with the audit logging
     */
    private String createLogMessage(String message, Identifier id) {
        String logMessage = "";
        if (!IBusUtils.isEmpty(message)) {
            logMessage = logMessage.concat(message + " ");
        }

        // A null id leaves only the message, which may be an empty string.
        if (id != null) {
            // Application Name
            logMessage = logMessage.concat("[ApplicationName=" + id.getTypeCode() + "] ");
            logMessage = logMessage.concat("[ApplicationTransactionId=" + id.getValue() + "] ");
        }

        // Every bracketed part ends with a space, so the result always has a trailing space unless
        // it is empty.
        return logMessage;
    }

}
