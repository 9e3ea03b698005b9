package com.ixravio.careaware.core.messages;

/**
 * A marker class to indicate that the message has no payload.  This is normally used when a
 * Service wants to indicate an ACK response for a SR message sent or when it publishes
 * (PUBSUB message) a message or notification for a message it received.
 *
 */
public class EmptyPayload {
}
