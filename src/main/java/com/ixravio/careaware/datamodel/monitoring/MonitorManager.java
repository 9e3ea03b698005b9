package com.ixravio.careaware.datamodel.monitoring;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The process-wide list of monitored components, for code that has no {@link MonitorDelegate}.
 */
public final class MonitorManager {

    private static final List<MonitoredComponent> COMPONENTS = new CopyOnWriteArrayList<MonitoredComponent>();

    private MonitorManager() {
    }

    public static void register(MonitoredComponent component) {
        COMPONENTS.add(component);
    }
}
