// Stand-in for the platform's class: hands out the local temp-file cache.
package kd.bos.cache;

public class CacheFactory {
	public static CacheFactory getCommonCacheFactory() {
		return new CacheFactory();
	}

	public TempFileCache getTempFileCache() {
		return new TempFileCache();
	}
}
