package com.ixravio.ibus.cfc.eligibilityrules.context.config;

import com.ixravio.ibus.cfc.eligibilityrules.context.config.parent.ParentContextSupplier;

import java.util.Properties;

import javax.persistence.EntityManagerFactory;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.web.client.RestTemplate;

/**
 * The Spring context of one service instance: the rules, readiness and logging beans, and the JPA
 * repositories of the eligibility tables on the container's tenant data source.
 */
@Configuration
@ComponentScan(basePackages = { "com.ixravio.ibus.cfc.eligibilityrules.service",
        "com.ixravio.ibus.cfc.eligibilityrules.persistence", "com.ixravio.ibus.cfc.eligibilityrules.logger" })
@EnableJpaRepositories(basePackages = "com.ixravio.ibus.cfc.eligibilityrules.persistence.repository")
@EnableTransactionManagement
public class AppConfig {

    /** How long a call to the rules engine waits to connect and to read its answer. */
    private static final int RULES_ENGINE_CONNECT_TIMEOUT_MILLIS = 10000;
    private static final int RULES_ENGINE_READ_TIMEOUT_MILLIS = 30000;

    @Bean
    public RestTemplate restTemplate() {
        SimpleClientHttpRequestFactory requestFactory = new SimpleClientHttpRequestFactory();
        requestFactory.setConnectTimeout(RULES_ENGINE_CONNECT_TIMEOUT_MILLIS);
        requestFactory.setReadTimeout(RULES_ENGINE_READ_TIMEOUT_MILLIS);
        return new RestTemplate(requestFactory);
    }

    /**
     * The entity manager factory on the container's data source, which stays a bean of the container
     * and is not made a bean here.
     */
    @Bean
    public LocalContainerEntityManagerFactoryBean entityManagerFactory() {
        LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
        factory.setDataSource(ParentContextSupplier.getHikariDataSource());
        factory.setPackagesToScan("com.ixravio.ibus.cfc.eligibilityrules.persistence.entity");
        factory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        Properties properties = new Properties();
        properties.setProperty("hibernate.dialect", "org.hibernate.dialect.MySQL8Dialect");
        factory.setJpaProperties(properties);
        return factory;
    }

    @Bean
    public PlatformTransactionManager transactionManager(EntityManagerFactory entityManagerFactory) {
        return new JpaTransactionManager(entityManagerFactory);
    }
}
