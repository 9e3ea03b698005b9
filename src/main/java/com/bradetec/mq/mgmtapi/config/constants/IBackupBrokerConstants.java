package com.bradetec.mq.mgmtapi.config.constants;

/**
 * The config type MQ_BACKUPBROKER (v107) of the BackupBroker bean.
 */
public interface IBackupBrokerConstants
{
    public static final String DS_TYPE      = "MQ_BACKUPBROKER";
    public static final String DS_C_VERSION = "107";
    public static final String DS_P_VERSION = "10.0";
}
