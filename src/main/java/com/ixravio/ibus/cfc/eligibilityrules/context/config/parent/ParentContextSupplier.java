package com.ixravio.ibus.cfc.eligibilityrules.context.config.parent;

import com.ixravio.careaware.ibus.data.spring.mysql.IBusHikariDataSource;

import javax.sql.DataSource;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Keeps the container's Spring context, in which this component is made, for the services that the
 * container hosts outside Spring: they take its Environment and its tenant data source from here.
 */
@Component
public class ParentContextSupplier implements ApplicationContextAware {

    private static volatile ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) {
        applicationContext = context;
    }

    /**
     * The container's context, or null while it has not made this component.
     */
    public static ApplicationContext getApplicationContext() {
        return applicationContext;
    }

    /**
     * The container's data source of the tenant databases.
     */
    public static DataSource getHikariDataSource() {
        return applicationContext.getBean(IBusHikariDataSource.class);
    }
}
