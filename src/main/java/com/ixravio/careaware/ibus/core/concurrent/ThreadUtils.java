/*
 * Builds a text dump of every thread of the running JVM from the platform thread MXBean. Each
 * thread gets one block: its name, id and state, the lock it waits on and that lock's owner, each
 * stack frame with the monitors taken there, and then the synchronizers it holds.
 */
package com.ixravio.careaware.ibus.core.concurrent;

import java.lang.management.LockInfo;
import java.lang.management.ManagementFactory;
import java.lang.management.MonitorInfo;
import java.lang.management.ThreadInfo;
import java.time.Instant;

/**
 * Thread helpers.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /**
     * A dump of all threads of this process, with their full stacks and the locks they hold and
     * wait for, headed by the instance id and the time.
     */
    public static String getThreadDump(String instanceId) {
        StringBuilder dump = new StringBuilder();
        dump.append("Thread dump of ").append(instanceId).append(" at ").append(Instant.now()).append("\n\n");
        // Passing true, true asks for the locked monitors and synchronizers; with false the
        // "locked" lines below would stay empty.
        for (ThreadInfo info : ManagementFactory.getThreadMXBean().dumpAllThreads(true, true)) {
            dump.append('"').append(info.getThreadName()).append("\" id=").append(info.getThreadId())
                    .append(' ').append(info.getThreadState());
            if (info.getLockName() != null) {
                dump.append(" on ").append(info.getLockName());
            }
            if (info.getLockOwnerName() != null) {
                dump.append(" owned by \"").append(info.getLockOwnerName()).append("\" id=").append(info.getLockOwnerId());
            }
            dump.append('\n');
            StackTraceElement[] stack = info.getStackTrace();
            for (int i = 0; i < stack.length; i++) {
                dump.append("\tat ").append(stack[i]).append('\n');
                // A monitor's locked stack depth is the index of the frame that took it, so each
                // monitor prints under that frame; a depth of 0 lines up with the top frame.
                for (MonitorInfo monitor : info.getLockedMonitors()) {
                    if (monitor.getLockedStackDepth() == i) {
                        dump.append("\t- locked ").append(monitor).append('\n');
                    }
                }
            }
            for (LockInfo lock : info.getLockedSynchronizers()) {
                dump.append("\t- locked synchronizer ").append(lock).append('\n');
            }
            dump.append('\n');
        }
        return dump.toString();
    }
}
