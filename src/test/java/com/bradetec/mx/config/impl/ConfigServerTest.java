package com.bradetec.mx.config.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static stubs.directory.ConfigTypeDefinition.list;
import static stubs.directory.ConfigTypeDefinition.map;
import static stubs.directory.ConfigTypeDefinition.simple;

import com.bradetec.mf.common.IDirectoryFileSystemService;
import com.bradetec.mx.config.ConfigAttributeException;
import com.bradetec.mx.config.ConfigChange;
import com.bradetec.mx.config.ConfigServerFactory;
import com.bradetec.mx.config.ConfigServiceException;
import com.bradetec.mx.config.IAttributeDescription;
import com.bradetec.mx.config.IAttributeList;
import com.bradetec.mx.config.IAttributeMap;
import com.bradetec.mx.config.IConfigBean;
import com.bradetec.mx.config.IConfigChangeListener;
import com.bradetec.mx.config.IConfigElement;
import com.bradetec.mx.config.IConfigPrototype;
import com.bradetec.mx.config.IConfigServer;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.directory.ConfigTypeDefinition;
import stubs.directory.DirectoryServiceStandIn;

class ConfigServerTest
{
    @TempDir
    Path dir;

    IDirectoryFileSystemService ds;

    IConfigServer server;

    @BeforeEach
    void setUp() throws Exception
    {
        ds = DirectoryServiceStandIn.connectTo("file:" + dir, "Test");
        // PORT is an Integer capped by a maximum-inclusive facet of 65535, so 70000 is refused
        // later. ALIASES is a list of String items and LIMITS is a map holding one int attribute,
        // MAX_CONNECTIONS.
        ConfigTypeDefinition.store(ds, ConfigTypeDefinition.type("SERVER", "1.0", "ServerType",
            simple("HOST", String.class, "string"),
            simple("PORT", Integer.class, "int").with(IAttributeDescription.MAX_INCLUSIVE_FACET, Long.valueOf(65535)),
            simple("SECURE", Boolean.class, "boolean"),
            list("ALIASES", "AliasesType", simple("ALIAS", String.class, "string")),
            map("LIMITS", "LimitsType", simple("MAX_CONNECTIONS", Integer.class, "int"))));
        // The second argument asks for a writable server. Connections opened with false are
        // readers, and storing through one fails with cs-not-writeable.
        server = ConfigServerFactory.connectConfigServer(ds, true);
    }

    @Test
    void beanIsStoredReadListedRenamedAndDeleted() throws Exception
    {
        IConfigBean bean = server.createConfigBean("/servers/alpha", "SERVER", "1.0");
        bean.setAttribute("HOST", "alpha.example.org");
        bean.setAttribute("PORT", Integer.valueOf(2506));
        bean.setAttribute("SECURE", Boolean.TRUE);
        IAttributeList aliases = bean.createAttributeList("ALIASES");
        aliases.addAttribute("alpha");
        aliases.addAttribute("a1");
        // The list and map are built from the bean but count as values only once they are set back
        // as attributes, before the store.
        bean.setAttribute("ALIASES", aliases);
        IAttributeMap limits = bean.createAttributeMap("LIMITS");
        limits.setAttribute("MAX_CONNECTIONS", Integer.valueOf(100));
        bean.setAttribute("LIMITS", limits);
        server.storeConfigElement(bean);

        // A fresh read-only connection loads from the directory, so this checks the stored element
        // rather than the writer's object.
        IConfigBean read = (IConfigBean) ConfigServerFactory.connectConfigServer(ds, false).loadConfigElement("/servers/alpha");
        assertThat(read.getConfigType().getName()).isEqualTo("SERVER");
        assertThat(read.getAttribute("HOST")).isEqualTo("alpha.example.org");
        assertThat(read.getAttribute("PORT")).isEqualTo(2506);
        assertThat(read.getAttribute("SECURE")).isEqualTo(Boolean.TRUE);
        assertThat((List) read.getAttribute("ALIASES")).containsExactly("alpha", "a1");
        assertThat(((IAttributeMap) read.getAttribute("LIMITS")).getAttribute("MAX_CONNECTIONS")).isEqualTo(100);
        assertThat(server.list("/servers")).containsExactly("alpha");

        server.rename("/servers/alpha", "/servers/beta");
        // The rename also updates the name of the bean object held by the writer.
        assertThat(bean.getName()).isEqualTo("/servers/beta");
        assertThat(server.list("/servers")).containsExactly("beta");
        assertThat(ConfigServerFactory.connectConfigServer(ds, false).loadConfigElement("/servers/beta").getAttribute("HOST"))
            .isEqualTo("alpha.example.org");

        server.removeConfigElement("/servers/beta");
        assertThat(server.list("/servers")).isEmpty();
        // Removing by name marks the already-loaded bean object as removed.
        assertThat(bean.isRemoved()).isTrue();
    }

