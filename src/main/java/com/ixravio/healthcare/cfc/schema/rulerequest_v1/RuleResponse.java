package com.ixravio.healthcare.cfc.schema.rulerequest_v1;


import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the RuleResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleResponse")
public class RuleResponse {

}
