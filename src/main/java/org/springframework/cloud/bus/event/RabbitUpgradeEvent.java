package org.springframework.cloud.bus.event;

import com.ixravio.careaware.ibus.core.IBusUtils;

/**
 * An event to perform a Rabbit MQ upgrade
 */
public class RabbitUpgradeEvent extends RemoteApplicationEvent {
    /**
     * Upgrade phases carried by the event.
     */
    public enum Step {
        BEGIN_UPGRADE,
        FAILOVER_PUBLISHERS,
        COMPLETE_UPGRADE,
        CANCEL_UPGRADE
    }

    private final Step step;
    private final String clusterName;
    private final String newClusterUrl;

    /**
     * used only for serialization
     */
    @SuppressWarnings("unused")
    private RabbitUpgradeEvent() {
        // Final fields must be assigned, so all three start null here.
        this.step = null;
        this.clusterName = null;
        this.newClusterUrl = null;
    }

    /**
     * @param source Event source
     * @param originService The instance id that originated the event
     * @param step The step of the upgrade
     * @param clusterName The name of the upgraded cluster
     * @param newClusterUrl The new url for the cluster
     */
    public RabbitUpgradeEvent(Object source, String originService, Step step, String clusterName, String newClusterUrl) {
        super(source, originService);
        this.step = step;
        this.clusterName = clusterName;
        this.newClusterUrl = newClusterUrl;
    }

    /**
     * @param source Event source
     * @param originService The instance id that originated the event
     * @param destinationService Service matching this pattern should process event
     * @param step The step of the upgrade
     * @param clusterName The name of the upgraded cluster
     * @param newClusterUrl The new url for the cluster
     */
    public RabbitUpgradeEvent(Object source, String originService, String destinationService, Step step, String clusterName, String newClusterUrl) {
        super(source, originService, destinationService);
        this.step = step;
        this.clusterName = clusterName;
        this.newClusterUrl = newClusterUrl;
    }

    public Step getStep() {
        return step;
    }

    public String getClusterName() {
        return clusterName;
    }

    public String getNewClusterUrl() {
        return newClusterUrl;
    }

    @Override
    public int hashCode() {
        // Combines the bus event hash with the three fields, matching what equals compares.
        return IBusUtils.hashCode(super.hashCode(), step, clusterName, newClusterUrl);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match: a subclass instance never equals a RabbitUpgradeEvent. super.equals
        // covers the bus event fields.
        if (obj == null || getClass() != obj.getClass() || !super.equals(obj)) {
            return false;
        }
        RabbitUpgradeEvent other = (RabbitUpgradeEvent) obj;
        // Step, cluster name and URL must all match as well.
        return IBusUtils.equal(this.step, other.step) &&
                IBusUtils.equal(this.clusterName, other.clusterName) &&
                IBusUtils.equal(this.newClusterUrl, other.newClusterUrl);
    }

    @Override
    public String toString() {
        return "RabbitUpgradeEvent[step=" + getStep() + ", clusterName=" + getClusterName() +
                ", newClusterUrl=" + getNewClusterUrl() + ", source=" + getSource() + ", originService=" +
                getOriginService() + ", destinationService=" + getDestinationService() + ", timestamp=" +
                getTimestamp() + ", id=" + getId() + "]";
    }
}
