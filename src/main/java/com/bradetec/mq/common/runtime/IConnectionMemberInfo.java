package com.bradetec.mq.common.runtime;

import java.io.Serializable;

/**
 * A member of a broker's connection tree, identified by its reference number.
 */
public interface IConnectionMemberInfo extends Serializable
{
    public Long getRef();
}