    @Test
    void elementRenamedButNotStoredIsRemovedUnderItsStoredName() throws Exception
    {
        IConfigBean bean = server.createConfigBean("/servers/alpha", "SERVER", "1.0");
        server.storeConfigElement(bean);
        // setName changes only the in-memory name. Because the element is not stored again,
        // removing "/servers/beta" deletes the entry stored as "/servers/alpha", and a reader
        // finds the folder empty.
        bean.setName("/servers/beta");

        server.removeConfigElement("/servers/beta");
        assertThat(ConfigServerFactory.connectConfigServer(ds, false).list("/servers")).isEmpty();
    }

    @Test
    void listenerHearsTheChangesOfAnotherClient() throws Exception
    {
        List<String> heard = new ArrayList<>();
        // The listener watches the folder "/servers". The handback string comes back unchanged in
        // every change, which is why each recorded line ends with it.
        server.addConfigChangeListener("/servers", new Recorder(heard), null, "handback");

        // A separate writable connection makes the changes, so the notices must cross between
        // clients.
        IConfigServer writer = ConfigServerFactory.connectConfigServer(ds, true);
        IConfigElement element = writer.createConfigElement("/servers/x");
        element.setAttribute("A", "1");
        writer.storeConfigElement(element);
        element.setAttribute("A", "2");
        // Storing the same element a second time is reported as an update, not a second add.
        writer.storeConfigElement(element);
        writer.removeConfigElement("/servers/x");

        // The folder-added notice comes first because "/servers" did not exist before the first
        // store. The assertion runs right after the removal with no waiting, so all four notices
        // must already be recorded in this order.
        assertThat(heard).containsExactly("folderAdded /servers handback", "elementAdded /servers/x handback",
            "elementUpdated /servers/x handback", "elementDeleted /servers/x handback");
    }

    @Test
    void valueOfTheWrongTypeIsRefused() throws Exception
    {
        IConfigBean bean = server.createConfigBean("/servers/a", "SERVER", "1.0");

        // No conversion takes place: the String "2506" is refused for an Integer attribute, with
        // the error key carried by ConfigServiceException.
        assertThatThrownBy(() -> bean.setAttribute("PORT", "2506"))
            .isInstanceOf(ConfigAttributeException.class)
            .hasMessageContaining("is not of the attribute's type java.lang.Integer")
            .extracting(e -> ((ConfigServiceException) e).getErrorKey()).isEqualTo("config-attr-val-incorrect-type");
        // A refused value leaves the attribute unset.
        assertThat(bean.getAttribute("PORT")).isNull();
    }

    @Test
    void valuesOutsideTheTypeAreRefused() throws Exception
    {
        IConfigBean bean = server.createConfigBean("/servers/a", "SERVER", "1.0");
        IAttributeList aliases = bean.createAttributeList("ALIASES");

        assertThatThrownBy(() -> bean.setAttribute("PORT", Integer.valueOf(70000)))
            .hasMessageContaining("must not be greater than 65535");
        // An attribute the type does not define is refused, although a plain element without a
        // type accepts any name, as the prototype test shows with COLOR.
        assertThatThrownBy(() -> bean.setAttribute("COLOR", "red"))
            .extracting(e -> ((ConfigServiceException) e).getErrorKey()).isEqualTo("config-attr-not-defined");
        // Items added to a list are checked against the list's item type, String for ALIASES.
        assertThatThrownBy(() -> aliases.addAttribute(Integer.valueOf(5)))
            .extracting(e -> ((ConfigServiceException) e).getErrorKey()).isEqualTo("config-attr-val-incorrect-type");
        // An unknown type name fails when the bean is created, not when it is stored.
        assertThatThrownBy(() -> server.createConfigBean("/servers/b", "CLIENT", "1.0"))
            .extracting(e -> ((ConfigServiceException) e).getErrorKey()).isEqualTo("cs-type-not-found");
    }

