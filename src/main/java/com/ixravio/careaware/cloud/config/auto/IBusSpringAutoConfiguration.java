/*
 * Sets up the container's Spring wiring: the ObjectLoader, the tenant config cache, the Tomcat web
 * server factory, servlet filters, Micrometer customizers and binders, health checks and
 * diagnostics, and actuator endpoints. Several beans also publish themselves into static holders
 * (ObjectLoader.DEFAULT, TransactionContext), so code outside Spring can reach the same instances.
 * Most beans are gated by properties that default to enabled through matchIfMissing, or by class,
 * resource or missing-bean conditions. The tenant cache path depends on the ObjectLoader bean and
 * on the active profiles. Filter order, and the order in which URL patterns are set, decide which
 * requests each filter sees.
 */
package com.ixravio.careaware.cloud.config.auto;

import com.ixravio.careaware.cloud.bind.SpringObjectLoaderBinder;
import com.ixravio.careaware.cloud.bus.RabbitUpgradeListener;
import com.ixravio.careaware.cloud.config.AccessLoggingConfigurationProperties;
import com.ixravio.careaware.cloud.config.CustomConfigurationProperties;
import com.ixravio.careaware.cloud.config.IBusConfigurationProperties;
import com.ixravio.careaware.cloud.config.IBusDatasourceRegistry;
import com.ixravio.careaware.cloud.config.MDCConfigurationProperties;
import com.ixravio.careaware.cloud.config.NewRelicConfigurationProperties;
import com.ixravio.careaware.cloud.config.tenant.SpringTenantConfigCache;
import com.ixravio.careaware.cloud.config.tenant.TenantConfigurationProperties;
import com.ixravio.careaware.cloud.eureka.RestTemplateDiscoveryClientOptionalArgs;
import com.ixravio.careaware.cloud.factory.webserver.IBusCloudTomcatServletWebServerFactory;
import com.ixravio.careaware.cloud.filter.AccessLogFilter;
import com.ixravio.careaware.cloud.filter.CorrelationIdFilter;
import com.ixravio.careaware.cloud.filter.NewRelicFilter;
import com.ixravio.careaware.cloud.logging.HttpAccessValveBean;
import com.ixravio.careaware.cloud.metrics.CGroupsMetrics;
import com.ixravio.careaware.cloud.metrics.IBusExecutorServiceMetricsFactoryImpl;
import com.ixravio.careaware.cloud.observable.NewRelicEventObserver;
import com.ixravio.careaware.cloud.observable.NewRelicExceptionObserver;
import com.ixravio.careaware.cloud.transaction.MDCTransactionContext;
import com.ixravio.careaware.cloud.transaction.NewRelicTransactionContext;
import com.ixravio.careaware.container.endpoint.DependencyTreeEndpoint;
import com.ixravio.careaware.container.endpoint.TDumpEndpoint;
import com.ixravio.careaware.ibus.connection.rabbit.RabbitIBusConnection;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.concurrent.IBusExecutorServiceMetricsFactory;
import com.ixravio.careaware.ibus.core.concurrent.TransactionContext;
import com.ixravio.careaware.ibus.core.tenant.Tenant;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.careaware.ibus.core.tenant.TenantRegistry;
import com.ixravio.careaware.ibus.metrics.rabbit.IBusRabbitMetrics;
import com.ixravio.careaware.ibus.metrics.rabbit.MicrometerRabbitMetrics;
import com.ixravio.careaware.web.health.BearerAuthHealthCheck;
import com.ixravio.careaware.web.health.IBusConnectionHealthCheck;
import com.ixravio.careaware.web.health.OAuthHealthCheck;
import com.ixravio.cloud.common.health.HealthCheck;
import com.ixravio.cloud.common.health.HealthCheckRegistry;
import com.ixravio.cloud.common.health.HealthDiagnostic;
import com.ixravio.cloud.common.health.HealthDiagnosticRegistry;
import com.ixravio.cloud.common.health.diagnostics.BuildDiagnostic;
import com.ixravio.cloud.common.health.diagnostics.BuildPropertiesDiagnostic;
import com.ixravio.cloud.common.health.diagnostics.ServerDiagnostic;
import com.ixravio.cloud.common.health.result.service.HealthCheckService;
import com.ixravio.cloud.common.health.spring.HealthCheckRegistryBean;
import com.ixravio.cloud.common.health.spring.HealthCheckServiceBean;
import com.ixravio.cloud.common.health.spring.HealthDiagnosticRegistryBean;
import com.ixravio.cloud.common.health.spring.controller.HealthController;
import com.ixravio.cloud.common.health.spring.interceptor.BlockProxyInterceptor;
import com.ixravio.cloud.common.health.spring.view.JsonViewResolver;
import com.ixravio.cloud.common.health.spring.view.JsoupPageViewResolver;
import com.ixravio.ibus.httpclient.HttpClientProvider;
import com.ixravio.ibus.httpclient.config.HttpClientProviderProperties;
import com.ixravio.ibus.tenant.api.TenantConfigCache;

