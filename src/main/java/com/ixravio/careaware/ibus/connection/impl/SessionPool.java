package com.ixravio.careaware.ibus.connection.impl;

import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * A pool of at most maxSize sessions, e.g. channels. A checkout takes the session returned last,
 * or creates one while the pool is below its size, or waits for a checkin. Sessions idle longer
 * than the expire time are handed out by {@link #cleanupStale()} for closing.
 *
 * @param <T> the session type
 */
public abstract class SessionPool<T> {
    private final int maxSize;
    private final long expireNanos;
    private final PoolMetrics metrics;
    private final String name;

    /** Every session of the pool, checked out or idle. */
    private final Set<T> sessions = Collections.newSetFromMap(new IdentityHashMap<>());
    /** Idle sessions, the one returned last first. */
    private final Deque<Idle<T>> idle = new ArrayDeque<>();
    /** Sessions being created, which count towards the size. */
    private int creating;

    protected SessionPool(int maxSize, long expireTime, TimeUnit unit, PoolMetrics metrics, String name) {
        this.maxSize = maxSize;
        this.expireNanos = unit.toNanos(expireTime);
        this.metrics = metrics;
        this.name = name;
        metrics.setMaxSize(name, maxSize);
        report();
    }

    protected abstract T createSession() throws IBusConnectionException;

    /**
     * @throws IBusConnectionException if no session becomes free in time, or creating one fails
     */
    public T checkout(long timeout, TimeUnit unit) throws IBusConnectionException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (idle.isEmpty() && sessions.size() + creating >= maxSize) {
                long wait = deadline - System.nanoTime();
                if (wait <= 0) {
                    throw new IBusConnectionException("No session of pool=" + name + " became free within " + timeout + " " + unit);
                }
                try {
                    TimeUnit.NANOSECONDS.timedWait(this, wait);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IBusConnectionException("Interrupted waiting for a session of pool=" + name, e);
                }
            }
            if (!idle.isEmpty()) {
                T session = idle.pollFirst().session;
                report();
                return session;
            }
            creating++;
        }
        T session = null;
        try {
            session = createSession();
            return session;
        } finally {
            synchronized (this) {
                creating--;
                if (session != null) {
                    sessions.add(session);
                } else {
                    notifyAll();
                }
                report();
            }
        }
    }

    /**
     * Returns a session to the pool. A session the pool no longer holds is ignored.
     */
    public synchronized void checkin(T session) {
        if (sessions.contains(session)) {
            idle.addFirst(new Idle<>(session));
            notifyAll();
            report();
        }
    }

    /**
     * Drops a session from the pool, e.g. one found closed; it is not closed here.
     */
    public synchronized void remove(T session) {
        if (sessions.remove(session)) {
            idle.removeIf(i -> i.session == session);
            notifyAll();
            report();
        }
    }

    /**
     * Drops the sessions idle longer than the expire time.
     *
     * @return the dropped sessions, for the caller to close
     */
    public synchronized Collection<T> cleanupStale() {
        List<T> stale = new ArrayList<>();
        long now = System.nanoTime();
        for (Iterator<Idle<T>> it = idle.iterator(); it.hasNext(); ) {
            Idle<T> i = it.next();
            if (now - i.since > expireNanos) {
                it.remove();
                sessions.remove(i.session);
                stale.add(i.session);
            }
        }
        if (!stale.isEmpty()) {
            notifyAll();
            report();
        }
        return stale;
    }

    /**
     * Drops every session, idle or checked out.
     *
     * @return the dropped sessions, for the caller to close
     */
    public synchronized Collection<T> clear() {
        List<T> all = new ArrayList<>(sessions);
        sessions.clear();
        idle.clear();
        notifyAll();
        report();
        return all;
    }

    private void report() {
        metrics.setPoolSize(name, sessions.size());
        metrics.setPoolIdleCount(name, idle.size());
    }

    private static final class Idle<T> {
        private final T session;
        private final long since = System.nanoTime();

        private Idle(T session) {
            this.session = session;
        }
    }
}
