/*
 * Builds a read-only tree of named contexts from XML resources that a class loader finds,
 * validating each document against XML Schema files. The constructor first locates the schemas,
 * then parses every resource matching the given name and merges it into one root context. It then
 * reads the required and optional resource lists from that tree and merges those documents too.
 * Each element becomes a child context named by its name attribute or local name, and values from
 * repeated keys accumulate. Lookups walk the child maps, and every mutator throws
 * ContextUnmodifiableException.
 */
package com.ixravio.system.registry.genesis.xml;

import com.ixravio.system.exception.ExceptionAdapter;
import com.ixravio.system.instrument.logging.Logger;
import com.ixravio.system.instrument.logging.LoggerManager;
import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;
import com.ixravio.system.registry.ContextUnmodifiableException;
import com.ixravio.system.registry.Keys;
import com.ixravio.system.registry.Registry;
import com.ixravio.system.util.ArraySet;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;

/**
 * XmlRegistry represents a contextual key-value read-only store. The "context" provides a path context for implicit
 * resolution of keys. The data is loaded from a single or a set of XML documents specified or identified via
 * ClassLoader.getResources method. All keys under a single context must be unique, but different contexts ( e.g.
 * 'a/b/c' and 'a/c/b') may have multiple occurrences of the same key-node name ( in this case 'b').
 * 
 * @deprecated registries formatted in .xml files are not supported. Should migrate to .properties file.
 */
@Deprecated
public class XmlRegistry extends Registry {

    static final Tracer TRACER = TracerManager.getManager().getTracer(XmlRegistry.class);
    static final Logger LOGGER = LoggerManager.getManager().getLogger(XmlRegistry.class);

    /**
     * These paths are read from the tree after the main documents are merged; their values name
     * further resources. A missing required resource throws, while a missing optional one is
     * skipped.
     */
    private static final String REQUIRED_KEY = "System/Configuration/Loader/Resources/Required";
    private static final String OPTIONAL_KEY = "System/Configuration/Loader/Resources/Optional";

    /**
     * One handler instance is shared by every parse call; its methods report through the error
     * reporter and do not throw themselves.
     */
    private static final ErrorHandler HANDLER = new XMLRegistryErrorHandler();

    /**
     * Schema locations as URL strings, handed to the parser as the JAXP schemaSource attribute on
     * every parse.
     */
    private final Object[] schema;

    static final Set DEFAULT_ATTRIBUTES;

    static {
        // Every context returns this same set from attributes(); it is wrapped unmodifiable
        // because it is shared by all contexts.
        Set attribs = new ArraySet(2);
        attribs.add(Attribute.PERSISTENT);
        attribs.add(Attribute.READ_ONLY);
        DEFAULT_ATTRIBUTES = Collections.unmodifiableSet(attribs);
    }

    /**
     * Holds the string elements of one context in a list that is never changed after construction;
     * each mutator throws with the owning context's path.
     */
    private static class _Value implements com.ixravio.system.registry.Registry.Value {
        private final _Context context;
        private List elements;

        /**
         * Copies the earlier values, then appends the new one trimmed, so for existing ["a"] and
         * value " b " the result is ["a", "b"]; a null or empty value adds nothing.
         */
        private _Value(_Context context, String value, Collection existingValues) {
            this.context = context;
            elements = new ArrayList(existingValues);
            if (value != null && value.length() != 0) {
                elements.add(value.trim());
            }
            // An empty result is replaced by the shared empty list so that no empty copies are
            // kept.
            if (elements.size() > 0) {
                elements = Collections.unmodifiableList(elements);
            } else {
                elements = Collections.EMPTY_LIST;
            }
        }

        public int count() {
            return elements.size();
        }

        public List elements() {
            return elements;
        }

        public String get(int index) {
            return (String) elements.get(index);
        }

        /**
         * Returns the first element, or null when the context has no value.
         */
        public String get() {
            return elements.size() > 0 ? get(0) : null;
        }

        public void add(String element) {
            throw new ContextUnmodifiableException(context.path());
        }

        public void add(Collection elements) {
            throw new ContextUnmodifiableException(context.path());
        }

        public void set(String element) {
            throw new ContextUnmodifiableException(context.path());
        }

        public void set(Collection elements) {
            throw new ContextUnmodifiableException(context.path());
        }

        public void clear() {
            throw new ContextUnmodifiableException(context.path());
        }