import io.github.mweirauch.micrometer.jvm.extras.ProcessMemoryMetrics;
import io.github.mweirauch.micrometer.jvm.extras.ProcessThreadMetrics;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.Tag;
import io.micrometer.core.instrument.binder.MeterBinder;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.http.impl.client.HttpClientBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.actuate.autoconfigure.endpoint.condition.ConditionalOnAvailableEndpoint;
import org.springframework.boot.actuate.autoconfigure.metrics.MeterRegistryCustomizer;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.condition.ConditionalOnResource;
import org.springframework.boot.autoconfigure.web.servlet.ServletWebServerFactoryAutoConfiguration;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.boot.web.servlet.server.ServletWebServerFactory;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ViewResolverRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Being ordered before ServletWebServerFactoryAutoConfiguration lets the servletWebServerFactory
 * bean below be registered first, so Boot's own factory, which it creates only when none exists,
 * is skipped. Because the class implements WebMvcConfigurer, Spring MVC calls addInterceptors and
 * configureViewResolvers during setup; they are not beans.
 */
@Configuration
@AutoConfigureBefore({ ServletWebServerFactoryAutoConfiguration.class })
@EnableConfigurationProperties(value = {
        CustomConfigurationProperties.class,
        AccessLoggingConfigurationProperties.class,
        NewRelicConfigurationProperties.class,
        IBusConfigurationProperties.class,
        MDCConfigurationProperties.class,
        IBusDatasourceRegistry.class
})
public class IBusSpringAutoConfiguration implements WebMvcConfigurer {
    private static final Logger log = LoggerFactory.getLogger(IBusSpringAutoConfiguration.class);

    // There is no default after the placeholder, so startup cannot resolve this field unless
    // spring.application.name is set; the value feeds the environment name passed to
    // ObjectLoader.init.
    @Value("${spring.application.name}")
    private String appName;

    // Field-injected because only servletWebServerFactory uses it.
    @Autowired
    private CustomConfigurationProperties customConfigurationProperties;

    // Enabled unless ibus.container.connection.enabled is false. When disabled, tenantConfigCache
    // and iBusConnectionHealthCheck lose their loader.
    @Bean
    @ConditionalOnProperty(value = "ibus.container.connection.enabled", matchIfMissing = true)
    public ObjectLoader objectLoader(
        @Autowired(required = false) List<SpringObjectLoaderBinder> binders,
        IBusConfigurationProperties configProperties) {

        // The environment name is built by the container config from the application name, so two
        // apps in one environment get different names.
        ObjectLoader loader = ObjectLoader.init(configProperties.getContainer().getFullEnvName(appName));
        // With required=false, Spring passes null rather than an empty list when no
        // SpringObjectLoaderBinder beans exist, hence the null check. Each binder then adds its
        // own bindings to the freshly initialised loader.
        if (binders != null) {
            log.info("Running Object Loader Binders: {}", binders);
            binders.forEach(binder -> binder.bind(loader));
        }

        return loader;
    }

    // Exists only under the "tenants" profile. Refresh scope makes Spring rebuild it when
    // configuration is refreshed. Outside that profile tenantConfigCache receives null here, and
    // only its legacy branch, which never reads it, runs then.
    @Bean
    @RefreshScope
    @Profile("tenants")
    @ConditionalOnProperty(name = "ibus.container.tenant-config-cache.start", matchIfMissing = true)
    public TenantConfigurationProperties tenantConfigurationProperties() {
        return new TenantConfigurationProperties();
    }

