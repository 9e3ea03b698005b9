/*
 * Forwards each CareAwareEvent published through Observers to New Relic as a custom event, using
 * the event's name and its attributes.
 */
package com.ixravio.careaware.cloud.observable;

import com.ixravio.careaware.cloud.config.NewRelicConfigurationProperties;
import com.ixravio.careaware.ibus.core.observable.CareAwareEvent;
import com.ixravio.careaware.ibus.core.observable.Observers;
import com.newrelic.api.agent.NewRelic;

public class NewRelicEventObserver implements Observers.Observer<CareAwareEvent> {

    private final NewRelicConfigurationProperties newRelicConfigurationProperties;

    public NewRelicEventObserver(final NewRelicConfigurationProperties newRelicConfigurationProperties) {
        this.newRelicConfigurationProperties = newRelicConfigurationProperties;
        // Each instance registers itself with Observers as soon as it is constructed.
        Observers.add(this);
    }

    @Override
    public void notify(final CareAwareEvent observed) {
        // The event collector flag is checked on every event, not once at construction.
        if (newRelicConfigurationProperties.getEventCollector().isEnabled()) {
            NewRelic.getAgent().getInsights().recordCustomEvent(
                    observed.getName(), observed.getAttributes()
            );
        }
    }

    @Override
    public Class<CareAwareEvent> getObservableType() {
        return CareAwareEvent.class;
    }
}
