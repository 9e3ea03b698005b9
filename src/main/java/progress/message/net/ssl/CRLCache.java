package progress.message.net.ssl;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.util.Hashtable;

/**
 * Holds the CRLs of the distribution points that have a CRLCachePolicy, fetched from a
 * CRLStore. It listens to the policy registry: a new policy fetches its CRL, a deleted one drops
 * it, a forced update fetches it again. A failed fetch is kept as a CRLCacheError.
 */
public class CRLCache
{
    private boolean DEBUG = false;

    private CRLStore m_store;

    // distribution point -> CRLCachePolicy, X509CRL, CRLCacheError
    private Hashtable m_policies = new Hashtable();
    private Hashtable m_crls     = new Hashtable();
    private Hashtable m_errors   = new Hashtable();

    /**
     * Binds this cache to the store, registers it as the policy listener and fetches the CRLs
     * of the policies already registered.
     */
    public CRLCache(CRLStore store)
    {
        m_store = store;
        store.bind(this);
        CRLCachePolicy[] policies = CRLCachePolicy.register(this);
        for (int i = 0; policies != null && i < policies.length; i++) {
            try {
                addPolicy(policies[i]);
            }
            catch (CRLCacheUpdateException ex) {
                // kept as a CRLCacheError
            }
        }
    }

    public void setDebug(boolean on)
    {
        DEBUG = on;
    }

    public void addPolicy(CRLCachePolicy policy) throws CRLCacheUpdateException
    {
        m_policies.put(policy.getDistributionPoint(), policy);
        update(policy);
    }

    public void deletePolicy(CRLCachePolicy policy)
    {
        m_policies.remove(policy.getDistributionPoint());
        m_crls.remove(policy.getDistributionPoint());
        m_errors.remove(policy.getDistributionPoint());
    }

    public void forceUpdate(String distributionPoint)
    {
        CRLCachePolicy policy = (CRLCachePolicy) m_policies.get(distributionPoint);
        if (policy == null) return;
        try {
            update(policy);
        }
        catch (CRLCacheUpdateException ex) {
            // kept as a CRLCacheError
        }
    }

    /**
     * Drops every cached CRL and error; the policies stay.
     */
    public void reset()
    {
        m_crls.clear();
        m_errors.clear();
    }

    /**
     * Fetches the CRL of the policy's distribution point and records when it was fetched and
     * when it is due again (the refresh interval is in seconds).
     */
    private void update(CRLCachePolicy policy) throws CRLCacheUpdateException
    {
        String dp = policy.getDistributionPoint();
        long now = System.currentTimeMillis();
        byte[] crl = m_store.getCRLByDP(dp);
        X509CRL x509crl = null;
        if (crl != null) {
            try {
                x509crl = (X509CRL) CertificateFactory.getInstance("X.509").generateCRL(new ByteArrayInputStream(crl));
            }
            catch (Exception ex) {
                if (DEBUG) System.out.println("Invalid CRL from " + dp + ": " + ex.getMessage());
            }
        }

        if (x509crl == null) {
            CRLCacheError error = new CRLCacheError(policy.getIssuerName(), dp);
            // the last CRL fetched stays usable for the cache lifetime (seconds, -1: not set)
            if (policy.getLastUpdated() != -1 && policy.getCacheLifeTime() != -1) {
                error.setCacheExpiration(policy.getLastUpdated() + policy.getCacheLifeTime() * 1000);
            }
            m_errors.put(dp, error);
            policy.setNextUpdate(now + policy.getRefreshInterval() * 1000);
            throw new CRLCacheUpdateException("Unable to fetch the CRL from " + dp);
        }

        m_crls.put(dp, x509crl);
        m_errors.remove(dp);
        if (CRLCachePolicy.UNKNOWN_CA.equals(policy.getIssuerName())) {
            policy.setIssuerName(x509crl.getIssuerX500Principal().getName());
        }
        policy.setLastUpdated(now);
        policy.setNextUpdate(now + policy.getRefreshInterval() * 1000);
        if (DEBUG) System.out.println("CRL of " + policy.getIssuerName() + " fetched from " + dp);
    }
}
