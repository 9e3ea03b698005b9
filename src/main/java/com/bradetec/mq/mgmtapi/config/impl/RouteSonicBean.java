package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IRouteSonicBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractRouteSonicBean;

import java.net.URI;

public class RouteSonicBean extends AbstractRouteSonicBean implements IRouteSonicBean {

    public RouteSonicBean(MgmtBeanFactory mgr) {
        super(mgr);
    }

    public void setNodeName(String value) throws MgmtException {
        if (!isNewBean()) {
            throw new MgmtException("Can't change node name for an existing bean");
        }
        try {
            String path = getConfigBean().getName();
            // Keeps everything up to and including the last slash. With name "/Routes/r1" and
            // value "nodeB", the element is renamed "/Routes/nodeB". If there is no slash, the
            // index becomes 0 and the name becomes just the value.
            int index = path.lastIndexOf('/') + 1;
            path = path.substring(0, index);
            getConfigBean().setName(path + value);
            super.setNodeName(value);
        } catch (Throwable t) {
            // Any failure from the rename or from the parent setter is wrapped, with its message,
            // in a MgmtException.
            throw new MgmtException("Failed setNodeName - " + t.getMessage(), t);
        }
    }

    public void setUrls(String value) throws MgmtException {

        // A null value skips the check and is passed on as is.
        if (value != null) {
            validateURLs(value);
        }
        super.setUrls(value);
    }

    private void validateURLs(String urls) throws MgmtException {
        //Urls phrase cannot contain sonicrn urls
        if (urls.contains("sonicrn:///")) {
            throw new MgmtException("The routing definition's Urls field cannot contain sonicrn:/// URLs - consider using the SonicrnUrl field.");
        }
    }

    public void setSonicrnUrl(String sonicrnUrl) throws MgmtException {
        try {
            if (sonicrnUrl != null) {
                sonicrnUrl = sonicrnUrl.trim();
                if (sonicrnUrl.length() > 0) {
                    // Runs on the trimmed text, so leading spaces are accepted. An empty or
                    // all-blank value skips every check.
                    if (!sonicrnUrl.startsWith("sonicrn:///")) {
                        throw new MgmtException("Invalid sonicrn url prefix");
                    }
                    if (sonicrnUrl.contains(",")) {
                        throw new MgmtException("Multiple sonicrn urls not allowed");
                    }

                    // Do some basic client side testing that the node specified is correct
                    String path = "/" + getNodeName();
                    URI uri = new URI(sonicrnUrl);
                    if (!path.equals(uri.getPath())) {
                        throw new MgmtException("Invalid node, expected " + getNodeName());
                    }
                }
            }
        } catch (Exception e) {
            // The MgmtExceptions thrown above are also caught here. They are rethrown with this
            // prefix, and URI syntax errors are wrapped the same way.
            throw new MgmtException("Invalid sonicrn:/// URL: " + sonicrnUrl + ": " + e.getMessage(), e);
        }

        // The trimmed value is the one that gets stored.
        super.setSonicrnUrl(sonicrnUrl);
    }
}
