/*
 * Measurement connection that also reports when its filter and service rules last changed.
 */
package com.ixravio.management.measurement.comm;

public interface RuleUpdatingConnection extends MeasurementConnection {
	
	public long getLastFilterRuleUpdate();
	public long getLastServiceRuleUpdate();

}
