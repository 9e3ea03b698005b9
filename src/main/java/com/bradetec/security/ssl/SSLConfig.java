package com.bradetec.security.ssl;

/** *Interface that defines constants used to configure/retrieve the
 * implementation class and populate the configuration arguments for
 * the SSL service provider.<p>
 *<b>Example</b>(how to set the configuration parameters for Community Edition)<p>
 * The SSL service provider is configured from a Properties object passed into the
 * SSLEngineFactory. It is up to the user to determine how to populate the Properties
 * object in the interest of promoting a single configuration for the entire realm.<br>
 * <pre>
 * Properties props = new Properties();
 *
 * props.put("SSL_PROVIDER_CLASS", "com.bradetec.ma.security.ssl.SSLEngineFactorySunJSSEImpl");
 * props.put("KEY_STORE_CLASS", "java.security.KeyStore");
 *
 * props.put("SSL_PRIVATE_KEY_FORM", "X509");
 * props.put("SSL_PRIVATE_KEY", "./sonic.key");
 * props.put("SSL_PRIVATE_KEY_PASSWORD", "testkey");
 *
 * props.put("SSL_CERTIFICATE_CHAIN", "./sonic.cert");
 * props.put("SSL_CERTIFICATE_CHAIN_FORM", "X509");
 * props.put("SSL_CA_CERTIFICATES_DIR", "./ca");
 * props.put("SSL_CIPHER_SUITES", "SSL_RSA_WITH_RC4_128_SHA,SSL_RSA_EXPORT_WITH_RC4_40_MD5");
 * props.put("SSL_CLIENT_AUTHENTICATION", "true");
 * props.put("SSL_DEBUG", "SSL_DEBUG.HANDSHAKE.VERBOSE");
 *
 * // create a SSLEngineFactory for this properties
 * SSLEngineFactory engineFactory = SSLEngineFactory.getSSLEngineFactory(props);
 *
 * // set SSL properties for RMI socket factories
 * StubFactoryFactory.setSocketFactory(engineFactory);
 * </pre>
 *<b>Example</b>(how to set the configuration parameters for Enterprise Edition)<p>
 * The minimum properties for ESSL are as follows. The clientkeystore and servertruststore tags
 * specified in broker.xml should be set to the appropriate file. In addition, the clientkeystore
 * tag must be specified even if client authentication is disabled (<authenticate>false</authenticate>)
 * if the keypass tag for the authentication section is specified in the clientkeystore element.
 * <br>
 * <pre>
 * Properties props = new Properties();
 *
 * props.put("encrypt", "true");
 * props.put("confidence", "true");
 * props.put("essl", "true");
 * props.put("resumption", "true");
 *
 * props.put("keystore","./server.keystore");
 * props.put("keypass","server");
 * props.put("keystoretype","JKS");
 *
 * props.put("clientkeystore","./client.keystore");
 * props.put("clientkeypass","client");
 * props.put("clientkeystoretype","JKS");
 *
 * props.put("servertruststore","./server.truststore");
 * props.put("servertruststoretype","JKS");
 *
 * // create a SSLEngineFactory for this properties
 * SSLEngineFactory engineFactory = SSLEngineFactory.getSSLEngineFactory(props);
 *
 * // set SSL properties for RMI socket factories
 * StubFactoryFactory.setSocketFactory(engineFactory);
 * </pre>
 * <p>Items covered by configuration props for ESSL(Enterprise and standard editions): <br>
 * APPLICATION_KEYSTORE_PASSWORD, <br>
 * APPLICATION_KEYSTORE_TYPE, <br>
 * APPLICATION_TRUSTSTORE_PASSWORD, <br>
 * APPLICATION_TRUSTSTORE_TYPE, <br>
 * APPLICATION_KEYSTORE_URL, <br>
 * APPLICATION_TRUSTSTORE_URL, <br>
 * ESSL, <br>
 * ESSL_CA_CERTIFICATES_DIR, <br>
 * ESSL_CERTIFICATE_CHAIN, <br>
 * ESSL_CERTIFICATE_CHAIN_FORM, <br>
 * ESSL_CLIENT_AUTHENTICATION, <br>
 * ESSL_CLIENT_TRUSTSTORE, <br>
 * ESSL_CLIENT_TRUSTSTORE_PASSWORD, <br>
 * ESSL_CLIENT_TRUSTSTORE_TYPE, <br>
 * ESSL_CLIENT_TRUSTSTORE_URL, <br>
 * ESSL_CONFIDENCE_LEVEL, <br>
 * ESSL_DEBUG, <br>
 * ESSL_PRIVATE_KEY, <br>
 * ESSL_PRIVATE_KEY_FORM, <br>
 * ESSL_PRIVATE_KEY_PASSWORD, <br>
 */
