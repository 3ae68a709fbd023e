package okhttp3

object OkHttp {
    /** Library version string. */
    const val VERSION = "4.9.0"
}
