package org.renlevan.web;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;
import javax.servlet.Filter;

import org.junit.Before;
import org.renlevan.JlotTestSupport;
import org.renlevan.web.api.config.ApiDispatcherServletConfig;
import org.springframework.http.HttpHeaders;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.RequestPostProcessor;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The API's dispatcher context under the root context, behind the security filter chain.
 */
@ContextHierarchy(@ContextConfiguration(classes = ApiDispatcherServletConfig.class))
public abstract class ApiTestSupport extends JlotTestSupport {

    @Inject
    private WebApplicationContext webApplicationContext;

    protected MockMvc mvc;

    @Before
    public void setUpMvc() {
        // MockMvc does not run web.xml's filters, so the security chain is added by hand. Without
        // it there is neither authentication nor access control.
        mvc = MockMvcBuilders.webAppContextSetup(webApplicationContext)
                .addFilters(webApplicationContext.getBean("springSecurityFilterChain", Filter.class)).build();
    }

    /**
     * Maps a request to "/api/..." onto the api servlet, as web.xml does.
     */
    protected RequestPostProcessor api() {
        return request -> {
            request.setServletPath("/api");
            // Path info is the URI without "/api", for example "/api/projects" becomes
            // "/projects".
            request.setPathInfo(request.getRequestURI().substring("/api".length()));
            return request;
        };
    }

    /**
     * As api(), with the HTTP Basic login of a registered address (password "secret").
     */
    protected RequestPostProcessor api(String emailAddress) {
        // Encoded once per call, as Base64 of "address:secret".
        String credentials = Base64.getEncoder()
                .encodeToString((emailAddress + ":secret").getBytes(StandardCharsets.UTF_8));
        return request -> {
            request.addHeader(HttpHeaders.AUTHORIZATION, "Basic " + credentials);
            // The header is added first; the api() mapping still runs on the same request.
            return api().postProcessRequest(request);
        };
    }
}
