package com.bradetec.security.ssl;

import java.net.Socket;
import java.security.Principal;

/**
 * An <code>X509ExtendedKeyManager</code> implementation that 
 * always chooses one specific server alias whenever 
 * it is checked as a valid one by the server machine.
 * It wraps a real <code>X509ExtendedKeyManager</code> object
 * and uses the information in that object to find if
 * the right alias is supported in a particular server-side session. 
 */
public class X509KeyManagerServerImpl 
    extends X509KeyManagerWrapper
{
    /**
     * Returns this configuration server alias if
     * it is present in the KeyStore represented by super class;
     * throws a <code>SecurityException</code> otherwise.
     */
    @Override
    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket)
    {
        if( DEBUG )
        {
            System.out.println(getClass().getName() + ".chooseServerAlias(): keyType = "
                                + keyType + ", server alias = " + getKeyAlias() );
            
            if( issuers != null )
            {
                for( int i = 0; i < issuers.length; i ++ )
                {
                    System.out.println("issuers # " + (i+1) + " : " + issuers[i]);
                }
            }            
        }
        

        boolean aliasFound = false;
        // The only alias ever returned is getKeyAlias(). Other aliases the wrapped manager accepts
        // for this key type and these issuers are ignored.
        String[] validAliases = getServerAliases(keyType, issuers);
        if( validAliases != null )
        {
            for( int j = 0; j < validAliases.length && ! aliasFound; j ++ )
            {
                // Exact, case-sensitive match against the configured alias.
                if( validAliases[j].equals(getKeyAlias()) )
                {
                    aliasFound = true;
                    break;
                }
            }
        }
        
        if( aliasFound )
        {
            if( DEBUG )
            {
                System.out.println(getClass().getName() + ".chooseServerAlias(): returning " + getKeyAlias());
            }
            return getKeyAlias();
        }
        else
        {
            // When the configured alias is not valid, or no aliases exist at all, an unchecked
            // SecurityException is thrown instead of returning null.
            throw new SecurityException(getKeyAlias() + " - alias not found");
        }
    }
}
