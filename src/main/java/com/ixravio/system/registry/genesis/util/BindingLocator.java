package com.ixravio.system.registry.genesis.util;

import com.ixravio.system.exception.ExceptionAdapter;
import com.ixravio.system.exception.ThrowableAdapter;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;
import com.ixravio.system.registry.Keys;
import com.ixravio.system.registry.Registry;
import com.ixravio.system.util.ArraySet;
import com.ixravio.system.util.Stack;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <code>BindingLocator</code> locates registry definition files.
 */
@Deprecated
public class /*<<nosplit>>*/BindingLocator
{
    /**
     * The registry definition resources.
     */
    private static final String    RESOURCE              = "META-INF/registry/bindings.xml";
    
    /**
     * Registry constructor signature.
     */
    static final /*<<nosplit>>*/ Class[]         REGISTRY_CONSTRUCTOR_SIG  = { ClassLoader.class, String.class };

    /**
     * Tracer.
     */
    static final Tracer  TRACER                = TracerManager.getManager().getTracer(BindingLocator.class);

    /**
     * The target classloader for registries.
     */
    private final ClassLoader      targetLoader;

    /**
     * <code>Entry</code> defines a registry entry.
     */
    public static class /*<<nosplit>>*/Entry
    {
        /**
         * The source context in the parent classloader.
         */
        private final String source;

        /**
         * The target context in the target classloader.
         */
        private final String target;

        /**
         * The registry implementation class.
         */
        private final Class  registry;

        /**
         * The target classloader.
         */
        private final ClassLoader targetLoader;
        
        /**
         * The resources from which to load the registry.
         */
        private final String resource;

        /**
         * Construct an Entry instance.
         */
        Entry(String source, String target, Class registry, ClassLoader loader, String resource)
        {
            assert registry != null;
            assert loader != null;

            // The path is canonicalized first, then one leading '/' is stripped, so absolute and
            // relative spellings compare equal. For example, "/a/b" is stored as "a/b". An empty
            // result stands for the root.
            source = Keys.canonicalize(source);
            this.source = ((source.length() > 0) && (source.charAt(0) == '/') ? source
                    .substring(1) : source);

            target = Keys.canonicalize(target);
            this.target = ((target.length() > 0) && (target.charAt(0) == '/') ? target
                    .substring(1) : target);

            this.registry = registry;

            this.targetLoader = loader;

            // A null resource is normalized to empty, so toString and create never see null.
            this.resource = (resource == null ? "" : resource);
        }

        /**
         * Reports the source.
         */
        public String getSource()
        {
            return source;
        }

        /**
         * Reports the target.
         */
        public String getTarget()
        {
            return target;
        }

        /**
         * Reports the registry class.
         */
        public Class getRegistry()
        {
            return registry;
        }

        /**
         * Reports the target classloader.
         */
        public ClassLoader getLoader()
        {
            return targetLoader;
        }

        /**
         * Reports the resources.
         */
        public String getResource()
        {
            return resource;
        }

        /**
         * Instantiate the registry implementation using the supplied
         * classloader. This method must be surrounded by an exception barrier
         * as per normal conventions.
         */
        public Registry create()
        {
            try {
                // The registry class must expose a public (ClassLoader, String) constructor, such
                // as the one PropertiesRegistry has. getConstructor finds public constructors
                // only.
                Constructor /*<<nosplit>>*/ctor = registry.getConstructor(REGISTRY_CONSTRUCTOR_SIG);
                return (Registry)ctor.newInstance(new Object[] { targetLoader, resource });
            }
            catch (final NoSuchMethodException exception) {
                throw new ExceptionAdapter(exception);
            }
            catch (final InstantiationException exception) {
                throw new ExceptionAdapter(exception);
            }
            catch (final IllegalAccessException exception) {
                throw new ExceptionAdapter(exception);
            }
            catch (final InvocationTargetException exception) {
                // This unwraps the reflection wrapper. An adapter thrown by the registry
                // constructor is rethrown as is, and anything else is adapted once, so the failure
                // is never wrapped twice.
                Throwable throwable = exception.getTargetException();

                if (throwable instanceof ThrowableAdapter) {
                    throw (ThrowableAdapter)throwable;
                }
                else if (throwable instanceof ExceptionAdapter) {
                    throw (ExceptionAdapter)throwable;
                }
                else {
                    throw new ThrowableAdapter(throwable);
                }
            }
        }

        /**
         * @see java.lang.Object#toString()
         */
        public String toString()
        {
            StringBuffer string = new StringBuffer(256);

            string.append('[');
            // An empty path denotes the root and is shown as "/".
            string.append(source.length() > 0 ? source : "/");
            string.append(" --> ");
            string.append(target.length() > 0 ? target : "/");
            string.append(" (");
            string.append(registry.getName());
            if (resource.length() > 0) {
                string.append(": ");
                string.append(resource);
            }
            string.append(")]");
            return string.toString();
        }
    }

