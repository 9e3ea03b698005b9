/*
 * Records the issuer and distribution point of a CRL cache entry together with an expiration time,
 * which stays -1 until setCacheExpiration is called.
 */
package progress.message.net.ssl;

public class CRLCacheError
{
    private String m_issuerName     = null;
    private String m_distributionPoint = null;
    private long   m_cacheExpired   = -1;
    private long   m_lastUpdated    = -1;

    public CRLCacheError(String issuerName, String distributionPoint) {
	m_issuerName = issuerName;
	m_distributionPoint = distributionPoint;
    }

    public CRLCacheError(String issuerName) {
	// When only an issuer is given, the issuer name also serves as the distribution point.
	this(issuerName, issuerName);
    }

    public void setCacheExpiration(long expired) {
	m_cacheExpired = expired;
    }

    public String getIssuerName() {
	return m_issuerName;
    }

    public String getDistributionPoint() {
	return m_distributionPoint;
    }

    public long getCacheExpiration() {
	return m_cacheExpired;
    }
}
