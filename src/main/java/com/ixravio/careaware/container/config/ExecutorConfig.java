/*
 * Holds the settings for one executor pool: thread count, queue capacity, keep-alive seconds and
 * whether the pool is shared. Instances sit in the nested executor map of IBusContainerProperties
 * and are filled through the setters during binding. Every field is a boxed type with no default,
 * so an unset setting stays null and callers must supply their own fallback.
 */
package com.ixravio.careaware.container.config;

/**
 * Configuration bean for Executor Pool
 */
public class ExecutorConfig
{
    private Integer poolSize;
    private Integer poolCapacity;
    private Long keepAliveTimeSeconds;
    private Boolean shared;

    public void setPoolSize( Integer poolSize )
    {
        this.poolSize = poolSize;
    }

    public void setKeepAliveTimeSeconds( Long keepAliveTimeSeconds )
    {
        this.keepAliveTimeSeconds = keepAliveTimeSeconds;
    }

    public void setPoolCapacity( Integer poolCapacity )
    {
        this.poolCapacity = poolCapacity;
    }

    public void setShared(Boolean shared)
    {
        this.shared = shared;
    }

    public Integer getPoolSize()
    {
        return poolSize;
    }

    public Long getKeepAliveTimeSeconds()
    {
        return keepAliveTimeSeconds;
    }

    public Integer getPoolCapacity()
    {
        return poolCapacity;
    }

    public Boolean getShared()
    {
        return shared;
    }

}
