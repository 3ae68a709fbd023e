/*
 * Lists three cache strategies and names HASH_MAP as the DEFAULT.
 */
package kotlinx.android.extensions

enum class CacheImplementation {
    SPARSE_ARRAY, HASH_MAP, NO_CACHE;

    companion object {
        val DEFAULT = HASH_MAP
    }
}
