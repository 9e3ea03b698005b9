package com.ixravio.careaware.ibus.connection.reply;

import com.ixravio.careaware.ibus.connection.impl.AbstractPayload;

import java.io.File;

/**
 * The reply to a request. A failure reply carries the error of the responder.
 */
public class IBusReply extends AbstractPayload {
    private static final long serialVersionUID = 1L;

    /** Property that is "true" on a failure reply. */
    public static final String FAILURE = "IBUS_FAILURE";

    private final File outgoingFile;

    private IBusReply(Builder builder) {
        super(builder);
        this.outgoingFile = builder.outgoingFile;
    }

    public boolean isFailure() {
        return Boolean.parseBoolean(getProperty(FAILURE));
    }

    /**
     * @return the local file that the responder sends after this reply, in blocks; null when there
     *         is none
     */
    public File getOutgoingFile() {
        return outgoingFile;
    }

    /**
     * Builds a reply; see {@link IBusReplyFactory}.
     */
    public static class Builder extends AbstractPayload.Builder<Builder> {
        private File outgoingFile;

        Builder() {
        }

        /**
         * Sends the given file to the requester after the reply.
         */
        public Builder outgoingFile(File outgoingFile) {
            this.outgoingFile = outgoingFile;
            return this;
        }

        public IBusReply build() {
            return new IBusReply(this);
        }
    }
}
