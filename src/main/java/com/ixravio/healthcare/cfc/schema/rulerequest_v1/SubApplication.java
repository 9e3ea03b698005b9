/*
 * Names a sub-application and its version as two plain strings that JAXB writes in that order.
 */
package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the SubApplication complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubApplication", propOrder = {
    "name",
    "version"
})
public class SubApplication {

    protected String name;
    // version is free text, so no ordering or comparison of versions happens here.
    protected String version;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }
}
