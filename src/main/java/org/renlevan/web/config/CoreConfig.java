/*
 * Defines the core beans from application.properties: an H2 connection pool shared by the schema
 * script, JdbcTemplate and the transaction manager, the message bundles, the SMTP sender and
 * BCrypt password hashing.
 */
package org.renlevan.web.config;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcConnectionPool;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.core.env.Environment;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.init.DataSourceInitializer;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * The beans below the web layer: database, transactions, messages, mail and passwords. A system
 * property overrides a value of application.properties.
 */
@Configuration
@EnableTransactionManagement
@PropertySource("classpath:/org/renlevan/web/application.properties")
public class CoreConfig {

    /**
     * dispose closes the pool's connections when the context shuts down.
     */
    @Bean(destroyMethod = "dispose")
    public JdbcConnectionPool dataSource(Environment env) {
        return JdbcConnectionPool.create(env.getProperty("db.url"), "sa", "");
    }

    @Bean
    public DataSourceInitializer dataSourceInitializer(DataSource dataSource) {
        DataSourceInitializer initializer = new DataSourceInitializer();
        initializer.setDataSource(dataSource);
        // The schema script runs against the pool whenever the context starts.
        initializer.setDatabasePopulator(new ResourceDatabasePopulator(new ClassPathResource("org/renlevan/web/schema.sql")));
        return initializer;
    }

    @Bean
    public JdbcTemplate jdbcTemplate(DataSource dataSource) {
        return new JdbcTemplate(dataSource);
    }

    @Bean
    public PlatformTransactionManager transactionManager(DataSource dataSource) {
        // Sharing the one DataSource lets JdbcTemplate calls join the transactions this manager
        // opens for @Transactional methods.
        return new DataSourceTransactionManager(dataSource);
    }

    @Bean
    public MessageSource messageSource() {
        ResourceBundleMessageSource messageSource = new ResourceBundleMessageSource();
        // Resolves bundles named messages in the org/renlevan/web package, such as
        // messages_de.properties for German; MailSupport and DefaultRestErrorResolver read their
        // texts here.
        messageSource.setBasename("org.renlevan.web.messages");
        messageSource.setDefaultEncoding("UTF-8");
        // With no fallback to the JVM's locale, a locale without a bundle of its own gets the base
        // bundle, so the English mails do not depend on the server's default locale.
        messageSource.setFallbackToSystemLocale(false);
        return messageSource;
    }

    @Bean
    public JavaMailSenderImpl mailSender(Environment env) {
        JavaMailSenderImpl mailSender = new JavaMailSenderImpl();
        mailSender.setHost(env.getProperty("mail.host"));
        // The Environment converts the port property to an Integer; the tests set it as a system
        // property to reach GreenMail.
        mailSender.setPort(env.getProperty("mail.port", Integer.class));
        mailSender.setDefaultEncoding("UTF-8");
        return mailSender;
    }

    @Bean
    public PasswordEncoder passwordEncoder() {
        // Its hashes start with $2, as the reset password test checks.
        return new BCryptPasswordEncoder();
    }
}
