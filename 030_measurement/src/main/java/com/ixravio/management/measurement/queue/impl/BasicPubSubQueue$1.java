package com.ixravio.management.measurement.queue.impl;

/**
 * Has no members and is not referenced by the classes shown.
 */
class BasicPubSubQueue$1 {}
