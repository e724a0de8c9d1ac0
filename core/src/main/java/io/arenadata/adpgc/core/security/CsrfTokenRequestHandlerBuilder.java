/*
 * Builds the CSRF request handler for the security setup from the plain attribute handler, which
 * exposes the raw token without per-request masking.
 */
package io.arenadata.adpgc.core.security;

import org.springframework.security.web.csrf.CsrfTokenRequestAttributeHandler;
import org.springframework.security.web.csrf.CsrfTokenRequestHandler;

public final class CsrfTokenRequestHandlerBuilder {

    private CsrfTokenRequestHandlerBuilder() {
    }

    /**
     * The token is loaded on every request instead of being deferred until it is first read, so
     * the token cookie is always written.
     */
    public static CsrfTokenRequestHandler withLoadTokenOnEveryRequest() {
        CsrfTokenRequestAttributeHandler handler = new CsrfTokenRequestAttributeHandler();
        // A null attribute name turns off the deferred lookup, so the token is resolved on every
        // request.
        handler.setCsrfRequestAttributeName(null);
        return handler;
    }
}
