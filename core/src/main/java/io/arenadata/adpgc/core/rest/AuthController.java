/*
 * Handles session sign-in. login checks the credentials, puts the result into a new security
 * context and saves that context to the HTTP session, so later requests are recognised.
 * getCurrentUser reads the context of the current request, and logout clears it. The servlet
 * request and response come from RequestContextHolder, because the AuthApi methods receive only
 * the body.
 */
package io.arenadata.adpgc.core.rest;

import io.arenadata.adpgc.core.api.AuthApi;
import io.arenadata.adpgc.core.api.model.CurrentUser;
import io.arenadata.adpgc.core.api.model.LoginRequest;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.AnonymousAuthenticationToken;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.logout.SecurityContextLogoutHandler;
import org.springframework.security.web.context.HttpSessionSecurityContextRepository;
import org.springframework.stereotype.Controller;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Session sign-in: login keeps the authenticated user in the HTTP session, logout ends it.
 */
@Controller
@RequiredArgsConstructor
public class AuthController implements AuthApi {

    private final AuthenticationManager authenticationManager;
    private final HttpSessionSecurityContextRepository securityContextRepository;

    @Override
    public ResponseEntity<CurrentUser> login(LoginRequest loginRequest) {
        // Wrong credentials throw an AuthenticationException, answered with 401.
        Authentication authentication = authenticationManager.authenticate(
                UsernamePasswordAuthenticationToken.unauthenticated(loginRequest.getUsername(), loginRequest.getPassword()));
        // A new context is built instead of changing the current one, so any thread still holding
        // the old context object is not affected.
        SecurityContext context = SecurityContextHolder.createEmptyContext();
        context.setAuthentication(authentication);
        SecurityContextHolder.setContext(context);
        ServletRequestAttributes attributes = currentRequest();
        // Setting the holder lasts only for this request; without this explicit save, the next
        // request would arrive anonymous.
        securityContextRepository.saveContext(context, attributes.getRequest(), attributes.getResponse());
        return ResponseEntity.ok(new CurrentUser(authentication.getName()));
    }

    @Override
    public ResponseEntity<CurrentUser> getCurrentUser() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // The anonymous filter places a token even on requests with no sign-in, so a null check
        // alone would treat visitors as signed in.
        if (authentication == null || authentication instanceof AnonymousAuthenticationToken || !authentication.isAuthenticated()) {
            return ResponseEntity.status(HttpStatus.UNAUTHORIZED).build();
        }
        return ResponseEntity.ok(new CurrentUser(authentication.getName()));
    }

    @Override
    public ResponseEntity<Void> logout() {
        ServletRequestAttributes attributes = currentRequest();
        HttpServletRequest request = attributes.getRequest();
        HttpServletResponse response = attributes.getResponse();
        // The handler invalidates the session and clears the context holder by default; the
        // authentication passed in may be null.
        new SecurityContextLogoutHandler().logout(request, response, SecurityContextHolder.getContext().getAuthentication());
        return ResponseEntity.noContent().build();
    }

    private static ServletRequestAttributes currentRequest() {
        // currentRequestAttributes throws IllegalStateException when no request is bound to the
        // thread; in a servlet request the cast holds.
        return (ServletRequestAttributes) RequestContextHolder.currentRequestAttributes();
    }
}
