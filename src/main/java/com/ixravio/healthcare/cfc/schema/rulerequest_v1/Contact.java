package com.ixravio.healthcare.cfc.schema.rulerequest_v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the Contact complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Contact", propOrder = {
    "name",
    "methods"
})
public class Contact {

    protected String name;
    @XmlElement(nillable = true)
    protected List<Method> methods;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the live methods list, made empty on first use; never null.
     */
    public List<Method> getMethods() {
        if (methods == null) {
            methods = new ArrayList<>();
        }
        return methods;
    }

    public void setMethods(List<Method> value) {
        this.methods = value;
    }
}