        public String toString() {
            return elements.toString();
        }

        /**
         * Starting value for a freshly created context, before visit assigns a real one.
         */
        private _Value(_Context context) {
            this.context = context;
            elements = Collections.EMPTY_LIST;
        }
    }

    /**
     * Non-static so that lookup can reach the enclosing registry's root when a path is absolute.
     */
    private class _Context implements com.ixravio.system.registry.Registry.Context {

        private final _Context parent;
        private final String name;
        private _Value value;
        /**
         * Starts as the shared immutable empty map; visit replaces it with a case-insensitive
         * TreeMap on the first child, so name lookups ignore case and contexts() returns children
         * sorted by name.
         */
        private Map contexts;

        /**
         * Root context: null parent and empty name.
         */
        private _Context() {
            this(null, "");
        }

        private _Context(_Context parent, String name) {
            this.parent = parent;
            this.name = name;
            value = new _Value(this);
            contexts = Collections.EMPTY_MAP;
        }

        public String name() {
            return name;
        }

        /**
         * Counts the ancestors, then fills the array from the leaf backwards; the top context with
         * no parent is left out. For root -> B -> C, the first loop gives count 2 and the second
         * sets parts[1] to C's name and parts[0] to B's name.
         */
        public String path() {
            if (parent == null) {
                return name;
            }
            int count = 0;
            _Context context = this;
            while (context.parent != null) {
                context = context.parent;
                count++;
            }
            String[] parts = new String[count];
            context = this;
            while (context.parent != null) {
                parts[--count] = context.name;
                context = context.parent;
            }

            // An empty first segment makes the key absolute; otherwise the segments form a
            // relative key.
            if (parts.length > 0 && parts[0].length() == 0) {
                return Keys.constructAbsoluteKey(parts);
            }

            return Keys.constructRelativeKey(parts);
        }

        /**
         * A null or empty path returns this context. Absolute paths start at the registry root and
         * others at this context. Each segment is resolved in the child map (case-insensitive),
         * and the first missing segment returns null.
         */
        public Registry.Context lookup(String path) {
            if (path == null || path.length() == 0) {
                return this;
            }

            String[] parts = Keys.parse(path);
            _Context context = Keys.isAbsolute(path) ? root : this;
            for (int i = 0; i < parts.length; i++) {
                final String _name = parts[i];
                context = (_Context) context.contexts.get(_name);
                if (context == null) {
                    return null;
                }
            }
            return context;
        }

        public Registry.Value value() {
            return value;
        }

        /**
         * Returns Registry.NULL_VALUE instead of null when the path does not resolve, so callers
         * can call value methods directly.
         */
        public Registry.Value value(String path) {
            Registry.Context context = lookup(path);
            return context == null ? Registry.NULL_VALUE : context.value();
        }

        /**
         * Returns a new list of the children, so later changes to the child map are not visible
         * through it.
         */
        public List contexts() {
            return contexts.size() == 0 ? Collections.EMPTY_LIST : new ArrayList(contexts.values());
        }

        public List contexts(String path) {
            Registry.Context context = lookup(path);
            return context == null ? Collections.EMPTY_LIST : context.contexts();
        }

        public Set attributes() {
            return DEFAULT_ATTRIBUTES;
        }

        public Registry.Context create(String path, Set attribs) {
            throw new ContextUnmodifiableException(path());
        }

        public void delete() {
            throw new ContextUnmodifiableException(path());
        }

        public String toString() {
            String path = path();
            String value = value().toString();
            // The extra 16 characters leave room for the separator. The root's empty path is
            // printed as "/".
            StringBuffer string = new StringBuffer(path.length() + value.length() + 16);
            string.append(path.length() == 0 ? "/" : path);
            string.append(" = ");
            string.append(value);
            return string.toString();
        }