public interface SSLConfig
{

/**
 * [SSL_DEBUG.CLIENT_CIPHER]The boolean system property used to turn on c/ssl debug. More debug fields
 * might be added in the future.
 */
public static final java.lang.String SSL_DEBUG_CLIENT_CIPHER = "SSL_DEBUG.CLIENT_CIPHER";
/**
 * Attribute name for debug settings. The class example sets it to "SSL_DEBUG.HANDSHAKE.VERBOSE",
 * which shares the "SSL_DEBUG." prefix with SSL_DEBUG_CLIENT_CIPHER.
 */
public static final java.lang.String SSL_DEBUG_ATTR = "SSL_DEBUG";
/**
 * Default protocol name. It is a plain value, not a property key like the *_ATTR constants.
 */
public static final java.lang.String SSL_PROTOCOL_NAME_DEFAULT = "SSL";
/**
 * Property key naming the provider implementation class. The class example passes a fully
 * qualified class name as its value.
 */
public static final java.lang.String SSL_PROVIDER_CLASS_ATTR = "SSL_PROVIDER_CLASS";

/**
 * Attribute naming the key store class implementation. Supports standard Java security key stores.
 */
public static final java.lang.String KEY_STORE_CLASS_ATTR = "KEY_STORE_CLASS";

/**
 * Specifies the SSL key form as follows:<br>X509 - supports X.509 encoded keys<br>PEM - supports
 * PEM encoded keys<br>PKCS[8] - supports PKCS[8] encoded keys<br>PKCS[n] - supports
 * PKCS[n] (n>8) encoded keys.<br>
 */
public static final java.lang.String SSL_PRIVATE_KEY_FORM_ATTR = "SSL_PRIVATE_KEY_FORM";
/**
 * A value of SSL_PRIVATE_KEY_FORM_ATTR, not a key. Values are plain strings, so "PKCS8" must match
 * exactly as written here.
 */
public static final java.lang.String SSL_PRIVATE_KEY_FORM_PKCS8 = "PKCS8";

/**
 * Client private key password for connection to the broker - for ESSL only
 */
public static final java.lang.String ESSL_PRIVATE_KEY_PASSWORD_ATTR = "ESSL_PRIVATE_KEY_PASSWORD";

/**
 * Specifies the SSL certificate chain form. If the form is LIST, there are more mandatory attributes as follows:<br>
 * SSL_CERTIFICATE_CHAIN<br>SSL_CA_CERTIFICATES_DIR<br>SSL_PRIVATE_KEY<br>
 */
public static final java.lang.String SSL_CERTIFICATE_CHAIN_FORM_ATTR = "SSL_CERTIFICATE_CHAIN_FORM";
/**
 * A value of SSL_CERTIFICATE_CHAIN_FORM_ATTR. Choosing it makes SSL_CERTIFICATE_CHAIN,
 * SSL_CA_CERTIFICATES_DIR and SSL_PRIVATE_KEY mandatory.
 */
public static final java.lang.String SSL_CERTIFICATE_CHAIN_FORM_LIST = "LIST";
/**
 * A value of SSL_CERTIFICATE_CHAIN_FORM_ATTR for a PKCS#7 chain file, matching the
 * SSL_CERTIFICATE_CHAIN_P7C default path.
 */
public static final java.lang.String SSL_CERTIFICATE_CHAIN_FORM_PKCS7 = "PKCS7";
/**
 * A value of SSL_CERTIFICATE_CHAIN_FORM_ATTR for a PKCS#12 file.
 */
public static final java.lang.String SSL_CERTIFICATE_CHAIN_FORM_PKCS12 = "PKCS12";

/**
 * Specifies a list of certificate filenames. Ordering is not significant.
 * If there is more than one certificate, it is not required to include all of them in this list.
 */
public static final java.lang.String SSL_CERTIFICATE_CHAIN_ATTR = "SSL_CERTIFICATE_CHAIN";

/**
 * Specifies a PKCS#7 SSL certificate chain filename.
 * Default ("certs/server.p7c")
 */
public static final java.lang.String SSL_CERTIFICATE_CHAIN_P7C = "certs/server.p7c";

/**
 * Specifies the directory where trusted CA certificate files reside. Default ("certs/ca")
 */
public static final java.lang.String SSL_CA_CERTIFICATES_DIR_ATTR = "SSL_CA_CERTIFICATES_DIR";

/**
 * Directory that contains the CA certificates.
 * Default is the certs/ca under the current working directory.
 */
public static final java.lang.String SSL_CA_CERTIFICATES_DIR_DEFAULT = "certs/ca";

/**
 * Controls whether client authentication is required.
 */
public static final java.lang.String SSL_CLIENT_AUTHENTICATION_ATTR = "SSL_CLIENT_AUTHENTICATION";

/**
 * Lists acceptable cipher suites separated by
 * a comma ",". Please read the documentation about the security providers
 * to find out the list of supported suites.
 * If null, do not limit the cipher suites to any list.
 */
public static final java.lang.String SSL_CIPHER_SUITES_ATTR = "SSL_CIPHER_SUITES";

/**
 * Client private key filename.
 */
public static final java.lang.String SSL_PRIVATE_KEY_ATTR = "SSL_PRIVATE_KEY";

/**
 * Client private key password.
 */
public static final java.lang.String SSL_PRIVATE_KEY_PASSWORD_ATTR = "SSL_PRIVATE_KEY_PASSWORD";
}// SSLConfig
