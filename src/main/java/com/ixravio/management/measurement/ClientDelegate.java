package com.ixravio.management.measurement;

/**
 * This SPI interface provides a way to get basic client information such as
 * name and IP address.
 * 
 *
 */
public interface ClientDelegate {

    /**
     * Gets the client name. Common implementations:
     * <ul>
     * <li>Java EE - System name of the client application that is remote to the
     * application.
     * <li>Java SE - System name of the client application that randomly called
     * the application.
     * </ul>
     * 
     * @return the client name. 
     */
    public String getClientName();

    /**
     * Gets the client IP address byte array. Common implementations:
     * <ul>
     * <li>Java EE - IP Address of the client application that is remote to the
     * application.
     * <li>Java SE - IP Address of the client application that randomly called
     * the application.
     * </ul>
     * 
     * @return the client IP address byte array.
     * 
     */
    public byte[] getClientIp();
}
