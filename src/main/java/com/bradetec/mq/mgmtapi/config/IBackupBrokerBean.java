/*
 * Extends the generated backup broker bean with access to its acceptors bean and its primary
 * broker, plus a clone by name. Empty nested subinterfaces re-declare the generated parameter
 * types. Together with IBrokerBean.getBackupBrokerBean, getPrimaryBrokerBean lets callers move
 * both ways between a primary broker and its backup.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'BackupBroker'.
 */
public interface IBackupBrokerBean extends IAbstractBackupBrokerBean
{
    public IAcceptorsBean getAcceptorsBean() throws MgmtException;

    public IBrokerBean getPrimaryBrokerBean() throws MgmtException;

    /**
     * Returns the copy as IMgmtBeanBase, so callers that need backup broker methods must cast it.
     */
    public IMgmtBeanBase clone(String name) throws MgmtException;

    /**
     * Each nested type below is empty and only renames a type of the generated parent, so callers
     * can reference it through this interface.
     */
    public interface ISslParametersType extends IAbstractBackupBrokerBean.IAbstractSslParametersType
    {
    }

    public interface IReplicationParametersType extends IAbstractBackupBrokerBean.IAbstractReplicationParametersType
    {
    }

    public interface IClusteringType extends IAbstractBackupBrokerBean.IAbstractClusteringType
    {
    }

    public interface IBrokerReferencesType extends IAbstractBackupBrokerBean.IAbstractBrokerReferencesType
    {
    }

    public interface ITunnelingParametersType extends IAbstractBackupBrokerBean.IAbstractTunnelingParametersType
    {
    }

    public interface IRecoveryLogType extends IAbstractBackupBrokerBean.IAbstractRecoveryLogType
    {
    }

    public interface IDatabaseParametersType extends IAbstractBackupBrokerBean.IAbstractDatabaseParametersType
    {
    }

    public interface IDebugParametersType extends IAbstractBackupBrokerBean.IAbstractDebugParametersType
    {
    }
}
