package com.ixravio.ibus.cfc.eligibilityrules.context.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Scans for our needed packages.
 */
@Configuration
@ComponentScan(basePackages = { "com.ixravio.ibus.cfc.eligibilityrules.context.config.parent",
        "com.ixravio.careaware.ibus.data.spring.mysql" })
public class ParentContextConfig {

}
