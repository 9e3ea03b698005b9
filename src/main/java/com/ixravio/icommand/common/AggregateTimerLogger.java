package com.ixravio.icommand.common;

import com.ixravio.careaware.ibus.core.IBusCheckpoint;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.bind.annotation.DefaultBinding;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.util.Map;

/**
 * AggregateTimerLogger to log the aggregate timers and includes the aggregate-timer
 * and MeasurementDuration in Event Management into timer metadata.
 * 
 */
@DefaultBinding(AggregateTimerLogger.class)
public class AggregateTimerLogger {
    private static final I18N I18N = I18NFactory.createI18N(AggregateTimerLogger.class);
    private final ObjectLoader objectLoader;

    /**
     * Create aggregate metadata capture class for logging checkpoint timer.
     * @param objectLoader The {@link ObjectLoader} used when capturing the checkpoint.
     */
    public AggregateTimerLogger(final ObjectLoader objectLoader) {
        this.objectLoader = objectLoader;
    }

    /**
     *
     * @param eventName event
     * @param measurementId re id
     * @param measurementDuration re duration
     * @param subTimerContent subTimer
     */
    public void logCheckpoint(String eventName, String measurementId, Long measurementDuration,
                              String subTimerContent) {
        // The category is fixed and the instance is empty. eventName becomes the operation, and
        // every call uses the checkpoint name "MethodTimer".
        String category = "Event Management";
        String instance = "";
        String operation = eventName;
        String checkpointName = "MethodTimer";
        // The map is filled with put below, so the map returned by IBusUtils.emptyMap has to
        // accept entries.
        Map<String, String> metatDataContent = IBusUtils.<String,String>emptyMap();
        metatDataContent.put("MeasurementID", measurementId);
        // A null duration is recorded as the string "null".
        metatDataContent.put("MeasurementDuration", String.valueOf(measurementDuration));
        // This is the same metadata key that CapabilityTimersManager uses for its service label.
        metatDataContent.put("rtms.cem.subtimer1", subTimerContent);
        IBusCheckpoint.capture(objectLoader, category, instance, operation, checkpointName, metatDataContent);
        I18N.trace("Aggregation Timer checkpoint is logged for eventName: {0}, measurementId: {1}, measurementDuration: {2}, subTimerContent: {3}", eventName, measurementId, measurementDuration,subTimerContent);
    }
}
