package com.ixravio.careaware.ibus.core.observable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The observers of this process: an observed object (an exception, an event) is handed to every
 * observer whose type it is an instance of.
 */
public final class Observers {

    private static final Logger log = LoggerFactory.getLogger(Observers.class);

    private static final List<Observer<?>> OBSERVERS = new CopyOnWriteArrayList<>();

    private Observers() {
    }

    public static <T> void add(Observer<T> observer) {
        OBSERVERS.add(observer);
    }

    /**
     * Hands the object to the observers of its type; a failing observer is logged and the others
     * still get it.
     *
     * @return the object, so that an exception can be thrown as it is observed
     */
    public static <T> T notify(T observed) {
        if (observed != null) {
            for (Observer<?> observer : OBSERVERS) {
                notify(observer, observed);
            }
        }
        return observed;
    }

    private static <O> void notify(Observer<O> observer, Object observed) {
        if (observer.getObservableType().isInstance(observed)) {
            try {
                observer.notify(observer.getObservableType().cast(observed));
            } catch (RuntimeException e) {
                log.warn("Observer {} failed on {}", observer, observed, e);
            }
        }
    }

    /**
     * Observes the objects of one type.
     */
    public interface Observer<T> {

        void notify(T observed);

        Class<T> getObservableType();
    }
}
