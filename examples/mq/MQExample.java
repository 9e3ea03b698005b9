package examples.mq;

import com.bradetec.mq.mgmtapi.config.IAcceptorTcpsBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorsBean;
import com.bradetec.mq.mgmtapi.config.IBrokerBean;
import com.bradetec.mq.mgmtapi.config.MQMgmtBeanFactory;

import java.nio.file.Files;
import java.util.Iterator;

import stubs.directory.DirectoryServiceStandIn;
import stubs.mq.MQConfigTypes;

/**
 * The MQ management beans against the directory-service stand-in: puts the MQ config types into a
 * new directory, then creates a broker with an extra acceptor through the bean factory, saves it
 * and lists the brokers with their acceptors.
 */
public class MQExample
{
    public static void main(String[] args) throws Exception
    {
        String url = args.length > 0 ? args[0] : "file:" + Files.createTempDirectory("mq-example");
        // The types must be in the directory before the factory connects and creates beans of
        // them.
        MQConfigTypes.install(DirectoryServiceStandIn.connectTo(url, "Domain1"));

        MQMgmtBeanFactory factory = new MQMgmtBeanFactory();
        factory.connect("Domain1", url, null, null, true);
        // The name counts the brokers already there: with none it is /Brokers/Broker1, with one it
        // is /Brokers/Broker2.
        IBrokerBean broker = factory.createBrokerBean("/Brokers/Broker" + (factory.getBrokerBeanNames().size() + 1));
        IAcceptorsBean acceptors = broker.getAcceptorsBean();
        IAcceptorTcpsBean ssl = acceptors.createAcceptorTcpsBean();
        ssl.setAcceptorName("SSL_ACCEPTOR");
        ssl.setAcceptorUrl("ssl://localhost:2507");
        // The new acceptor is added under the tail of its element name, the key that the listing
        // below reads back with getKeyNames.
        acceptors.getAcceptors().addItem(ssl.getConfigBeanNameTail(), ssl);
        factory.saveBrokerBean(broker);

        for (Iterator it = factory.getBrokerBeanNames().iterator(); it.hasNext();)
        {
            IBrokerBean saved = factory.getBrokerBean((String) it.next());
            System.out.println("broker " + saved.getBrokerName() + " (" + saved.getConfigBeanName() + ")");
            IAcceptorsBean savedAcceptors = saved.getAcceptorsBean();
            for (Iterator keys = savedAcceptors.getAcceptors().getKeyNames().iterator(); keys.hasNext();)
            {
                IAcceptorTcpsBean acceptor = (IAcceptorTcpsBean) savedAcceptors.getAcceptors().getItem((String) keys.next());
                System.out.println("  acceptor " + acceptor.getAcceptorName() + " " + acceptor.getAcceptorUrl());
            }
        }
        factory.disconnect();
    }
}
