package com.bradetec.security.ssl;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedKeyManager;

/**
 * An <code>X509ExtendedKeyManager</code> that hands every call on to a real key manager and
 * carries the alias of the key entry that subclasses are to use. Subclasses override the
 * choice methods.
 */
public class X509KeyManagerWrapper
    extends X509ExtendedKeyManager
{
    public static boolean DEBUG = false;

    private X509ExtendedKeyManager m_keyManager = null;
    private String m_keyAlias = null;

    /**
     * Sets the wrapped key manager and the alias of the key entry to use.
     */
    public void init(X509ExtendedKeyManager keyManager, String keyAlias)
    {
        m_keyManager = keyManager;
        m_keyAlias = keyAlias;
    }

    public String getKeyAlias()
    {
        return m_keyAlias;
    }

    public String[] getClientAliases(String keyType, Principal[] issuers)
    {
        return m_keyManager.getClientAliases(keyType, issuers);
    }

    public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket)
    {
        return m_keyManager.chooseClientAlias(keyType, issuers, socket);
    }

    public String[] getServerAliases(String keyType, Principal[] issuers)
    {
        return m_keyManager.getServerAliases(keyType, issuers);
    }

    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket)
    {
        return m_keyManager.chooseServerAlias(keyType, issuers, socket);
    }

    public X509Certificate[] getCertificateChain(String alias)
    {
        return m_keyManager.getCertificateChain(alias);
    }

    public PrivateKey getPrivateKey(String alias)
    {
        return m_keyManager.getPrivateKey(alias);
    }

    public String chooseEngineClientAlias(String[] keyType, Principal[] issuers, SSLEngine engine)
    {
        return m_keyManager.chooseEngineClientAlias(keyType, issuers, engine);
    }

    public String chooseEngineServerAlias(String keyType, Principal[] issuers, SSLEngine engine)
    {
        return m_keyManager.chooseEngineServerAlias(keyType, issuers, engine);
    }
}
