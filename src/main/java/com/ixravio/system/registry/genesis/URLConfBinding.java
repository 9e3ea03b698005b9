package com.ixravio.system.registry.genesis;

import java.net.URL;

/**
 * ConfBinding that ignores null URLs on add and remove instead of passing them to the superclass.
 */
public class URLConfBinding extends ConfBinding {

    /**
     * Adds the URL; a <code>null</code> URL is ignored.
     * 
     * @see ConfBinding
     */
    @Override
    public void addURL(URL url) {
        if (url == null) {
            return;
        }
        super.addURL(url);
    }

    /**
     * Removes the URL; a <code>null</code> URL is ignored.
     * 
     * @see ConfBinding
     */
    @Override
    public void removeURL(URL url) {
        if (url == null) {
            return;
        }
        super.removeURL(url);
    }
}
