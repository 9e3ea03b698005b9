package com.ixravio.management.measurement.comm.message;

/**
 * A package-private class with no members and no behavior.
 */
class MessageBroker$1
{
}
