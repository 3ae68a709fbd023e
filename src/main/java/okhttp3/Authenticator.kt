/*
 * Defines the hook that builds a follow-up Request from a Response, with null meaning no new
 * request. It also holds two shared instances: NONE, which always returns null, and one backed by
 * JavaNetAuthenticator.
 */
package okhttp3

import java.io.IOException
import okhttp3.internal.authenticator.JavaNetAuthenticator

interface Authenticator {
    @Throws(IOException::class)
    fun authenticate(route: Route?, response: Response): Request?

    companion object {
        /** An authenticator that knows no credentials and makes no attempt to authenticate.  */
        @JvmField
        val NONE: Authenticator = NoAuthenticator()

        private class NoAuthenticator : Authenticator {
            override fun authenticate(route: Route?, response: Response): Request? {
                return null
            }
        }

        @JvmField
        val JAVA_NET_AUTHENTICATOR: Authenticator = JavaNetAuthenticator()
    }
}
