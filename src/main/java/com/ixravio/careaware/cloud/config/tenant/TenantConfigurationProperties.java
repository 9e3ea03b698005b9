package com.ixravio.careaware.cloud.config.tenant;

import com.ixravio.careaware.cloud.config.tenant.validation.IncludeTenantGroup;
import com.ixravio.careaware.cloud.config.tenant.validation.UniqueField;
import com.ixravio.careaware.ibus.core.IBusUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.validation.annotation.Validated;

/**
 * Provides tenant configuration properties.
 */
@Validated
@ConfigurationProperties("ibus")
@IncludeTenantGroup
public class TenantConfigurationProperties {

   /** Mapping of shortname to Tenant object. Is a LinkedHashMap so ordering is preserved. */
   @UniqueField({"name", "key"})
   private Map<String, SpringTenantConfig> tenants;

   /**
    * Map of tenant group names to their config properties.
    */
   private Map<String, TenantGroup> tenantGroups;

   {
      // Defaults keep both maps non-null when nothing is bound under ibus.
      // getDefaultConnectionEndpoint reads tenantGroups without a null check.
      tenants = new LinkedHashMap<>();
      tenantGroups = new LinkedHashMap<>();
   }

   public Map<String, SpringTenantConfig> getTenants() {
      return tenants;
   }

   public Map<String, TenantGroup> getTenantGroups() {
      return tenantGroups;
   }

   public void setTenants(Map<String, SpringTenantConfig> tenants) {
      this.tenants = tenants;
   }

   public void setTenantGroups(Map<String, TenantGroup> tenantGroups) {
      this.tenantGroups = tenantGroups;
   }

   public static class TenantGroup {

      /** The RabbitMQ endpoint to connect to for the tenant group. */
      private String rabbitEndpoint;

      public String getRabbitEndpoint() {
         return rabbitEndpoint;
      }

      public void setRabbitEndpoint(String endpoint) {
         // Blank endpoints are stored as null, so a group with a blank endpoint behaves the same
         // as having no endpoint.
         this.rabbitEndpoint = IBusUtils.isBlank(endpoint) ? null : endpoint;
      }

      @Override
      public String toString() {
         return "TenantGroup {rabbitEndpoint='" + rabbitEndpoint + "'}";
      }
   }

}
