/*
 * Rejects, before the handler runs, any request that carries an X-Forwarded-For header, answering
 * with 403 and a small HTML page rendered through JsoupPageView. The interceptForwards flag
 * decides whether internally forwarded requests are checked as well. writeForbiddenResponse can be
 * overridden to change the body.
 */
package com.ixravio.cloud.common.health.spring.interceptor;

import com.ixravio.cloud.common.health.jsoup.AbstractPage;
import com.ixravio.cloud.common.health.spring.view.JsoupPageViewResolver;

import java.util.Collections;
import java.util.Enumeration;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.parser.Tag;
import org.springframework.http.HttpStatus;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Interceptor which prohibits proxied requests.
 */
public class BlockProxyInterceptor extends HandlerInterceptorAdapter {
    /**
     * When false, requests reached through a RequestDispatcher forward, which are marked by the
     * forward request URI attribute, bypass the header check.
     */
    private final boolean interceptForwards;

    public BlockProxyInterceptor() {
        this(true);
    }

    public BlockProxyInterceptor(boolean interceptForwards) {
        this.interceptForwards = interceptForwards;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // With the default of true, every request is checked. getHeaders may return null when the
        // container denies header access, which is why xff is null-checked.
        if (interceptForwards || request.getAttribute(RequestDispatcher.FORWARD_REQUEST_URI) == null) {
            Enumeration<String> xff = request.getHeaders("X-Forwarded-For");
            if (xff != null && xff.hasMoreElements()) {
                // The status is set before the body is written so the page goes out as 403, and
                // returning false stops Spring from calling the handler.
                response.setStatus(HttpStatus.FORBIDDEN.value());
                writeForbiddenResponse(request, response);
                return false;
            }
        }
        return true;
    }

    protected void writeForbiddenResponse(HttpServletRequest request, HttpServletResponse response) throws Exception {
        new JsoupPageViewResolver.JsoupPageView().render(Collections.singletonMap("page", new ForbiddenPage()),
                request, response);
    }

    /**
     * Page whose title and only paragraph both read Forbidden, supplied through these two content
     * overrides.
     */
    static class ForbiddenPage extends AbstractPage {
        @Override
        protected Node[] createBodyContent() {
            return new Node[] { element("p", "Forbidden") };
        }

        @Override
        protected Node[] createHeadContent() {
            return new Node[] { element("title", "Forbidden") };
        }

        private static Element element(String tagName, String text) {
            return new Element(Tag.valueOf(tagName), "").text(text);
        }
    }
}
