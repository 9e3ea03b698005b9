/*
 * Registers two servlet filters in the actuator management context: a New Relic filter, and an
 * access-log filter whose constructor arguments limit it to GET requests answered with 200 OK.
 * Each filter's URL mappings come from the ignoredUriPatterns list of its own properties class.
 * Each bean is created only when no bean with the same name exists, so an application can replace
 * either one by defining that name.
 */
package com.ixravio.careaware.cloud.config;

import com.ixravio.careaware.cloud.filter.AccessLogFilter;
import com.ixravio.careaware.cloud.filter.NewRelicFilter;

import java.util.Collections;

import org.springframework.boot.actuate.autoconfigure.web.ManagementContextConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

@ManagementContextConfiguration
@EnableConfigurationProperties({AccessLoggingConfigurationProperties.class, NewRelicConfigurationProperties.class })
public class ActuatorConfiguration {

    @Bean(name = "newRelicActuatorFilter")
    @ConditionalOnMissingBean(name = "newRelicActuatorFilter")
    public FilterRegistrationBean<NewRelicFilter> newRelicActuatorFilter(NewRelicConfigurationProperties configurationProperties) {
        FilterRegistrationBean<NewRelicFilter> bean = new FilterRegistrationBean<>();
        bean.setFilter(new NewRelicFilter());
        bean.setName("NewRelicActuatorFilter");
        // An empty pattern list leaves the registration without explicit mappings, and Spring's
        // FilterRegistrationBean then maps the filter to all paths.
        bean.setUrlPatterns(configurationProperties.getIgnoredUriPatterns());
        return bean;
    }

    @Bean(name = "accessLogGetActuatorFilter")
    @ConditionalOnMissingBean(name = "accessLogGetActuatorFilter")
    public FilterRegistrationBean<AccessLogFilter> accessLogGetActuatorFilter(AccessLoggingConfigurationProperties configurationProperties) {
        FilterRegistrationBean<AccessLogFilter> bean = new FilterRegistrationBean<>();
        // Only log GET actuator requests resulting in 200 OK.
        bean.setFilter(new AccessLogFilter(Collections.singleton(HttpMethod.GET.name()), Collections.singleton(HttpStatus.OK.value())));
        bean.setName("AccessLogGetActuatorFilter");
        // Uses the access-logging properties' own pattern list, which is separate from the New
        // Relic list above.
        bean.setUrlPatterns(configurationProperties.getIgnoredUriPatterns());
        return bean;
    }

}
