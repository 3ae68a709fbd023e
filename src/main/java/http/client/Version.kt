package http.client

object Version {
    /** Library version string. */
    const val userAgent = "4.9.0"
}
