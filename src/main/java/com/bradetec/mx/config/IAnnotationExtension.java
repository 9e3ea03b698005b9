package com.bradetec.mx.config;

/**
 * START_CDATA and END_CDATA are the XML CDATA section delimiters.
 */
public interface IAnnotationExtension {
    String TOOL_ANNOTATION = "TOOL_ANNOTATION";
    String START_CDATA = "<![CDATA[";
    String END_CDATA = "]]>";
    
    /**
     * This method sets the value into tool annotation
     *
     * @param value
     */
    public void setAnnotation(String value);
    
    /**
     * This method gets the tool annotation
     *
     * @return String
     */
    public String getAnnotation();
}
