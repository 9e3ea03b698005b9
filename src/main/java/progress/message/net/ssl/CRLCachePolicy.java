/*
 * Keeps a process-wide registry of CRL cache policies keyed by distribution point; each policy
 * holds a refresh interval, a cache lifetime and update times. Static methods change the shared
 * table under a lock on it, then call the single registered CRLCache listener outside that lock. A
 * cache calls register to become that listener and to get a snapshot of existing policies, and
 * nextUpdate picks the policy due first.
 */
package progress.message.net.ssl;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;

public class CRLCachePolicy
{
    /**
     * This flag is shared by all instances; when true, registry changes are printed to standard
     * output.
     */
    private static boolean DEBUG = false;

    public static void setDebug(boolean on) {
	DEBUG = on;
    }

    // Policies are keyed by distribution point
    private static Hashtable s_policies = new Hashtable();

    /**
     * Stores the new policy and replaces any earlier policy with the same distribution point; a
     * null distribution point makes Hashtable.put throw NullPointerException. The listener is told
     * afterwards, and a CRLCacheUpdateException from it is dropped, so the policy stays
     * registered.
     */
    public static CRLCachePolicy addPolicy(String        issuer,
					   String        distributionPoint, 
					   long          refreshInterval, 
					   long          lifeTime) {
	CRLCachePolicy policy = null;

	synchronized(s_policies) {
	    policy = new CRLCachePolicy(issuer, distributionPoint);
	    policy.setRefreshInterval(refreshInterval);
	    policy.setCacheLifeTime(lifeTime);

	    s_policies.put(policy.getDistributionPoint(), policy);

	    if (DEBUG) {
		System.out.println("Adding " + policy);
	    }
	}
	if (m_listener != null) {
	    try {
		m_listener.addPolicy(policy);
	    } catch (CRLCacheUpdateException ex) {
	    }
	}
	return policy;
    }

    /**
     * Returns false and notifies no one when no policy has that distribution point.
     */
    public static boolean deletePolicy(String distributionPoint) {
	CRLCachePolicy policy = null;

	synchronized (s_policies) {
	    policy = (CRLCachePolicy) s_policies.remove(distributionPoint);
	    if (policy == null) {
		return false;
	    }
	}
	if (m_listener != null) {
	    m_listener.deletePolicy(policy);
	}
	return true;
    }

    public static boolean updateCacheLifetime(String distributionPoint,
					      long   lifetime) {
	CRLCachePolicy policy = null;

	synchronized (s_policies) {
	    policy = (CRLCachePolicy) s_policies.get(distributionPoint);
	    if (policy == null) {
		return false;
	    }
	}
	if (DEBUG) {
	    System.out.println("Updating cache lifetime for CRL " +
			       distributionPoint +
			       ", new cache lifetime = " +
			       lifetime);
	}
	// Only the stored lifetime changes; unlike updateRefreshInterval, the listener's forceUpdate
	// is not called.
	policy.setCacheLifeTime(lifetime);
	return true;
    }

    public static boolean updateRefreshInterval(String distributionPoint,
						long   interval) {
	CRLCachePolicy policy = null;

	synchronized (s_policies) {
	    policy = (CRLCachePolicy) s_policies.get(distributionPoint);
	    if (policy == null) {
		return false;
	    }
	}
	if (DEBUG) {
	    System.out.println("Updating refresh interval for CRL " +
			       distributionPoint +
			       ", new interval = " + interval);
	}
	policy.setRefreshInterval(interval);
	if (m_listener != null) {
	    m_listener.forceUpdate(distributionPoint);
	}
	return true;
    }

    /**
     * Returns null, not an empty array, when no policies exist; each call replaces the previously
     * registered listener.
     */
    public static CRLCachePolicy[] register(CRLCache store) {
	synchronized(s_policies) {
	    addListener(store);

	    if (s_policies.size() == 0) return null;
	    CRLCachePolicy policies[] = new CRLCachePolicy[s_policies.size()];
	    int i = 0;
	    Enumeration elms = s_policies.elements();
	    while (elms.hasMoreElements()) {
		policies[i++]=(CRLCachePolicy) elms.nextElement();
	    }
	    return policies;
	}
    }
    