    // Picks an implementation by active profile, not by a property. With "tenants" active, a
    // SpringTenantConfigCache is built from Spring properties; otherwise the cache comes from the
    // ObjectLoader. Both paths apply the same include flags and then call start(). includeSecurity
    // is true if either the tenant-config-cache flag or the container flag is true; for example,
    // false and true gives true.
    @Bean
    @ConditionalOnProperty(name = "ibus.container.tenant-config-cache.start", matchIfMissing = true)
    public TenantConfigCache tenantConfigCache(
            @Autowired(required = false) ObjectLoader loader,
            IBusConfigurationProperties config,
            @Autowired(required = false) TenantConfigurationProperties tenantConfigProps,
            @Autowired Environment springEnvironment,
            @Autowired(required = false) IBusDatasourceRegistry ibusDatasourceRegistry,
            @Value("${ibus.container.tenant-config-cache.tenant-exchange.create:true}") boolean createTenantExchange,
            @Value("${ibus.container.tenant-config-cache.allow-no-tenants:false}") boolean allowNoTenants,
            @Value("${ibus.container.tenant-config-cache.preload-system-tenant:true}") boolean preloadSystemTenant
    ) throws Exception {
        TenantConfigCache tenantConfigCache;
        // getActiveProfiles returns only explicitly activated profiles, so a default profile named
        // "tenants" would not select this branch.
        if (Arrays.asList(springEnvironment.getActiveProfiles()).contains("tenants")) {
            log.info("Loading tenants using SpringTenantConfigCache");
            tenantConfigCache = new SpringTenantConfigCache(tenantConfigProps, createTenantExchange, allowNoTenants, loader, ibusDatasourceRegistry);
            // Bound into ObjectLoader.DEFAULT before start(), so code that looks the cache up
            // through the loader gets this instance even while it is starting.
            ObjectLoader.DEFAULT.bind(TenantConfigCache.class, tenantConfigCache);
            tenantConfigCache
                    .includeSecurity(config.getTenantConfigCache().isIncludeTenantSecurity() || config.getContainer().isIncludeTenantSecurity())
                    .includeDatabaseConfig(config.getTenantConfigCache().isIncludeDatabaseConfig())
                    .includeMillenniumConfig(config.getTenantConfigCache().isIncludeMillenniumConfig())
                    .includeHiIngestion(config.getTenantConfigCache().isIncludeHiIngestionConfig())
                    .start();
        } else {
            log.info("Loading legacy TenantConfigCache");

            // Remembered so the finally block can restore the caller's tenant after the system
            // tenant has been made current.
            String previous = TenantContext.getKey();
            // When preloading is on and a system key is configured, a minimal tenant with short
            // name SYSTEM is registered if the registry lacks it. It is then made current so the
            // cache is fetched and started in that tenant's context. A blank key skips all of
            // this.
            if (preloadSystemTenant) {
                String systemTenantKey = config.getContainer().getSystemKey();
                if (!IBusUtils.isBlank(systemTenantKey)) {
                    if (TenantRegistry.getTenant(systemTenantKey) == null) {
                        // The check above leaves an existing registration under the same key
                        // untouched.
                        TenantRegistry.Advanced.putTenants(new Tenant.Builder().key(systemTenantKey).shortName("SYSTEM").build());
                    }
                    TenantContext.Advanced.setKey(systemTenantKey);
                }
            }
            try {
                // This path needs the ObjectLoader bean; it is absent when
                // ibus.container.connection.enabled is false, and loader is then null.
                tenantConfigCache = loader.get(TenantConfigCache.class);
                log.info("Loading tenants using {}", tenantConfigCache.getClass().getSimpleName());
                tenantConfigCache
                        .includeSecurity(config.getTenantConfigCache().isIncludeTenantSecurity() || config.getContainer().isIncludeTenantSecurity())
                        .includeDatabaseConfig(config.getTenantConfigCache().isIncludeDatabaseConfig())
                        .includeMillenniumConfig(config.getTenantConfigCache().isIncludeMillenniumConfig())
                        .includeHiIngestion(config.getTenantConfigCache().isIncludeHiIngestionConfig())
                        .start();
            } finally {
                // Runs even when get() or start() throws, so the system tenant key never stays on
                // the startup thread.
                TenantContext.Advanced.setKey(previous);
            }
        }

        return tenantConfigCache;
    }

