package http.client.internal.auth

import http.client.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.internal.authenticator.JavaNetAuthenticator

/**
 * Answers challenges with the credentials of java.net.Authenticator, through okhttp's own
 * JavaNetAuthenticator.
 */
class DefaultAuthenticator : Authenticator {
    private val delegate = JavaNetAuthenticator()

    override fun authenticate(route: Route?, response: Response): Request? = delegate.authenticate(route, response)
}