    @Test
    void badNameAndReadOnlyServerAreRefused() throws Exception
    {
        // Element names must be absolute paths.
        assertThatThrownBy(() -> server.createConfigElement("servers/a"))
            .hasMessage("Name is invalid: Name does not begin with a '/'");

        IConfigServer reader = ConfigServerFactory.connectConfigServer(ds, false);
        // A reader may create an element in memory; only the store is refused.
        IConfigElement element = reader.createConfigElement("/servers/a");
        assertThatThrownBy(() -> reader.storeConfigElement(element))
            .extracting(e -> ((ConfigServiceException) e).getErrorKey()).isEqualTo("cs-not-writeable");
    }

    @Test
    void prototypeInstanceFollowsItsPrototype() throws Exception
    {
        IConfigElement base = server.createConfigElement("/protos/base");
        base.setAttribute("COLOR", "red");
        base.setAttribute("SIZE", "L");
        // The prototype is created from the base element under a new name and stored on its own
        // before any instance exists.
        IConfigPrototype prototype = base.createPrototype("/protos/shirt");
        server.storeConfigElement(prototype);
        IConfigElement instance = prototype.newInstance("/items/one");
        // The instance overrides SIZE locally and keeps COLOR from the prototype.
        instance.setAttribute("SIZE", "S");
        server.storeConfigElement(instance);
        // COLOR changes on the prototype only after the instance was stored, yet the reloaded
        // instance reads "blue", so inherited values follow the prototype while the local SIZE "S"
        // still wins.
        prototype.setAttribute("COLOR", "blue");
        server.storeConfigElement(prototype);

        IConfigServer reader = ConfigServerFactory.connectConfigServer(ds, false);
        IConfigElement read = reader.loadConfigElement("/items/one");
        assertThat(read.isPrototypeInstance()).isTrue();
        assertThat(read.getAttribute("COLOR")).isEqualTo("blue");
        assertThat(read.getAttribute("SIZE")).isEqualTo("S");
        // The prototype keeps the names of its instances, here just "/items/one".
        assertThat(((IConfigPrototype) reader.loadConfigElement("/protos/shirt")).getPrototypeInstances())
            .extracting(e -> ((IConfigElement) e).getName()).containsExactly("/items/one");
    }

    @Test
    void pathKeepsSeparatorsInsideParameters()
    {
        // A slash inside a quoted parameter is not a separator, so the path splits into three
        // parts: "a", "folder(name = 'x/y')" and "c".
        ConfigPathImpl path = new ConfigPathImpl("/a/folder(name = 'x/y')/c");

        assertThat(path.size()).isEqualTo(3);
        assertThat(path.getComponent(1)).isEqualTo("folder(name = 'x/y')");
    }

    @Test
    void cacheFindsAnElementAndItsSubElementsButNotASiblingWithALongerName() throws Exception
    {
        // Lookup by "/servers/a" returns the element and its sub-element but not "/servers/ab", so
        // a prefix matches only at a path separator. A prefix that ends in a slash, "/servers/",
        // matches all three.
        Cache cache = new Cache();
        Object element = new Object(), sub = new Object(), sibling = new Object();
        cache.add("/servers/a", null, element);
        cache.add("/servers/a/b", null, sub);
        cache.add("/servers/ab", null, sibling);

        assertThat(cache.lookup("/servers/a")).containsExactlyInAnyOrder(element, sub);
        assertThat(cache.lookup("/servers/")).containsExactlyInAnyOrder(element, sub, sibling);
    }

    /**
     * Records each callback as "kind name handback" in the list shared with the test, so a test
     * can compare both the order and the content of the notices.
     */
    private static final class Recorder implements IConfigChangeListener
    {
        private final List<String> m_heard;

        Recorder(List<String> heard)
        {
            m_heard = heard;
        }

        private void add(String kind, ConfigChange change)
        {
            m_heard.add(kind + " " + change.getName() + " " + change.getHandback());
        }

        public void elementAdded(ConfigChange change) { add("elementAdded", change); }
        public void elementUpdated(ConfigChange change) { add("elementUpdated", change); }
        public void elementDeleted(ConfigChange change) { add("elementDeleted", change); }
        public void elementReplaced(ConfigChange change) { add("elementReplaced", change); }
        public void folderAdded(ConfigChange change) { add("folderAdded", change); }
        public void folderDeleted(ConfigChange change) { add("folderDeleted", change); }
        public void rename(ConfigChange change) { add("rename", change); }
        public void metaAttributesChanged(ConfigChange change) { add("metaAttributesChanged", change); }
    }
}
