/*
 * Parses configuration resources, one URL at a time in the order they were added, into a tree of
 * BindingContext nodes under a temporary "<top>" holder, and returns that holder's children as the
 * binding's contexts. The URL list is changed only through the synchronized addURL and removeURL,
 * which subclasses call before create. Parsing walks each key path, creates missing nodes and
 * assigns values only to nodes that have none yet. A later assignment to the same key is logged
 * and dropped, so earlier URLs win.
 */
package com.ixravio.system.registry.genesis;

import com.ixravio.system.conf.syntax.parser.Parser;
import com.ixravio.system.conf.tree.KeyNode;
import com.ixravio.system.conf.tree.Value;
import com.ixravio.system.conf.tree.ValueNode;
import com.ixravio.system.conf.util.Keys;
import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;

import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * <p>
 * Defines a {@link Binding} that parses configuration files, located by {@link URL}, into a tree of
 * {@link BindingContext}(s). If a key is assigned values more than once, the first values are kept and the later ones
 * are ignored.
 * </p>
 * 
 * @see Binding
 */
abstract class ConfBinding extends Binding {

    private static final Tracer tracer = TracerManager.getManager().getTracer(ConfBinding.class);

    /**
     * Null stands for "no URLs"; each change replaces the whole array rather than editing it in
     * place.
     */
    private URL[] urls;

    /**
     * Creates an instance of this class.
     */
    public ConfBinding() {
    }

    /**
     * Gets a copy of the {@link URL}(s).
     * 
     * @return the URL(s)
     */
    synchronized URL[] getURLs() {
        return urls == null ? new URL[0] : urls.clone();
    }

    /**
     * Adds the {@link URL} to the contained set of URLs.
     * 
     * @param url
     *            the {@link URL}
     */
    synchronized void addURL(final URL url) {
        // The array grows by exactly one per call and keeps insertion order, which is the order
        // load parses in and therefore decides which duplicate value is kept.
        if (urls == null) {
            urls = new URL[] {
                url
            };
        } else {
            final URL[] current = this.urls;
            this.urls = new URL[current.length + 1];
            System.arraycopy(current, 0, this.urls, 0, current.length);
            urls[current.length] = url;
        }
    }

    /**
     * Removes the {@link URL} from the contained set of URLs. This method will find the first <code>URL</code> whose
     * external form equals that of the <code>url</code> parameter and remove that URL.
     * 
     * @param url
     *            the {@link URL}
     */
    synchronized void removeURL(final URL url) {
        if (urls == null) {
            return;
        }
        // Only the first match is removed, so a URL added twice needs two calls to drop both
        // copies.
        int remove = -1;
        for (int i = 0; i < urls.length; i++) {
            if (equal(urls[i], url)) {
                remove = i;
                break;
            }
        }
        if (remove != -1) {
            // Removing the last remaining URL returns the field to null rather than a zero-length
            // array.
            if (urls.length == 1) {
                urls = null;
            } else {
                final URL[] current = this.urls;
                this.urls = new URL[current.length - 1];
                // The removed index is skipped and later entries shift down by one. For example,
                // [A, B, C] with remove = 1 gives i=0 → [0]=A and i=2 → [1]=C.
                for (int i = 0; i < current.length; i++) {
                    if (i < remove) {
                        urls[i] = current[i];
                    } else if (i > remove) {
                        urls[i - 1] = current[i];
                    }
                }
            }
        }
    }

    private static boolean equal(final URL url0, final URL url1) {
        // Two nulls match through the identity check; a single null never matches anything.
        if (url0 == url1) {
            return true;
        }
        if (url0 != null && url1 != null) {
            return url0.toExternalForm().equals(url1.toExternalForm());
        }
        return false;
    }

    @Override
    public synchronized BindingContext[] create() throws BindingContextCreationException {
        return load(urls);
    }

    private BindingContext[] load(final URL[] urls) {
        // With no URLs this returns a zero-length array, which keeps the create contract that the
        // result is never null.
        if (urls == null || urls.length == 0) {
            return new BindingContext[] {};
        }

        // The holder's name is never exposed: only its children are returned, in the
        // case-insensitive order of its child map.
        final BindingContext top = new BindingContext("<top>");

        for (int i = 0; i < urls.length; i++) {
            final URL url = urls[i];

            // Resolution through the Debugger is only used to enrich the trace message; the
            // original URL is still the one parsed.
            if (tracer.isEnabled()) {
                final URL resolved = Debugger.getInstance().resolve(url);
                if (resolved == url) {
                    tracer.trace("Parsing the URL, {0}.", new Object[] {
                        url.toExternalForm()
                    });
                } else {
                    tracer.trace("Parsing the URL, {0}, which resolves to {1}", new Object[] {
                        url.toExternalForm(), resolved.toExternalForm()
                    });
                }
            }

            final List<KeyNode> keyNodes = parse(url).getKeys();
            visit(top, keyNodes, url);
        }

        final Collection<BindingContext> children = top.getChildren();
        return children.toArray(new BindingContext[children.size()]);
    }

    private KeyNode parse(final URL resource) {
        final Parser parser = new Parser(resource);
        // The scanner is closed in the finally block, so it is released even when parsing throws.
        try {
            return parser.parse();
        } finally {
            parser.getLexer().getScanner().close();
        }
    }

    private void visit(final BindingContext top, final List<KeyNode> keys, final URL url) {
        for (final KeyNode keynode : keys) {
            // Path parts are looked up case-insensitively, so keys spelled "Db" and "db" land on
            // the same node.
            final String[] parts = Keys.parse(keynode.getPath());
            BindingContext context = top;
            for (final String partName : parts) {
                BindingContext child = context.getChild(partName);
                if (child == null) {
                    child = new BindingContext(partName);
                    context.addChild(child);
                }
                context = child;
            }

            final ValueNode valuenode = keynode.getValue();
            // A node that already holds values keeps them, and the new ones are only traced as
            // ignored. For example, a key set to "1" in the first URL and "2" in the second stays
            // "1".
            if (valuenode != null && !context.getValues().isEmpty()) {
                tracer.trace("Duplicate: key = {0}, value = {1}, value (ignored) = {2}, file = {3}", new Object[] {
                    keynode.getPath(),
                    context.getValues(),
                    valuenode.getValues(),
                    url.toExternalForm()
                });
            } else if (valuenode != null) {
                final List<Value> values = valuenode.getValues();
                for (final Value entry : values) {
                    context.getValues().add(entry.getValue());
                }
            }

            // Nested keys are resolved relative to the node just reached, so their paths extend
            // the parent key's path.
            visit(context, keynode.getKeys(), url);
        }
    }

    @Override
    public synchronized String toString() {
        final StringBuilder buffer = new StringBuilder(64);
        buffer.append("ConfBinding[");
        buffer.append("urls=").append(Arrays.toString(urls));
        buffer.append("]");
        return buffer.toString();
    }
}
