/*
 * Pairs a loaded AdLoader with the wall-clock time it was wrapped, so a pool can both rank its
 * entries and drop stale ones. Equality, hashing and the first step of compareTo all rest on the
 * identity of the wrapped loader, never on the wrapper or its time, which keeps compareTo
 * consistent with equals for the same loader.
 */
package ad.cache;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/**
 * One loaded ad waiting in a cache pool. Pools are ordered so that the highest eCPM comes first
 * (then by session id); two wraps of the same loader are equal, so a fresh wrap finds the stored one.
 * An entry expires EXPIRE_MS after it was cached.
 */
public class CachedAdLoader implements Comparable<CachedAdLoader> {

    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes.
     */
    static final long EXPIRE_MS = 30 * 60 * 1000L;

    public final AdLoader adLoader;
    private final long cachedTime;

    private CachedAdLoader(AdLoader adLoader) {
        this.adLoader = adLoader;
        this.cachedTime = System.currentTimeMillis();
    }

    public static CachedAdLoader wrap(AdLoader adLoader) {
        return new CachedAdLoader(adLoader);
    }

    public boolean isExpired() {
        // Strictly greater than: an entry wrapped at t = 0 is still fresh at t = 1,800,000 ms and
        // expired from t = 1,800,001 ms.
        return System.currentTimeMillis() - cachedTime > EXPIRE_MS;
    }

    @Override
    public int compareTo(CachedAdLoader other) {
        // The same loader compares as 0 before eCPM or session id are read, matching equals.
        if (adLoader == other.adLoader) {
            return 0;
        }
        // Arguments are swapped so higher eCPM sorts first: other 5.0 against this 3.0 gives 1,
        // placing this after other.
        int byEcpm = Double.compare(other.adLoader.getEcpm(), adLoader.getEcpm());
        if (byEcpm != 0) {
            return byEcpm;
        }
        // Ascending session id; a null session id on this loader throws NullPointerException here.
        int bySession = adLoader.getSessionId().compareTo(other.adLoader.getSessionId());
        // Last step: identity hashes give distinct loaders with equal eCPM and session id a fixed
        // order for this run.
        return bySession != 0 ? bySession
                : Integer.compare(System.identityHashCode(adLoader), System.identityHashCode(other.adLoader));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CachedAdLoader && ((CachedAdLoader) o).adLoader == adLoader;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(adLoader);
    }

    @Override
    public String toString() {
        // Calls isExpired, so the same entry prints differently before and after its 30 minutes
        // pass.
        return adLoader.getSource() + "/" + adLoader.getPositionId() + " ecpm " + adLoader.getEcpm()
                + (isExpired() ? " (expired)" : "");
    }
}