        /**
         * Merges each element node into this context's subtree. The key name is wrapped in a
         * one-element array, so each element adds exactly one level and any slashes in its name
         * are not split. Existing children are reused, so repeated elements and later documents
         * merge into the same context. The child's elements are then visited recursively.
         */
        void visit(List keys, URL url) {
            for (Iterator it = keys.iterator(); it.hasNext();) {
                Node keynode = (Node) it.next();
                _Context context = this;
                String[] parts = new String[] { getName(keynode) };
                for (String _name : parts) {
                    _Context _context = (_Context) context.contexts.get(_name);
                    if (_context == null) {
                        _context = new _Context(context, _name);
                        // The shared EMPTY_MAP cannot take a put, so it is swapped for a real map
                        // before the first child is added.
                        if (context.contexts.size() == 0) {
                            context.contexts = new TreeMap(String.CASE_INSENSITIVE_ORDER);
                        }
                        context.contexts.put(_name, _context);
                    }
                    context = _context;
                }
                String value = getValue(keynode);
                // A new value is appended to any earlier ones: two documents giving the same key
                // "x" and then "y" yield ["x", "y"]. An element with no value leaves the existing
                // value unchanged.
                if (value != null && context.value.count() != 0) {
                    context.value = new _Value(context, value, context.value().elements());
                } else if (value != null) {
                    context.value = new _Value(context, value, Collections.EMPTY_LIST);
                }
                context.visit(XmlRegistry.getKeys(keynode), url);
            }
        }

        /**
         * Uses a non-empty name attribute if there is one, otherwise the node's local name, which
         * is set because parsing is namespace aware.
         */
        private String getName(Node parent) {
            if (parent.getNodeType() == Node.ELEMENT_NODE) {
                Node nameNode = parent.getAttributes().getNamedItem("name");
                if (nameNode != null && nameNode.getNodeValue() != null && nameNode.getNodeValue().length() != 0) {
                    return nameNode.getNodeValue();
                }
            }
            return parent.getLocalName();
        }

        /**
         * Uses a non-empty value attribute if there is one; otherwise it returns the first direct
         * text child with non-blank content, untrimmed because _Value trims it. It returns null
         * when neither is found.
         */
        private String getValue(Node parent) {
            if (parent.getNodeType() == Node.ELEMENT_NODE) {
                Node valueNode = parent.getAttributes().getNamedItem("value");
                if (valueNode != null && valueNode.getNodeValue() != null && valueNode.getNodeValue().length() != 0) {
                    return valueNode.getNodeValue();
                }
            }

            NodeList children = parent.getChildNodes();
            int size = children.getLength();
            for (int i = 0; i < size; i++) {
                Node child = children.item(i);
                if (child.getNodeType() == Node.TEXT_NODE && !child.getNodeValue().trim().equals("")) {
                    return child.getNodeValue();
                }
            }
            return null;
        }
    }

    /**
     * Set once by the constructor before any document is merged; every absolute lookup and the
     * public lookup start here.
     */
    _Context root;

    public XmlRegistry(ClassLoader loader, String resource) {
        this(loader, resource, null);
    }