    /**
     * <code>Parser</code> parses binding definition files and constructs a
     * list of entries.
     */
    private static class Parser
    {
        /**
         * The target classloader.
         */
        ClassLoader    targetLoader;

        /**
         * Construct a Parser instance. Remember that auxiliary class cannot be
         * tagged as nosplit.
         */
        public Parser(ClassLoader loader)
        {
            targetLoader = loader;
        }

        /**
         * Parse the supplied input stream and generate a list of Entry objects.
         */
        public List /*<Entry>*/ parse(InputStream in)
        {
            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();

                // External general and parameter entities are switched off, so content named by
                // the document outside the stream is not fetched. Validation and secure processing
                // are switched on.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://xml.org/sax/features/validation", true);
                factory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
                factory.setValidating(true);

                SAXParser parser = factory.newSAXParser();
                Handler handler = this.new Handler();

                // bindings() is reached only if the whole document parses. Any SAXException from
                // the handler abandons the entire file.
                parser.parse(in, handler);
                return handler.bindings();
            }
            catch (ParserConfigurationException exception) {
                throw new ExceptionAdapter(exception);
            }
            catch (SAXException exception) {
                // The handler wraps its failures inside a SAXException. Unwrapping here makes the
                // ThrowableAdapter the cause instead of the SAX wrapper. A message-only
                // SAXException has no nested exception, so it is wrapped itself.
                Exception nested = exception.getException();

                throw new ExceptionAdapter(nested == null ? (Exception)exception : nested);
            }
            catch (IOException exception) {
                throw new ExceptionAdapter(exception);
            }
        }

        /**
         * State enumeration.
         */
        private static class State
        {
            /**
             * The states are compared by identity, so these three instances are the only values.
             */
            public static final State START    = new State();
            public static final State BINDINGS = new State();
            public static final State BINDING  = new State();
        }

