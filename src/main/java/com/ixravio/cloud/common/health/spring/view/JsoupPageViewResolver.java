/*
 * Resolves matching view names to JsoupPageView, which turns a Page found under the model key page
 * into HTML and writes it to the response as UTF-8 bytes. BlockProxyInterceptor also renders this
 * view directly, outside any resolver. Names that do not match yield null, so other resolvers are
 * tried.
 */
package com.ixravio.cloud.common.health.spring.view;

import com.ixravio.cloud.common.health.jsoup.Page;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsoup.nodes.Document;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.AbstractView;

/**
 * Html ViewResolver that looks for view names matching a specified regular expression.
 */
@Component
public class JsoupPageViewResolver extends AbstractHealthCheckViewResolver {

    /**
     * Relies on the parent's default meta/.+ pattern and lowest-precedence order.
     */
    public JsoupPageViewResolver() {
    }

    public JsoupPageViewResolver(Pattern viewNamePattern) {
        this(viewNamePattern, Integer.MAX_VALUE);
    }

    public JsoupPageViewResolver(Pattern viewNamePattern, int order) {
        super(viewNamePattern, order);
    }

    @Override
    protected View loadView(String viewName, Locale locale) throws Exception {
        return getPattern().matcher(viewName).matches() ? new JsoupPageView() : null;
    }

    /**
     * View implementation that renders a {@link Page}.
     *
     */
    public static class JsoupPageView extends AbstractView {
        private static final String PAGE_MODEL_ATTRIBUTE = "page";
        private static final Charset UTF_8 = Charset.forName("UTF-8");

        public JsoupPageView() {
            setContentType("text/html");
        }

        /**
         * Called by AbstractView.render once the model is merged, and throws
         * IllegalArgumentException when page is absent or is not a Page. Headers are added before
         * writeToResponse, because headers added after the response is committed are ignored.
         */
        @Override
        protected void renderMergedOutputModel(Map<String, Object> model, HttpServletRequest request, HttpServletResponse response)
                throws Exception {

            Object attribute = model.get(PAGE_MODEL_ATTRIBUTE);
            if (attribute != null && attribute instanceof Page) {
                // Tells browsers and proxies not to cache the page, and asks Internet Explorer to
                // use its newest document mode.
                response.addHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.addHeader("X-UA-Compatible", "IE=edge");

                writeToResponse(response, getHtmlStream((Page) attribute));
            } else {
                throw new IllegalArgumentException("A Page model attribute named 'page' must be provided");
            }
        }

        /**
         * Renders the whole document into AbstractView's temporary buffer so that writeToResponse
         * can set the content length from its size. Pretty printing is turned off so jsoup adds no
         * indentation or line breaks between nodes.
         */
        ByteArrayOutputStream getHtmlStream(Page page) throws IOException {
            ByteArrayOutputStream stream = createTemporaryOutputStream();
            Document doc = page.buildDocument();
            doc.outputSettings().prettyPrint(false);

            stream.write(doc.outerHtml().getBytes(UTF_8));

            return stream;
        }
    }

}
