package progress.message.net.http.client.tunnel;

/**
 * The HTTP proxy that a client connection is tunnelled through.
 */
public interface IHttpProxyConfig
{
    String getHost();

    int getPort();
}
