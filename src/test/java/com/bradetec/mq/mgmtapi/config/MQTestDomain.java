package com.bradetec.mq.mgmtapi.config;

import com.bradetec.mf.mgmtapi.config.IAuthenticationDomainBean;
import com.bradetec.mx.config.IConfigBean;
import com.bradetec.mx.config.IConfigElement;
import com.bradetec.mx.config.IConfigServer;

import java.nio.file.Path;

import stubs.directory.DirectoryServiceStandIn;
import stubs.mq.MQConfigTypes;

/**
 * A domain for the MQ bean tests: a directory stand-in in a folder, with the MQ config types.
 */
public final class MQTestDomain
{
    private MQTestDomain()
    {
    }

    /**
     * @return a factory on a new directory in the folder, which holds the MQ config types
     */
    public static MQMgmtBeanFactory create(Path dir) throws Exception
    {
        MQConfigTypes.install(DirectoryServiceStandIn.connectTo("file:" + dir, "Domain1"));
        return connect(dir);
    }

    /**
     * @return a factory with a config server of its own, which reads what the others stored
     */
    public static MQMgmtBeanFactory connect(Path dir) throws Exception
    {
        MQMgmtBeanFactory factory = new MQMgmtBeanFactory();
        factory.connect("Domain1", "file:" + dir, null, null, true);
        return factory;
    }

    /**
     * Stores an authentication domain with the groups PUBLIC and $ISYS-BROKERS, as the domain
     * manager would have made it.
     */
    public static IAuthenticationDomainBean createAuthenticationDomain(MQMgmtBeanFactory factory, String folder) throws Exception
    {
        IConfigServer server = factory.getConfigServer();
        IConfigBean domain = server.createConfigBean(folder + "/_MFDomainDescriptor", "MF_AUTHENTICATION_DOMAIN", "107");
        IConfigBean everyone = server.createConfigBean(folder + "/_MFGroups/PUBLIC", "MF_GROUP", "107");
        everyone.setAttribute("GROUP_NAME", "PUBLIC");
        IConfigBean brokers = server.createConfigBean(folder + "/_MFGroups/$ISYS-BROKERS", "MF_GROUP", "107");
        brokers.setAttribute("GROUP_NAME", "$ISYS-BROKERS");
        server.storeConfigElements(new IConfigElement[] {domain, everyone, brokers}, null);
        return factory.getAuthenticationDomainBean(folder);
    }
}
