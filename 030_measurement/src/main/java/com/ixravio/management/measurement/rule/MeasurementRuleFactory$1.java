package com.ixravio.management.measurement.rule;

/**
 * Has no members and is not referenced by the classes shown.
 */
class MeasurementRuleFactory$1 {}
