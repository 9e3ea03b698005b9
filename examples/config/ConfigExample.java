/*
 * Registers a config type with simple, list and map attributes, stores one bean of that type under
 * /servers, and loads it back over a second connection to print it. The first connection then
 * renames and removes the bean, printing the folder's names before and after. A listener on
 * /servers prints the adds, updates, deletes, folder adds and renames it is told of.
 */
package examples.config;

import com.bradetec.mf.common.IDirectoryFileSystemService;
import com.bradetec.mx.config.ConfigChange;
import com.bradetec.mx.config.ConfigServerFactory;
import com.bradetec.mx.config.IAttributeList;
import com.bradetec.mx.config.IAttributeMap;
import com.bradetec.mx.config.IConfigBean;
import com.bradetec.mx.config.IConfigChangeListener;
import com.bradetec.mx.config.IConfigServer;

import java.nio.file.Files;

import stubs.directory.ConfigTypeDefinition;
import stubs.directory.DirectoryServiceStandIn;

/**
 * The config server API against the directory-service stand-in: puts a config type into a new
 * directory, then creates, reads, stores, lists, renames and deletes a bean of that type while a
 * listener reports the changes.
 */
public class ConfigExample
{
    public static void main(String[] args) throws Exception
    {
        // With no argument the directory is a new temporary folder given as a file: URL, so each
        // run starts with nothing stored.
        String url = args.length > 0 ? args[0] : "file:" + Files.createTempDirectory("config-example");
        IDirectoryFileSystemService ds = DirectoryServiceStandIn.connectTo(url, "Domain1");

        // The type has to be stored before createConfigBean asks for SERVER version 1.0, and the
        // attribute names used below must match the ones declared here.
        ConfigTypeDefinition.store(ds, ConfigTypeDefinition.type("SERVER", "1.0", "ServerType",
            ConfigTypeDefinition.simple("HOST", String.class, "string"),
            ConfigTypeDefinition.simple("PORT", Integer.class, "int"),
            ConfigTypeDefinition.simple("SECURE", Boolean.class, "boolean"),
            ConfigTypeDefinition.list("ALIASES", "AliasesType", ConfigTypeDefinition.simple("ALIAS", String.class, "string")),
            ConfigTypeDefinition.map("LIMITS", "LimitsType", ConfigTypeDefinition.simple("MAX_CONNECTIONS", Integer.class, "int"))));

        IConfigServer server = ConfigServerFactory.connectConfigServer(ds, true);
        server.addConfigChangeListener("/servers", new IConfigChangeListener()
        {
            public void elementAdded(ConfigChange change) { System.out.println("added   " + change.getName()); }
            public void elementUpdated(ConfigChange change) { System.out.println("updated " + change.getName()); }
            public void elementDeleted(ConfigChange change) { System.out.println("deleted " + change.getName()); }
            public void elementReplaced(ConfigChange change) { }
            public void folderAdded(ConfigChange change) { System.out.println("folder  " + change.getName()); }
            public void folderDeleted(ConfigChange change) { }
            public void rename(ConfigChange change) { System.out.println("renamed " + change.getName() + " to " + change.getNewName()); }
            public void metaAttributesChanged(ConfigChange change) { }
        }, null, null);

        IConfigBean bean = server.createConfigBean("/servers/alpha", "SERVER", "1.0");
        bean.setAttribute("HOST", "alpha.example.org");
        bean.setAttribute("PORT", new Integer(2506));
        bean.setAttribute("SECURE", Boolean.TRUE);
        // The list and the map are created from the bean and filled, and only then set as the
        // bean's attributes.
        IAttributeList aliases = bean.createAttributeList("ALIASES");
        aliases.addAttribute("alpha");
        aliases.addAttribute("a1");
        bean.setAttribute("ALIASES", aliases);
        IAttributeMap limits = bean.createAttributeMap("LIMITS");
        limits.setAttribute("MAX_CONNECTIONS", new Integer(100));
        bean.setAttribute("LIMITS", limits);
        server.storeConfigElement(bean);

        try
        {
            // PORT is declared with Integer, so a String is expected to be refused; the catch
            // prints the reason and lets the run go on.
            bean.setAttribute("PORT", "not a number");
        }
        catch (Exception e)
        {
            System.out.println("refused: " + e.getMessage());
        }

        // A second connection, opened with false, loads the element by name, so the output shows
        // what was stored rather than the bean held in memory.
        IConfigServer reader = ConfigServerFactory.connectConfigServer(ds, false);
        IConfigBean read = (IConfigBean) reader.loadConfigElement("/servers/alpha");
        System.out.println(read);
        System.out.println("folder /servers: " + server.list("/servers"));

        // After the rename the element exists only as /servers/beta, so the removal uses that
        // name.
        server.rename("/servers/alpha", "/servers/beta");
        server.removeConfigElement("/servers/beta");
        System.out.println("folder /servers: " + server.list("/servers"));
    }
}
