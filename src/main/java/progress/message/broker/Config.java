package progress.message.broker;

/**
 * Broker settings read by the SSL classes.
 */
public class Config
{
    /**
     * The directory of the trusted CA certificates; its CRL subdirectory holds the CRL files.
     */
    public static String SSL_CA_CERTIFICATES_DIR = "certs/ca";
}
