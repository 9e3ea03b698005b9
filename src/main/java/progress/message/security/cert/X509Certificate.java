package progress.message.security.cert;

/**
 * An X.509 certificate as the SSL providers hand it out; each provider wraps its own
 * certificate type in a subclass.
 */
public abstract class X509Certificate extends java.security.cert.X509Certificate
{
}