        /**
         * Handler definition.
         */
        private /*<<nosplit>>*/ class Handler
                extends DefaultHandler
        {
            /**
             * The element stack.
             */
            private final Stack states = new Stack();

            /**
             * The unrecogized element depth.
             */
            private int   unrecognized;

            /**
             * The binding list.
             */
            private List /*<Binding>*/ bindings = Collections.EMPTY_LIST;

            /**
             * Reports the bindings.
             */
            public List /*<Binding>*/ bindings()
            {
                return bindings;
            }

            /**
             * Initializes when the document begins.
             */
            public void startDocument()
            {
                // START stays at the bottom of the stack for the whole document and is popped by
                // endDocument.
                states.push(State.START);
            }

            /**
             * Cleans up when the document ends.
             */
            public void endDocument()
            {
                states.pop();
            }

            /**
             * Processes the start of an element.
             */
            public void startElement(String uri, String lname, String qname, Attributes attrib)
                    throws SAXException
            {
                // Only a <bindings> element at the top and a <binding> element while <bindings> is
                // on top are recognized. Any other element pushes no state and only raises the
                // unrecognized count.
                State top = (State)states.peek();

                if (top == State.START) {
                    if (qname.equals("bindings")) {
                        states.push(State.BINDINGS);
                        return;
                    }
                }
                else if (top == State.BINDINGS) {
                    if (qname.equals("binding")) {
                        String sourcePath = attrib.getValue("sourcePath");

                        // sourcePath and registryClass are required. A missing targetPath defaults
                        // to the root, and a missing resource defaults to none.
                        if (sourcePath == null) {
                            throw new SAXException("sourcePath: attribute required in <binding> element");
                        }

                        String targetPath = attrib.getValue("targetPath");

                        if (targetPath == null) {
                            targetPath = "";
                        }

                        String registryCls = attrib.getValue("registryClass");

                        if (registryCls == null) {
                            throw new SAXException("registryClass: attribute required in <binding> element");
                        }

                        String resource = attrib.getValue("resource");

                        if (resource == null) {
                            resource = "";
                        }

                        Entry entry;

                        try {
                            /**
                             * Load the registry implementation class using the
                             * same classloader as this class.
                             */
                            Class cls = BindingLocator.class.getClassLoader()
                                    .loadClass(registryCls);

                            // Any failure, such as an unknown class, is rethrown as a
                            // SAXException. That aborts the whole file rather than skipping just
                            // this binding.
                            entry = new Entry(sourcePath, targetPath, cls,
                                    targetLoader, resource);
                        }
                        catch (Throwable throwable) {
                            throw new SAXException(new ThrowableAdapter(throwable));
                        }

                        if (BindingLocator.TRACER.isEnabled()) {
                            BindingLocator.TRACER.trace("detected: " + entry);
                        }
                        // The shared EMPTY_LIST is replaced by a real list on the first binding. A
                        // file with no bindings returns the immutable empty list.
                        if (bindings.size() == 0) {
                            bindings = new ArrayList();
                        }
                        bindings.add(entry);
                        // BINDING is pushed so that the matching end tag pops it, and no element
                        // inside a binding is recognized.
                        states.push(State.BINDING);
                        return;
                    }
                }
                ++unrecognized;
            }

            /**
             * Processes the end of an element.
             */
            public void endElement(String uri, String lname, String qname)
            {
                // End tags of unrecognized elements are absorbed by the counter, so they never pop
                // a state pushed by a recognized element.
                if (unrecognized > 0) {
                    --unrecognized;
                }
                else {
                    states.pop();
                }
            }
        }
    }

    /**
     * Construct a BindingLocator instance and bind it to the specified
     * classloader. If null is supplied as the target classloader, the same
     * classloader that is is used to load this instance is used, which is
     * effectively the same classloader that loaded this class.
     */
    public BindingLocator(ClassLoader loader)
    {
        // A null loader falls back to the loader of this instance's class.
        targetLoader = (loader == null ? getClass().getClassLoader() : loader);
    }

    /**
     * Construct a BindingLocator instance and bind it to the same classloader
     * that is used to load this class. Keep in mind that because this classloader
     * may not be the same that is used to load application classes, the need to
     * specify the set of target classloader separate from the construction of
     * the BindingLocator instance may mean that this method is not particularly
     * useful.
     */
    public BindingLocator()
    {
        this(null);
    }

    /**
     * Discover the registry definitions visible to the classloader that loaded
     * this class.
     */
    public List /*<Entry>*/ discover()
    {
        Enumeration<?> resources;

        try {
            // Definition files are found through this class's loader, while the registries they
            // name are built with targetLoader.
            resources = getClass().getClassLoader().getResources(RESOURCE);
        }
        catch (IOException exception) {
            ErrorReporter reporter = ErrorReporterManager.getManager().getErrorReporter(
                    BindingLocator.class);

            reporter.report(BindingLocator.class.getName() + ".error.enumerating_error",
                    new Object[] { RESOURCE }, exception);
            // A failure to enumerate is reported and yields an empty list. It never escapes as an
            // exception.
            return Collections.EMPTY_LIST;
        }

        Parser parser = new Parser(targetLoader);
        // bound holds the canonical sources already taken, so duplicates are detected after
        // normalization.
        List /*<Entry>*/ bindings = new ArrayList();
        /* sources */ Set /*<String>*/ bound = new ArraySet();

        // Files are handled in the order the loader returns them, so for a duplicate source the
        // earliest file wins.
        while (resources.hasMoreElements()) {
            URL resource = (URL)resources.nextElement();
            InputStream in;

            try {
                in = resource.openStream();
            }
            catch (IOException exception) {
                ErrorReporter reporter = ErrorReporterManager.getManager().getErrorReporter(
                        BindingLocator.class);

                reporter.report(BindingLocator.class.getName() + ".error.open_error",
                        new Object[] { RESOURCE }, exception);
                // A file that cannot be opened is reported and skipped, and the remaining files
                // are still read.
                continue;
            }
            try {
                // parse returns entries only for a complete document. A file that fails to parse
                // contributes no entries at all.
                List /*<Entry>*/ entries = parser.parse(in);

                for (Iterator /*<Entry>*/ i = entries.iterator(); i.hasNext(); ) {
                    Entry entry = (Entry)i.next();
                    String source = entry.getSource();

                    /**
                     * Do not bind a source more than once; the first binding
                     * found for a source wins.
                     */
                    if (bound.contains(source)) {
                        if (TRACER.isEnabled()) {
                            TRACER.trace(resource + " " + entry
                                    + ": ignoring binding since already specified");
                        }
                        continue;
                    }
                    bindings.add(entry);
                    bound.add(source);
                }
            }
            catch (ExceptionAdapter exception) {
                ErrorReporter reporter = ErrorReporterManager.getManager().getErrorReporter(
                        BindingLocator.class);

                reporter.report(BindingLocator.class.getName() + ".error.parsing_error",
                        new Object[] { RESOURCE }, exception);
                continue;
            }
            finally {
                // The stream is closed whether parsing succeeded or failed, and close errors are
                // ignored.
                try {
                    in.close();
                }
                catch (IOException exception) {
                    // Noop
                }
            }

        }
        // The returned list holds bindings in discovery order, with at most one per source.
        return bindings;
    }
}
