/*
 * Traces a FilterRuleImpl whose keys let "begin" and "end" through and whose outlier override,
 * opened by "begin" and closed by "end", also lets other checkpoints through up to a hard limit of
 * 2. The lower-case "orders" in the keys still matches these mocks, whose project is "Orders".
 */
package com.ixravio.management.measurement.rule.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.junit.jupiter.api.Test;

import com.ixravio.management.measurement.Checkpoint;
import com.ixravio.management.measurement.rule.impl.FilterRuleImpl.FilterKey;
import com.ixravio.management.measurement.rule.impl.FilterRuleImpl.OutlierOverride;

class FilterRuleImplTest {

    @Test
    void outlierOverrideLetsCheckpointsThroughUntilItsStopOrTheHardLimit() {
        FilterKey start = new FilterKey(null, "orders", "begin", null);
        FilterKey stop = new FilterKey(null, "orders", "end", null);
        FilterRuleImpl rule = new FilterRuleImpl(new FilterKey[] {start, stop},
                new OutlierOverride[] {new OutlierOverride(new FilterKey[] {start}, new FilterKey[] {stop})}, 2);
        Checkpoint other = checkpoint("other");
        Checkpoint begin = checkpoint("begin");
        Checkpoint end = checkpoint("end");

        // First pass: "other" is filtered, "begin" passes and opens the override, one "other" then
        // passes, and the next "other" is filtered again once the limit of 2 is reached.
        assertThat(rule.isFiltered(other)).isTrue();
        assertThat(rule.isFiltered(begin)).isFalse();
        assertThat(rule.isFiltered(other)).isFalse();
        assertThat(rule.isFiltered(other)).isTrue();

        // Second pass: "begin" reopens the override, "end" passes and closes it, so "other" is
        // filtered at once instead of using up the limit.
        assertThat(rule.isFiltered(begin)).isFalse();
        assertThat(rule.isFiltered(end)).isFalse();
        assertThat(rule.isFiltered(other)).isTrue();
    }

    /**
     * The mocks differ only by event name, with a fixed project, class and empty subevent.
     */
    private static Checkpoint checkpoint(String eventName) {
        Checkpoint cp = mock(Checkpoint.class);
        when(cp.getProjectName()).thenReturn("Orders");
        when(cp.getClassName()).thenReturn("OrderService");
        when(cp.getEventName()).thenReturn(eventName);
        when(cp.getSubeventName()).thenReturn("");
        return cp;
    }
}
