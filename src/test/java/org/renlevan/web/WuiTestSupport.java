package org.renlevan.web;

import java.util.Map;

import javax.inject.Inject;
import javax.servlet.Filter;

import org.junit.Before;
import org.renlevan.JlotTestSupport;
import org.renlevan.web.wui.config.WuiDispatcherServletConfig;
import org.renlevan.web.wui.filter.InvitationFilter;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.context.HttpSessionSecurityContextRepository;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The web UI's dispatcher context under the root context, behind the filters web.xml puts before
 * it.
 */
@ContextHierarchy(@ContextConfiguration(classes = WuiDispatcherServletConfig.class))
public abstract class WuiTestSupport extends JlotTestSupport {

    @Inject
    private WebApplicationContext webApplicationContext;

    protected MockMvc mvc;

    @Before
    public void setUpMvc() {
        // The filters run in the order given: InvitationFilter before the security chain.
        mvc = MockMvcBuilders.webAppContextSetup(webApplicationContext)
                .addFilters(new InvitationFilter(),
                        webApplicationContext.getBean("springSecurityFilterChain", Filter.class))
                .build();
    }

    /**
     * The model that the request left.
     */
    protected Map<String, Object> modelOf(MockHttpServletRequestBuilder request) throws Exception {
        // Only for requests that leave a ModelAndView, such as a controller returning a view.
        return mvc.perform(request).andReturn().getModelAndView().getModel();
    }

    /**
     * A session in which the address is logged in; it stays logged in for the test's own calls
     * until the first request.
     */
    protected MockHttpSession session(String emailAddress) {
        login(emailAddress);
        MockHttpSession session = new MockHttpSession();
        // Stores the holder's current context object under the key the security filter reads, so
        // requests with this session are authenticated.
        session.setAttribute(HttpSessionSecurityContextRepository.SPRING_SECURITY_CONTEXT_KEY,
                SecurityContextHolder.getContext());
        return session;
    }
}
