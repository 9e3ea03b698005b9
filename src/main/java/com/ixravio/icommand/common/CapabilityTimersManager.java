package com.ixravio.icommand.common;

import com.ixravio.careaware.ibus.core.IBusCheckpoint;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.bind.annotation.DefaultBinding;
import com.ixravio.careaware.ibus.core.bind.annotation.SharedInstance;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.management.measurement.MeasurementManager;

import java.util.HashMap;
import java.util.Map;

/**
 * CapabilityTimersManager - Add service capability checkpoint
 * 
 * Each time when services are used, we log the checkpoint 
 * with metadata contains the service related information.
 *
 */
@DefaultBinding(CapabilityTimersManager.class)
@SharedInstance("serviceInstanceID")
public class CapabilityTimersManager {

    private static final I18N I18N = I18NFactory.createI18N(CapabilityTimersManager.class);

    private static final String NOTIFICATION_ENGINE = "NotificationEngine";

    /** The object loader used when capturing checkpoints. **/
    private final ObjectLoader loader;

    /**
     * Constructor for CapabilityTimersManager
     * 
     * @param loader
     */
    public CapabilityTimersManager(final ObjectLoader loader) {
        this.loader = loader;
    }

    /**
     * Log checkpoint for the Event Management service capability,
     * we used the measurementName contains the Subevent name to filter out
     * different capabilities for event management
     * @param subEventName
     * @param eventName
     */
    public void captureEventManagementServicesInUse(String subEventName, String eventName) {

        // A null eventName throws NullPointerException. Names not listed here record no
        // checkpoint. Each listed consumer is reported under a short label, for example
        // "VoceraEventConsumer" under "Vocera".
        if (eventName.equals(NOTIFICATION_ENGINE)) {
            addCheckPointWithCustomizedMetaData(subEventName, eventName, NOTIFICATION_ENGINE);
        } else if (eventName.equals("VoceraEventConsumer")) {
            addCheckPointWithCustomizedMetaData(subEventName, eventName, "Vocera");
        } else if (eventName.equals("EventRoutingNotifications")) {
            addCheckPointWithCustomizedMetaData(subEventName, eventName, "EventRoutingNotifications");
        } else if (eventName.equals("AscomEventConsumer")) {
            addCheckPointWithCustomizedMetaData(subEventName, eventName, "Ascom");
        } else if (eventName.equals("CiscoEventConsumer")) {
            addCheckPointWithCustomizedMetaData(subEventName, eventName, "Cisco");
        } else if (eventName.equals("VoalteConsumer")) {
            addCheckPointWithCustomizedMetaData(subEventName, eventName, "Voalte");
        } else if (eventName.equals("UserNotificationConsumer")) {
            addCheckPointWithCustomizedMetaData(subEventName, eventName, "UserNotificationConsumer");
        } else if (eventName.equals("SpectralinkEventConsumer")) {
            addCheckPointWithCustomizedMetaData(subEventName, eventName, "Spectralink");
        }
    }

    /**
     * Add checkpoint for the capability timer with customized metadata
     * @param subEventName
     * @param eventName
     * @param metaDataContent
     */
    private void addCheckPointWithCustomizedMetaData(String subEventName, String eventName, String metaDataContent) {
        String category = "Event Management";
        // The application name is set through a static call on every capture, before the
        // checkpoint is taken.
        MeasurementManager.setApplicationName(category);
        Map<String, String> metaData = new HashMap<String,String>();
        // This is the same key that AggregateTimerLogger uses for its sub-timer content.
        String serviceName="rtms.cem.subtimer1";
        // set the name of the service.
        metaData.put(serviceName, metaDataContent);
        String instance = "";
        // AggregateTimerLogger always uses "MethodTimer", but here the checkpoint name is the
        // sub-event name and the operation is eventName, so each sub-event gets its own checkpoint
        // name.
        String checkpointName = subEventName;
        IBusCheckpoint.capture(loader, category, instance, eventName, checkpointName, metaData);
        I18N.trace("Capability Timer checkpoint is logged for [{0}]",subEventName);
    }

}
