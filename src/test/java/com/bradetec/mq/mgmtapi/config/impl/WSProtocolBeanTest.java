/*
 * Saves a web-service protocol with one URL endpoint through one factory, then reads it through a
 * second connection to the same folder. It checks the derived direct name, the content entries the
 * protocol was given without the test adding any, the endpoint fields and the refusal to rename.
 * Deleting through the reader is then checked through the first factory, which shows both
 * connections share one store.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.bradetec.mq.mgmtapi.config.IWSProtocolBean;
import com.bradetec.mq.mgmtapi.config.IWSProtocolUrlEndpointBean;
import com.bradetec.mq.mgmtapi.config.MQMgmtBeanFactory;
import com.bradetec.mq.mgmtapi.config.MQTestDomain;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WSProtocolBeanTest
{
    @TempDir
    Path dir;

    @Test
    void protocolWithAnEndpointIsSavedReadAndDeleted() throws Exception
    {
        MQMgmtBeanFactory factory = MQTestDomain.create(dir);
        IWSProtocolBean protocol = factory.createWSProtocolBean("/WS/Orders");
        IWSProtocolUrlEndpointBean endpoint = protocol.createWSProtocolUrlEndpointBean();
        endpoint.setDestinationName("orders.in");
        endpoint.setPriority(4);
        // The endpoint becomes part of the protocol only once it is put in the direct URL map,
        // under the key "orders", before the save.
        protocol.getDirectUrlMap().addItem("orders", endpoint);
        factory.saveWSProtocolBean(protocol);

        MQMgmtBeanFactory reader = MQTestDomain.connect(dir);
        assertThat(reader.getWSProtocolBeanNames()).containsExactly("/WS/Orders");
        IWSProtocolBean read = reader.getWSProtocolBean("/WS/Orders");
        // Here the direct name matches the last segment of the bean path "/WS/Orders".
        assertThat(read.getDirectName()).isEqualTo("Orders");
        // The test never fills the content map, so the three HTTP types gathered here are entries
        // the protocol bean holds on its own after creation and save.
        List httpTypes = new ArrayList();
        for (Iterator it = read.getDirectContentMap().getKeyNames().iterator(); it.hasNext();)
        {
            httpTypes.add(read.getDirectContentMap().getItem((String) it.next()).getHttpType());
        }
        assertThat(httpTypes).containsExactlyInAnyOrder("text/xml", "text/*", "multipart/*");
        IWSProtocolUrlEndpointBean readEndpoint = (IWSProtocolUrlEndpointBean) read.getDirectUrlMap().getItem("orders");
        assertThat(readEndpoint.getDestinationName()).isEqualTo("orders.in");
        assertThat(readEndpoint.getPriority()).isEqualTo(4);
        // An unknown key yields null rather than an exception.
        assertThat(read.getDirectUrlMap().getItem("none")).isNull();
        assertThatThrownBy(() -> read.setDirectName("Invoices")).hasMessage("Changing DIRECT_NAME attribute isn't supported.");

        reader.deleteWSProtocolBean(read);
        // The writer factory sees the deletion made through the reader: both the name listing and
        // the path are gone.
        assertThat(factory.getWSProtocolBeanNames()).isEmpty();
        assertThat(factory.pathExists("/WS/Orders")).isFalse();
    }
}