    // The interceptor is limited to /meta/health and everything beneath it; other paths are not
    // intercepted.
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(new BlockProxyInterceptor())
                .addPathPatterns("/meta/health/**");
    }

    // Applications can supply their own JNDI context; the OAuth and bearer health checks take
    // whichever bean exists.
    @Bean
    @ConditionalOnMissingBean
    public InitialContext initialContext() throws NamingException {
        return new InitialContext();
    }
    // The access-logging properties are turned into a valve bean here, and the web server factory
    // below consumes it.
    @Bean
    @ConditionalOnMissingBean
    public HttpAccessValveBean httpAccessValveBean(AccessLoggingConfigurationProperties accessLoggingConfigurationProperties) {
        return new HttpAccessValveBean(accessLoggingConfigurationProperties);
    }

    // Unconditional, so any application using this configuration gets this Tomcat factory,
    // combining the access valve with the custom properties.
    @Bean
    public ServletWebServerFactory servletWebServerFactory(HttpAccessValveBean httpAccessValveBean) {
        return new IBusCloudTomcatServletWebServerFactory(httpAccessValveBean, customConfigurationProperties);
    }

    // An application bean named correlationIdFilter replaces this one. The excluded paths arrive
    // as one comma-separated string (default "/meta,/manage") and are handed to the filter
    // unparsed as an init parameter.
    @Bean(name = "correlationIdFilter")
    @ConditionalOnMissingBean(name = "correlationIdFilter")
    public FilterRegistrationBean<CorrelationIdFilter> correlationFilter(
            @Value("${ibus.cid-filter.excluded-paths:/meta,/manage}") String excludedPaths
    ) {
        FilterRegistrationBean<CorrelationIdFilter> bean = new FilterRegistrationBean<>();
        bean.setFilter(new CorrelationIdFilter());
        bean.addInitParameter("excludedPaths", excludedPaths);
        // FilterRegistrationBean defaults to the lowest precedence, so with order 0 this filter
        // runs before the NewRelic and access-log filters registered here, which keep that
        // default.
        bean.setOrder(0);
        bean.setName("CorrelationIdFilter");
        bean.addUrlPatterns("/*");
        return bean;
    }

    @Bean(name = "newRelicFilter")
    @ConditionalOnMissingBean(name = "newRelicFilter")
    public FilterRegistrationBean<NewRelicFilter> newRelicFilter(NewRelicConfigurationProperties configurationProperties) {
        FilterRegistrationBean<NewRelicFilter> bean = new FilterRegistrationBean<>();
        bean.setFilter(new NewRelicFilter());
        bean.setName("NewRelicFilter");
        bean.setUrlPatterns(configurationProperties.getIgnoredUriPatterns());
        return bean;
    }

    // Both placeholders must resolve to exactly the string true; SpEL string comparison is
    // case-sensitive, so "TRUE" leaves the bean out.
    @Bean
    @ConditionalOnExpression("'${ibus.new-relic.error-collector.enabled}'=='true' && '${new.relic.enabled}'=='true'")
    public NewRelicExceptionObserver newRelicExceptionObserver(NewRelicConfigurationProperties newRelicConfigurationProperties) {
        return new NewRelicExceptionObserver(newRelicConfigurationProperties);
    }

    @Bean
    @ConditionalOnExpression("'${ibus.new-relic.event-collector.enabled}'=='true' && '${new.relic.enabled}'=='true'")
    public NewRelicEventObserver newRelicEventObserver(NewRelicConfigurationProperties newRelicConfigurationProperties) {
        return new NewRelicEventObserver(newRelicConfigurationProperties);
    }

    // Creating the bean also registers it as an extension of the static TransactionContext; the
    // MDC context further down does the same.
    @Bean
    @ConditionalOnMissingBean
    public NewRelicTransactionContext newRelicTransactionContext(NewRelicConfigurationProperties newRelicConfigurationProperties) {
        NewRelicTransactionContext transactionContext = new NewRelicTransactionContext(newRelicConfigurationProperties.getTransaction());
        TransactionContext.Advanced.registerContextExtension(transactionContext);
        return transactionContext;
    }

    // The configured map is turned into Micrometer tags once, at bean creation; for example,
    // {region: east} becomes Tag("region", "east"). The returned customizer then adds those tags
    // to every meter of each registry it customizes.
    @Bean
    @ConditionalOnProperty(value = "ibus.metrics.common-tags.enabled", matchIfMissing = true)
    public MeterRegistryCustomizer<MeterRegistry> metricsCommonTags(IBusConfigurationProperties ibusConfigurationProperties) {
        List<Tag> tags = ibusConfigurationProperties.getMetrics().getCommonTags().getTags()
                .entrySet().stream()
                .map(x -> Tag.of(x.getKey(), x.getValue()))
                .collect(Collectors.toList());

        return registry -> registry.config().commonTags(tags);
    }

    // The customizer leaves the registry unchanged and only publishes it to ObjectLoader.DEFAULT
    // under the name DatasourcesMeterRegistry, so code that gets its registry through the loader
    // can record datasource metrics.
    @Bean
    @ConditionalOnProperty(value = "ibus.metrics.datasources.enabled", matchIfMissing = true)
    public MeterRegistryCustomizer<MeterRegistry> dataSourcesMetrics() {
        return registry -> {
            ObjectLoader.DEFAULT.bindToName("DatasourcesMeterRegistry", registry);
        };
    }

    /**
     * Micrometer process metrics for JVM
     */
    @Bean
    @ConditionalOnProperty(value = "ibus.metrics.process-memory.enabled", matchIfMissing = true)
    public MeterBinder processMemoryMetrics() {
        return new ProcessMemoryMetrics();
    }

    // Like every MeterBinder bean here, Spring Boot binds it to the meter registries; the property
    // can switch it off.
    @Bean
    @ConditionalOnProperty(value = "ibus.metrics.process-threads.enabled", matchIfMissing = true)
    public MeterBinder processThreadMetrics() {
        return new ProcessThreadMetrics();
    }

    // Built on the application's registry and also published as RabbitMetricsCollector in
    // ObjectLoader.DEFAULT, so code outside Spring records into the same meters.
    @Bean
    @ConditionalOnMissingBean
    @ConditionalOnProperty(value = "ibus.metrics.rabbitmq.enabled", matchIfMissing = true)
    public IBusRabbitMetrics iBusRabbitMetrics(MeterRegistry meterRegistry) {
        MicrometerRabbitMetrics micrometerRabbitMetrics = new MicrometerRabbitMetrics(meterRegistry);
        ObjectLoader.DEFAULT.bindToName("RabbitMetricsCollector", micrometerRabbitMetrics);
        return micrometerRabbitMetrics;
    }

    // On by default like the other meter binders; ibus.metrics.cgroups.memory-limit.enabled=false
    // removes it.
    @Bean
    @ConditionalOnProperty(value = "ibus.metrics.cgroups.memory-limit.enabled", matchIfMissing = true)
    public MeterBinder cgroupsMetrics() {
        return new CGroupsMetrics();
    }

    // Unlike the other metrics beans, this one is off unless ibus.metrics.threadpools.enabled is
    // set to true. When on, the factory is published in ObjectLoader.DEFAULT under
    // ExecutorServiceMetricsFactory.
    @Bean
    @ConditionalOnMissingBean
    @ConditionalOnProperty(value = "ibus.metrics.threadpools.enabled", matchIfMissing = false)
    public IBusExecutorServiceMetricsFactory executorServiceMetricsFactory(MeterRegistry meterRegistry) {
        IBusExecutorServiceMetricsFactory factory = new IBusExecutorServiceMetricsFactoryImpl(meterRegistry);
        ObjectLoader.DEFAULT.bindToName("ExecutorServiceMetricsFactory", factory);
        return factory;
    }

    // Spring fills a List<HealthCheck> parameter by collecting HealthCheck beans and falls back to
    // a bean of type List only when none exist. This empty list therefore keeps the registry
    // injectable when every health check below is disabled.
    @Bean
    public List<HealthCheck> healthChecks() {
        return new ArrayList<>();
    }

    // The list comes from the Spring container, so it holds the health-check beans whose
    // conditions matched, or the empty list above.
    @Bean
    public HealthCheckRegistryBean healthCheckRegistryBean(List<HealthCheck> healthChecks) {
        return new HealthCheckRegistryBean(healthChecks);
    }

    @Bean
    public HealthCheckServiceBean healthCheckServiceBean() {
        return new HealthCheckServiceBean();
    }

    // Gets every HealthDiagnostic bean Spring can find, such as the build and server diagnostics
    // defined below.
    @Bean
    public HealthDiagnosticRegistryBean healthDiagnosticRegistryBean(List<HealthDiagnostic> healthDiagnostics) {
        return new HealthDiagnosticRegistryBean(healthDiagnostics);
    }

    // Takes the registries and service by interface, so any bean of the matching type can serve
    // each of them.
    @Bean
    public HealthController healthController(HealthCheckRegistry healthCheckRegistry,
                                             HealthDiagnosticRegistry healthDiagnosticRegistry,
                                             HealthCheckService healthCheckService) {
        return new HealthController(healthCheckRegistry, healthDiagnosticRegistry, healthCheckService);
    }


    @Bean
    public JsonViewResolver jsonViewResolver() {
        return new JsonViewResolver();
    }


    // Present only when health/health.properties is on the classpath; it is exposed under the
    // BuildDiagnostic type.
    @Bean
    @ConditionalOnResource(resources = "classpath:health/health.properties")
    public BuildDiagnostic buildDiagnostic() {
        return new BuildPropertiesDiagnostic();
    }

    @Bean
    public ServerDiagnostic serverDiagnostic() {
        return new ServerDiagnostic();
    }

    // Registered directly with the MVC view resolver registry rather than as a bean; the
    // JsonViewResolver bean above is separate.
    @Override
    public void configureViewResolvers(ViewResolverRegistry registry) {
        registry.viewResolver(new JsoupPageViewResolver());
    }

    // All four conditions must hold: the class is on the classpath, the property is exactly "true"
    // (a missing property disables it), the MessageBrokerHealthBean class is absent, and no bean
    // of this name exists. The instance is taken from the ObjectLoader rather than constructed
    // here.
    @Bean("iBusConnectionHealthCheck")
    @ConditionalOnClass(name = "com.ixravio.careaware.web.health.IBusConnectionHealthCheck")
    @ConditionalOnProperty(name = "ibus.health-check.connection.enabled", havingValue = "true")
    @ConditionalOnMissingClass("com.ixravio.careaware.container.health.MessageBrokerHealthBean")
    @ConditionalOnMissingBean(name = "iBusConnectionHealthCheck")
    public HealthCheck iBusConnectionHealthCheck(ObjectLoader objectLoader) throws Exception {
        return objectLoader.get(IBusConnectionHealthCheck.class);
    }

    // Off unless ibus.health-check.oauth.enabled is true; the check is given the shared
    // InitialContext.
    @Bean
    @ConditionalOnClass(name = "com.ixravio.careaware.web.health.OAuthHealthCheck")
    @ConditionalOnProperty(name = "ibus.health-check.oauth.enabled", havingValue = "true")
    public HealthCheck oAuthHealthCheck(InitialContext initialContext) {
        return new OAuthHealthCheck(initialContext);
    }

    // Same gating pattern as the OAuth check, under its own bearerauth property.
    @Bean
    @ConditionalOnClass(name = "com.ixravio.careaware.web.health.BearerAuthHealthCheck")
    @ConditionalOnProperty(name = "ibus.health-check.bearerauth.enabled", havingValue = "true")
    public HealthCheck bearerAuthHealthCheck(InitialContext initialContext) {
        return new BearerAuthHealthCheck(initialContext);
    }

    // Created only when the endpoint is both enabled and exposed under actuator configuration.
    @Bean
    @ConditionalOnAvailableEndpoint
    public TDumpEndpoint threadDumpEndpoint() {
        return new TDumpEndpoint();
    }

    @Bean
    @ConditionalOnMissingBean
    @ConditionalOnAvailableEndpoint
    public DependencyTreeEndpoint dependencyTreeEndpoint() {
        return new DependencyTreeEndpoint();
    }

    // Registered in the static TransactionContext when the bean is created, so an application that
    // supplies its own MDCTransactionContext bean skips this registration too.
    @Bean
    @ConditionalOnMissingBean
    public MDCTransactionContext mdcTransactionContext(MDCConfigurationProperties mdcConfigurationProperties) {
        MDCTransactionContext mdcTransactionContext = new MDCTransactionContext(mdcConfigurationProperties.getTransaction());
        TransactionContext.Advanced.registerContextExtension(mdcTransactionContext);
        return mdcTransactionContext;
    }

    // setUrlPatterns must come before addUrlPatterns; the reverse order would let the configured
    // patterns overwrite /meta/health. For example, configured patterns ["/a"] yield ["/a",
    // "/meta/health"]. This registration uses the no-argument filter constructor.
    @Bean(name = "accessLogHeadFilter")
    @ConditionalOnMissingBean(name = "accessLogHeadFilter")
    public FilterRegistrationBean<AccessLogFilter> accessLogHeadFilter(
            AccessLoggingConfigurationProperties configurationProperties) {

        FilterRegistrationBean<AccessLogFilter> bean = new FilterRegistrationBean<>();
        bean.setFilter(new AccessLogFilter());
        bean.setName("AccessLogHeadFilter");
        bean.setUrlPatterns(configurationProperties.getIgnoredUriPatterns());
        bean.addUrlPatterns("/meta/health");
        return bean;
    }

    // A second AccessLogFilter registration under a different bean and filter name, so both can be
    // active at once; it keeps only the configured patterns.
    @Bean(name = "accessLogGetFilter")
    @ConditionalOnMissingBean(name = "accessLogGetFilter")
    public FilterRegistrationBean<AccessLogFilter> accessLogGetFilter(
            AccessLoggingConfigurationProperties configurationProperties) {

        FilterRegistrationBean<AccessLogFilter> bean = new FilterRegistrationBean<>();
        // Passes one-element sets holding the method name "GET" and the status 200.
        bean.setFilter(new AccessLogFilter(Collections.singleton(HttpMethod.GET.name()), Collections.singleton(HttpStatus.OK.value())));
        bean.setName("AccessLogGetFilter");
        bean.setUrlPatterns(configurationProperties.getIgnoredUriPatterns());
        return bean;
    }

    // Needs RabbitIBusConnection on the classpath and uses the same connection switch as the
    // objectLoader bean.
    @Bean
    @ConditionalOnMissingBean
    @ConditionalOnClass(RabbitIBusConnection.class)
    @ConditionalOnProperty(value = "ibus.container.connection.enabled", matchIfMissing = true)
    public RabbitUpgradeListener rabbitUpgradeListener() {
        return new RabbitUpgradeListener();
    }

    // Only when eureka.client.enabled is exactly true. The Eureka-prefixed HTTP client settings
    // build one HttpClientBuilder. The supplier then builds a new HTTP client from that shared
    // builder each time RestTemplateBuilder needs a request factory.
    @Bean
    @ConditionalOnProperty(value = "eureka.client.enabled", havingValue = "true")
    public RestTemplateDiscoveryClientOptionalArgs restTemplateDiscoveryClientOptionalArgs(
            HttpClientProviderProperties configProperties,
            RestTemplateBuilder restTemplateBuilder) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        HttpClientBuilder httpClientBuilder = new HttpClientProvider(configProperties).newHttpClientBuilder(configProperties);
        Supplier<ClientHttpRequestFactory> factory = () -> new HttpComponentsClientHttpRequestFactory(httpClientBuilder.build());
        return new RestTemplateDiscoveryClientOptionalArgs(restTemplateBuilder.requestFactory(factory));
    }

    // Binds properties under the "eureka" prefix onto a fresh HttpClientProviderProperties; the
    // restTemplateDiscoveryClientOptionalArgs method receives this instance by type.
    @Bean
    @ConfigurationProperties(prefix = "eureka")
    public HttpClientProviderProperties eurekaClientConfigurationProperties() {
        return new HttpClientProviderProperties();
    }

}