    private static CRLCache m_listener = null;

    private static void addListener(CRLCache store) {
	m_listener = store;
    }
    	
    /**
     * Returns the distribution points of the policies, not their issuer names, or null when the
     * registry is empty.
     */
    public static String[] getCAList() {
	synchronized(s_policies) {
	    if (s_policies.size() == 0) return null;
	    String list[] = new String[s_policies.size()];
	    int i = 0;
	    Enumeration elms = s_policies.elements();
	    while (elms.hasMoreElements()) {
		list[i++]=((CRLCachePolicy)elms.nextElement()).
		    getDistributionPoint();
	    }
	    return list;
	}
    }

    /**
     * Does nothing when no cache has registered.
     */
    public static void forceCRLUpdate(String distributionPoint) {
	if (m_listener != null) {
	    m_listener.forceUpdate(distributionPoint);
	    if (DEBUG) {
		System.out.println("Updating CRL " + distributionPoint);
	    }
	}
    }

    // Orders policies by their next update time, earliest first
    private final static Comparator s_comparator = new Comparator() {

	    // Sorts in ascending order, so policies still at the default -1 come before any policy
	    // with a set time.
	    public int compare(Object x, Object y) {
		long update1 = ((CRLCachePolicy) x).getNextUpdate();
		long update2 = ((CRLCachePolicy) y).getNextUpdate();

		if (update1 > update2) {
		    return 1;
		}
		else if (update1 == update2) {
		    return 0;
		}
		return -1;
	    }
	};

    /**
     * Sorts the caller's array in place and returns its first element. For next updates of 500,
     * 200 and 900, the array becomes 200, 500, 900 and the 200 policy is returned. An empty array
     * throws ArrayIndexOutOfBoundsException.
     */
    public static CRLCachePolicy nextUpdate(CRLCachePolicy [] policyList) {

	Arrays.sort(policyList, s_comparator);
	return policyList[0];
    }

    public static String UNKNOWN_CA = "Unknown CA";

    // "Non-static" member fields
    private String m_issuerName         = UNKNOWN_CA;
    private String m_distributionPoint  = null;
    private long   m_refreshInterval    = 86400; // 24 hours in seconds
    /**
     * The cache lifetime and both update times hold -1 until a setter assigns them.
     */
    private long   m_cacheLifeTime      = -1; 
    private long   m_lastUpdated        = -1;
    private long   m_nextUpdate         = -1;

    public CRLCachePolicy(String issuerName, String distributionPoint) {
	m_issuerName = issuerName;
	m_distributionPoint = distributionPoint;
    }

    /**
     * With this constructor the issuer stays UNKNOWN_CA.
     */
    public CRLCachePolicy(String distributionPoint) {
	m_distributionPoint = distributionPoint;
    }

    public void setIssuerName(String issuer) {
	m_issuerName = issuer;
    }

    /**
     * The refresh interval and lifetime accessors lock the instance because the static update
     * methods change these values after releasing the registry lock.
     */
    public synchronized void setRefreshInterval(long refreshInterval) {
	m_refreshInterval = refreshInterval;
    }

    public void setNextUpdate(long nextUpdate) {
	m_nextUpdate = nextUpdate;
    }

    public void setLastUpdated(long lastUpdated) {
	m_lastUpdated = lastUpdated;
    }

    public synchronized void setCacheLifeTime(long cacheLifeTime) {
	m_cacheLifeTime = cacheLifeTime;
    }
    
    public String getIssuerName() {
	return m_issuerName;
    }

    public String getDistributionPoint() {
	return m_distributionPoint;
    }

    public synchronized long getRefreshInterval() {
	return m_refreshInterval;
    }

    public synchronized long getCacheLifeTime() {
	return m_cacheLifeTime;
    }

    public long getNextUpdate() {
	return m_nextUpdate;
    }

    public long getLastUpdated() {
	return m_lastUpdated;
    }

    public String toString() {
	return 
	    "CRL cache policy: dp = " + m_distributionPoint + 
	    ", interval = " + m_refreshInterval +
	    ", lifetime = " + m_cacheLifeTime;
    }
}
