package com.ixravio.careaware.ibus.core;

import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.management.measurement.MeasurementManager;

import java.util.Map;

/**
 * Records measurement checkpoints of the framework's users with the measurement client.
 */
public final class IBusCheckpoint {

    private IBusCheckpoint() {
    }

    /**
     * Records a checkpoint: the category is the measurement's project, the instance its class, the
     * operation its event and the checkpoint name its sub-event; the metadata is stored with it.
     *
     * @param loader the loader of the caller's context
     */
    public static void capture(ObjectLoader loader, String category, String instance, String operation, String checkpoint,
            Map<String, String> metaData) {
        MeasurementManager.checkpoint(category, instance, operation, checkpoint, metaData);
    }
}
