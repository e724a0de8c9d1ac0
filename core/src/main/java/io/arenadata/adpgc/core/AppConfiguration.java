/*
 * Defines the application's Spring beans. They are a UTC clock, a delegating password encoder, an
 * authentication manager built from every AuthenticationProvider bean, a session-backed security
 * context repository, a cookie CSRF repository and the security filter chain that ties them
 * together. The chain receives the entry point, context repository and CSRF repository as bean
 * parameters, so it uses the same instances any other injector gets. A functional router serves
 * the single-page app's index.html for non-API paths, and a session locale resolver picks a locale
 * from the request's accepted languages. Caching is enabled for the application.
 */
package io.arenadata.adpgc.core;

import io.arenadata.adpgc.core.security.CsrfTokenRequestHandlerBuilder;

import java.time.Clock;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.collections4.IteratorUtils;
import org.openapitools.jackson.nullable.JsonNullableModule;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.HttpStatus;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.crypto.factory.PasswordEncoderFactories;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.context.HttpSessionSecurityContextRepository;
import org.springframework.security.web.csrf.CookieCsrfTokenRepository;
import org.springframework.security.web.csrf.CsrfFilter;
import org.springframework.security.web.csrf.CsrfTokenRepository;
import org.springframework.web.servlet.LocaleResolver;
import org.springframework.web.servlet.function.RequestPredicate;
import org.springframework.web.servlet.function.RouterFunction;
import org.springframework.web.servlet.function.RouterFunctions;
import org.springframework.web.servlet.function.ServerResponse;
import org.springframework.web.servlet.i18n.SessionLocaleResolver;

import static org.springframework.security.web.util.matcher.AntPathRequestMatcher.antMatcher;
import static org.springframework.web.servlet.function.RequestPredicates.path;

@Configuration
@EnableCaching
@Slf4j
public class AppConfiguration {

    public static final Locale DEFAULT_LOCALE = Locale.ENGLISH;
    /**
     * Matching uses Locale.equals, so a request for en-GB matches neither "en" nor "en_US" and
     * falls through to the next accepted locale.
     */
    public static final Set<Locale> AVAILABLE_LOCALES = Set.of(Locale.ENGLISH, Locale.US);

    @Bean
    public Clock systemClock() {
        // Code that takes time from the injected Clock sees UTC regardless of the server's time
        // zone.
        return Clock.systemUTC();
    }

    @Bean
    public PasswordEncoder passwordEncoder() {
        // Encoded values carry an {id} prefix naming the algorithm, so hashes made by different
        // algorithms can all be verified.
        return PasswordEncoderFactories.createDelegatingPasswordEncoder();
    }

    @Bean
    public AuthenticationManager authenticationManager(HttpSecurity http,
                                                       Collection<AuthenticationProvider> authenticationProviders) throws Exception {
        AuthenticationManagerBuilder auth = http.getSharedObject(AuthenticationManagerBuilder.class);
        // Every AuthenticationProvider bean is registered, and the resulting manager tries them in
        // collection order until one authenticates.
        authenticationProviders.forEach(auth::authenticationProvider);
        // With no parent, a request that no registered provider authenticates fails here instead
        // of falling back to another manager.
        auth.parentAuthenticationManager(null);
        return auth.build();
    }

    @Bean
    public HttpSessionSecurityContextRepository securityContextRepository() {
        return new HttpSessionSecurityContextRepository();
    }

    @Bean
    public AuthenticationEntryPoint basicAuthenticationEntryPoint() {
        // Sends a plain 401 with reason phrase "Unauthorized"; unlike the stock Basic entry point,
        // no WWW-Authenticate header is added.
        return (request, response, authException) ->
                response.sendError(HttpStatus.UNAUTHORIZED.value(), HttpStatus.UNAUTHORIZED.getReasonPhrase());
    }

    @Bean
    public CsrfTokenRepository csrfTokenRepository() {
        // HttpOnly is off so browser JavaScript can read the XSRF-TOKEN cookie and echo it back in
        // the X-XSRF-TOKEN header.
        return CookieCsrfTokenRepository.withHttpOnlyFalse();
    }

    @Bean
    public SecurityFilterChain filterChain(HttpSecurity http,
                                           AuthenticationEntryPoint basicAuthenticationEntryPoint,
                                           HttpSessionSecurityContextRepository securityContextRepository,
                                           CsrfTokenRepository csrfTokenRepository) throws Exception {
        return http
                .csrf(csrf -> csrf
                        // CSRF protection applies only to requests using a cookie-based session
                        .requireCsrfProtectionMatcher(request ->
                                CsrfFilter.DEFAULT_CSRF_MATCHER.matches(request) && request.isRequestedSessionIdFromCookie())
                        .csrfTokenRequestHandler(CsrfTokenRequestHandlerBuilder.withLoadTokenOnEveryRequest())
                        .csrfTokenRepository(csrfTokenRepository)
                )
                .sessionManagement(session -> session
                        .sessionCreationPolicy(SessionCreationPolicy.IF_REQUIRED)
                )
                .securityContext(context -> context
                        .securityContextRepository(securityContextRepository)
                )
                .authorizeHttpRequests(auth -> auth
                        .requestMatchers(
                                "/adpgc/api/v1/currentUser",
                                "/adpgc/api/v1/login",
                                "/adpgc/api/v1/logout"
                        )
                        .permitAll()
                        .requestMatchers(antMatcher("/adpgc/api/**"))
                        .authenticated()
                        .anyRequest()
                        .permitAll()
                )
                .httpBasic(basic -> basic.authenticationEntryPoint(basicAuthenticationEntryPoint))
                .logout(logout -> logout.logoutUrl("/logout"))
                .build();
    }

    @Bean
    public RouterFunction<ServerResponse> spaRouter() {
        ClassPathResource index = new ClassPathResource("static/index.html");
        // The negated predicate matches every path not listed. For example, /clusters/42 receives
        // index.html, while /assets/app.js and /adpgc/api/v1/login reach their real handlers.
        RequestPredicate spaPredicate = path("/adpgc/api/**")
                .or(path("/assets/**"))
                .or(path("/favicon.ico"))
                .or(path("/error"))
                .or(path("/swagger-ui/**"))
                .or(path("/v3/api-docs/**"))
                .or(path("/v3/api-docs.yaml"))
                .negate();
        return RouterFunctions.route().resource(spaPredicate, index).build();
    }

    @Bean
    public LocaleResolver localeResolver() {
        SessionLocaleResolver sessionLocaleResolver = new SessionLocaleResolver();
        sessionLocaleResolver.setDefaultLocale(DEFAULT_LOCALE);
        // This function runs only when the session holds no locale. It walks the accepted locales
        // in request order and returns the first supported one. For example, "fr, en-US" skips fr
        // and yields en_US.
        sessionLocaleResolver.setDefaultLocaleFunction(httpServletRequest -> {
            // The enumeration is copied to a list so it can be both scanned and logged.
            List<Locale> locales = IteratorUtils.toList(httpServletRequest.getLocales().asIterator());
            for (Locale locale : locales) {
                if (AVAILABLE_LOCALES.contains(locale)) {
                    return locale;
                }
            }

            log.debug("Unsupported locales requested: {}. Default locale used.", locales);
            return DEFAULT_LOCALE;
        });

        return sessionLocaleResolver;
    }

    @Bean
    public JsonNullableModule jsonNullableModule() {
        // Lets Jackson tell an absent JsonNullable field from one explicitly set to null.
        return new JsonNullableModule();
    }
}
