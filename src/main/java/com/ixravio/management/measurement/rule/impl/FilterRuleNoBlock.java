package com.ixravio.management.measurement.rule.impl;

import com.ixravio.management.measurement.rule.FilterRule;

/**
 * An allowing filter rule - it lets everything through.
 *
 */
public class FilterRuleNoBlock implements FilterRule {

	
	/**
	 * returns non-blocking
	 */
	public boolean isBlocking() {
		return false;
	}
	
	/**
	 * Returns non-filtered
	 */
	public boolean isFiltered(Object obj) {
		// Unlike FilterRuleImpl, even objects that are not Checkpoints pass.
		return false;
	}
}
