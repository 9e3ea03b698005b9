/*
 * Exercises the default CounterManager, a shared singleton. Counters made through Counters are
 * named after the class plus a suffix, and gauges are registered by name with a supplier. Both are
 * read directly and through the platform MBean. Tests check that a duplicate name fails, that
 * reading a destroyed counter fails, and that a stale handle cannot remove a newer entry of the
 * same name. The diagnostic context is kept per thread. Each test removes what it registers so
 * later tests start clean.
 */
package com.ixravio.system.instrument.counting;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.ixravio.system.instrument.diagnosticcontext.DiagnosticContextManager;
import com.ixravio.system.instrument.diagnosticcontext.KeyValueDiagnosticContext;
import com.ixravio.system.instrument.diagnosticcontext.StringDiagnosticContext;
import com.ixravio.system.util.Disposable;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

import javax.management.ObjectName;

import org.junit.jupiter.api.Test;

/**
 * The counters of the default counter manager, read directly and through its MBean, and the diagnostic context.
 */
class CountingTest {

    @Test
    void countersAreCountedAndPublished() throws Exception {
        // The counter's full name is this class's name plus ".requests", the name used for every
        // lookup below.
        Counter counter = Counters.newCounter(CountingTest.class, "requests");
        counter.increment();
        counter.increment(4);
        Disposable gauge = CounterManager.getManager().registerLongGauge("test.gauge", () -> 9L);

        // increment() adds 1 and increment(4) adds 4, so the value is 5.
        assertThat(CounterManager.getManager().getCounterReference(CountingTest.class.getName() + ".requests").getValue())
                .isEqualTo(5);
        ObjectName name = new ObjectName("com.ixravio.system.instrument.counting:type=Counting");
        // The signature names the parameter type as String[]'s class name. The values come back in
        // the order the names were given: the counter's 5, then the gauge supplier's 9.
        assertThat((long[]) ManagementFactory.getPlatformMBeanServer().invoke(name, "getCounterValues",
                new Object[] {new String[] {CountingTest.class.getName() + ".requests", "test.gauge"}},
                new String[] {String[].class.getName()})).containsExactly(5, 9);
        assertThatThrownBy(() -> Counters.newCounter(CountingTest.class, "requests"))
                .isInstanceOf(AlreadyExistsException.class)
                .hasMessage("A counter named " + CountingTest.class.getName() + ".requests already exists.");

        // The reference is taken before destroy; reading it afterwards throws DestroyedException
        // rather than returning the last value.
        CounterReference reference = CounterManager.getManager().getCounterReference(CountingTest.class.getName() + ".requests");
        counter.destroy();
        gauge.dispose();
        assertThatThrownBy(reference::getValue).isInstanceOf(DestroyedException.class);
        // findCounters takes a regular expression; "test\\..*" matches names starting with
        // "test.", and none remain once the gauge is disposed.
        assertThat(CounterManager.getManager().findCounters("test\\..*")).isEmpty();
    }

    @Test
    void disposingAnOldHandleAgainKeepsTheNewerEntry() throws Exception {
        CounterManager manager = CounterManager.getManager();
        // The old handle is disposed, a newer entry is registered under the same name, and the old
        // handle is disposed again; counters go through the same sequence with destroy.
        Disposable old = manager.registerLongGauge("test.reused", () -> 1L);
        old.dispose();
        Disposable newer = manager.registerLongGauge("test.reused", () -> 2L);
        old.dispose();
        Counter oldCounter = Counters.newCounter(CountingTest.class, "reused");
        oldCounter.destroy();
        Counter newerCounter = Counters.newCounter(CountingTest.class, "reused");
        newerCounter.increment();
        oldCounter.destroy();
        try {
            // The values 2 and 1 prove the second dispose and destroy left the newer entries in
            // place.
            assertThat(manager.getCounterReference("test.reused").getValue()).isEqualTo(2);
            assertThat(manager.getCounterReference(CountingTest.class.getName() + ".reused").getValue()).isEqualTo(1);
        }
        finally {
            // Removing both in finally keeps the names free for other tests sharing the singleton
            // manager.
            newer.dispose();
            newerCounter.destroy();
        }
    }

    @Test
    void diagnosticContextIsKeptPerThread() throws Exception {
        DiagnosticContextManager manager = DiagnosticContextManager.getManager();
        manager.put("user", new KeyValueDiagnosticContext("user", "ann"));
        manager.put("step", new StringDiagnosticContext("loading"));
        try {
            // Texts come back in insertion order, with a key-value context shown as "key=value"
            // and a string context as its string.
            assertThat(manager.getDiagnosticTexts()).containsExactly("user=ann", "loading");
            List<Object> seenByOther = new ArrayList<>();
            // The new thread sees no contexts. seenByOther is read only after join, which also
            // makes the other thread's writes visible here.
            Thread other = new Thread(() -> seenByOther.addAll(manager.getContexts()));
            other.start();
            other.join();
            assertThat(seenByOther).isEmpty();
            manager.remove("user");
            assertThat(manager.getDiagnosticTexts()).containsExactly("loading");
        }
        finally {
            // Clearing in finally leaves this thread without contexts for later tests.
            manager.clear();
        }
    }
}
