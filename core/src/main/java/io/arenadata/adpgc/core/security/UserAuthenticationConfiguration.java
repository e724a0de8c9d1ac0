/*
 * Sets up the login check: a DaoAuthenticationProvider looks users up in an in-memory manager that
 * is filled once, when the bean is created. A changed user name, password or role therefore takes
 * effect only after a restart.
 */
package io.arenadata.adpgc.core.security;

import org.springframework.boot.autoconfigure.security.SecurityProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.dao.DaoAuthenticationProvider;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.provisioning.InMemoryUserDetailsManager;

/**
 * Signs in the one user of spring.security.user.*. Its password is stored with its {id} prefix
 * and checked by the application's PasswordEncoder.
 */
@Configuration
public class UserAuthenticationConfiguration {

    @Bean
    public AuthenticationProvider userAuthenticationProvider(SecurityProperties securityProperties,
                                                             PasswordEncoder passwordEncoder) {
        SecurityProperties.User user = securityProperties.getUser();
        // The manager holds exactly one user, so any other name fails lookup and the sign-in is
        // refused.
        DaoAuthenticationProvider provider = new DaoAuthenticationProvider(new InMemoryUserDetailsManager(
                User.withUsername(user.getName())
                        .password(user.getPassword())
                        .roles(user.getRoles().toArray(String[]::new))
                        .build()));
        // Every password check goes through this encoder, and it has to understand the stored
        // password's prefix.
        provider.setPasswordEncoder(passwordEncoder);
        return provider;
    }
}