    /**
     * A null loader falls back to this class's own loader. A null schema collects every
     * registry-config.xsd and then every registry-default.xsd the loader can see, as URL strings.
     */
    protected XmlRegistry(ClassLoader loader, String resource, Object[] schema) {
        if (loader == null) {
            loader = getClass().getClassLoader();
        }
        if (schema == null) {
            ArrayList schemaList = new ArrayList();
            Enumeration schemaEnum = find(loader, "properties/ixravio/registry-config.xsd");
            while (schemaEnum.hasMoreElements()) {
                schemaList.add(schemaEnum.nextElement().toString());
            }
            schemaEnum = find(loader, "properties/ixravio/registry-default.xsd");
            while (schemaEnum.hasMoreElements()) {
                schemaList.add(schemaEnum.nextElement().toString());
            }
            this.schema = schemaList.toArray();
        } else {
            this.schema = schema;
        }

        // The main resource must match at least once. Every match is parsed and merged in the
        // order the loader enumerates them.
        Enumeration enm = find(loader, resource);
        if (!enm.hasMoreElements()) {
            throw new XmlResourceMissingException(resource);
        }
        root = new _Context();
        while (enm.hasMoreElements()) {
            URL url = (URL) enm.nextElement();
            if (TRACER.isEnabled()) {
                TRACER.trace("resource mapping: " + resource + " --> " + url);
            }
            root.visit(getKeys(parse(url)), url);
        }

        // The loop iterates the value list held at this moment. visit replaces the context's
        // _Value rather than changing it, so required entries added by required documents are not
        // loaded by this loop. They are still in the tree, though, when the optional list is read
        // afterwards.
        Registry.Context context = root.lookup(REQUIRED_KEY);
        if (TRACER.isEnabled()) {
            TRACER
                    .trace("detecting required resources: " + REQUIRED_KEY + ": " + (context == null ? 0 : context.value().count()) +
                            " resource(s)");
        }
        if (context != null) {
            for (Iterator it = context.value().elements().iterator(); it.hasNext();) {
                // decorate prefixes bare file names, so "app.xml" becomes "properties/app.xml"
                // while "conf/app.xml" is kept as is.
                resource = (String) it.next();
                resource = decorate(resource);
                if (TRACER.isEnabled()) {
                    TRACER.trace("required resource: " + resource);
                }
                enm = find(loader, resource);
                if (!enm.hasMoreElements()) {
                    throw new XmlResourceMissingException(resource);
                }
                while (enm.hasMoreElements()) {
                    URL url = (URL) enm.nextElement();
                    if (TRACER.isEnabled()) {
                        TRACER.trace("resource mapping: " + resource + " --> " + url.toExternalForm());
                    }
                    root.visit(getKeys(parse(url)), url);
                }
            }
        }
        context = root.lookup(OPTIONAL_KEY);
        if (TRACER.isEnabled()) {
            TRACER
                    .trace("detecting optional resources: " + OPTIONAL_KEY + ": " + (context == null ? 0 : context.value().count()) +
                            " resource(s)");
        }
        if (context != null) {
            for (Iterator it = context.value().elements().iterator(); it.hasNext();) {
                resource = (String) it.next();
                resource = decorate(resource);
                if (TRACER.isEnabled()) {
                    TRACER.trace("optional resource: " + resource);
                }
                enm = find(loader, resource);
                // An optional resource with no match is only traced, unlike a required one.
                if (enm.hasMoreElements()) {
                    while (enm.hasMoreElements()) {
                        URL url = (URL) enm.nextElement();
                        if (TRACER.isEnabled()) {
                            TRACER.trace("resource mapping: " + resource + " --> " + url.toExternalForm());
                        }
                        root.visit(getKeys(parse(url)), url);
                    }
                } else if (TRACER.isEnabled()) {
                    TRACER.trace("skipping: " + resource);
                }
            }
        }
    }

    protected XmlRegistry(String resource, Object[] schema) {
        this(null, resource, schema);
    }

    public XmlRegistry(String resource) {
        this(null, resource);
    }

    /**
     * Wraps the checked IOException in the unchecked ExceptionAdapter so callers need no throws
     * clause.
     */
    private static Enumeration find(ClassLoader loader, String resource) {
        try {
            return loader.getResources(resource);
        } catch (IOException e) {
            throw new ExceptionAdapter(e);
        }
    }

    /**
     * Parses one URL into a DOM and returns its document element. Any parser configuration, I/O or
     * parse exception is wrapped in ExceptionAdapter.
     */
    private Node parse(URL resource) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // The three features share one try. If the factory rejects one, the later ones in the
            // block are not set, and the failure is only traced before parsing goes on.
            try {
                dbf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ex) {
                if (TRACER.isEnabled()) {
                    TRACER.trace("Setting Validation Features Failed", ex);
                }
            }
            // Validation against W3C XML Schema needs namespace awareness and the schemaLanguage
            // attribute before schemaSource takes effect.
            dbf.setValidating(true);
            dbf.setNamespaceAware(true);
            dbf.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage", XMLConstants.W3C_XML_SCHEMA_NS_URI);
            dbf.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaSource", schema);
            DocumentBuilder builder = dbf.newDocumentBuilder();
            builder.setErrorHandler(HANDLER);
            Document doc = builder.parse(resource.toString());
            // normalize merges adjacent text nodes, so getValue sees a text value as one node.
            doc.normalize();
            return doc.getDocumentElement();
        } catch (Exception e) {
            throw new ExceptionAdapter(e);
        }
    }

    /**
     * A path with no parent directory is taken as a bare name under "properties/"; any path with a
     * directory is used unchanged.
     */
    private static String decorate(String resource) {
        return new File(resource).getParent() == null ? "properties/" + resource : resource;
    }

    /**
     * Keeps only element children, dropping text, whitespace and comment nodes, so visit sees only
     * key elements. It is used for the document root and for each nested level.
     */
    static List getKeys(Node parent) {
        NodeList children = parent.getChildNodes();
        int size = children.getLength();
        ArrayList result = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                result.add(child);
            }
        }
        return result;
    }

    /**
     * Delegates to the root, so a relative path is resolved from the top of the tree as well.
     */
    public Context lookup(String path) {
        return root.lookup(path);
    }
}
