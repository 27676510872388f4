package app.cache

/**
 * Cache implementation mode
 */
enum class CacheMode {
    /** SparseArray-based cache */
    SPARSE_ARRAY,
    /** Traditional HashMap cache */
    HASH_MAP,
    /** No caching */
    NO_CACHE;

    /**
     * Empty companion lets extension functions be called on CacheMode itself.
     */
    companion object
}
