/*
 * Tests the routing configuration of a broker. Each test gets a fresh domain in its own temporary
 * folder from setUp, then builds and saves routes through that factory. It reads them back through
 * a second connection to the same folder, so every check runs against stored data rather than the
 * in-memory beans. The first test checks the stored name and URLs of a route to another node; the
 * second checks the validation messages for URLs, node names, duplicate routes and deleting the
 * direct route.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.bradetec.mq.mgmtapi.config.IBrokerBean;
import com.bradetec.mq.mgmtapi.config.IRouteDirectBean;
import com.bradetec.mq.mgmtapi.config.IRouteSonicBean;
import com.bradetec.mq.mgmtapi.config.IRoutesBean;
import com.bradetec.mq.mgmtapi.config.MQMgmtBeanFactory;
import com.bradetec.mq.mgmtapi.config.MQTestDomain;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RoutesBeanTest
{
    @TempDir
    Path dir;

    MQMgmtBeanFactory factory;

    @BeforeEach
    void setUp() throws Exception
    {
        // A new domain per test keeps the routes saved by one test out of the next, because JUnit
        // gives each test its own temporary folder.
        factory = MQTestDomain.create(dir);
    }

    @Test
    void routeToAnotherNodeIsSavedWithItsUrl() throws Exception
    {
        IBrokerBean broker = factory.createBrokerBean("/Brokers/B1");
        IRoutesBean routes = broker.getRoutesBean();
        IRouteSonicBean route = routes.createRouteSonicBean();
        route.setNodeName("NodeB");
        route.setUrls("tcp://nodeb.example.org:2506");
        route.setSonicrnUrl("sonicrn:///NodeB");
        // The route is keyed by its bean name tail, which is the node name here (see the full name
        // checked below). Nothing reaches storage until the broker is saved on the next line.
        routes.getRoutes().addItem(route.getConfigBeanNameTail(), route);
        factory.saveBrokerBean(broker);

        IRoutesBean read = MQTestDomain.connect(dir).getBrokerBean("/Brokers/B1").getRoutesBean();
        // Two keys, although the test added only NodeB: the other entry comes with the broker
        // itself, and the second test treats any direct route among the keys as one that cannot be
        // deleted.
        assertThat(read.getRoutes().getKeyNames()).contains("NodeB").hasSize(2);
        IRouteSonicBean readRoute = (IRouteSonicBean) read.getRoutes().getItem("NodeB");
        // The full bean name is the broker path, then "/Routing/", then the node name.
        assertThat(readRoute.getConfigBeanName()).isEqualTo("/Brokers/B1/Routing/NodeB");
        assertThat(readRoute.getUrls()).isEqualTo("tcp://nodeb.example.org:2506");
        assertThat(readRoute.getSonicrnUrl()).isEqualTo("sonicrn:///NodeB");
    }

    @Test
    void routeUrlsNodeNamesAndTheDefaultRouteAreChecked() throws Exception
    {
        IBrokerBean broker = factory.createBrokerBean("/Brokers/B1");
        IRoutesBean routes = broker.getRoutesBean();
        IRouteSonicBean route = routes.createRouteSonicBean();
        route.setNodeName("NodeB");
        // The Urls field refuses a sonicrn URL. The sonicrn URL, in turn, must name the node the
        // route was set to, so NodeC is refused for a NodeB route.
        assertThatThrownBy(() -> route.setUrls("sonicrn:///NodeB")).hasMessageStartingWith("The routing definition's Urls field cannot contain");
        assertThatThrownBy(() -> route.setSonicrnUrl("sonicrn:///NodeC")).hasMessageContaining("Invalid node, expected NodeB");
        routes.getRoutes().addItem(route.getConfigBeanNameTail(), route);
        factory.saveBrokerBean(broker);
        // After the save the node name is fixed, even on the same bean object.
        assertThatThrownBy(() -> route.setNodeName("NodeD")).hasMessage("Can't change node name for an existing bean");

        IRoutesBean read = MQTestDomain.connect(dir).getBrokerBean("/Brokers/B1").getRoutesBean();
        IRouteSonicBean twin = read.createRouteSonicBean();
        twin.setNodeName("NodeB");
        // A second route under an existing key is refused by the map itself, before any node
        // check.
        assertThatThrownBy(() -> read.getRoutes().addItem("NodeB", twin)).hasMessage("Name is not unique: NodeB");
        IRouteDirectBean direct = read.createRouteDirectBean();
        direct.setNodeName("NodeB");
        // A direct route for the same node is refused too, even under its own key, so node names
        // stay unique across route kinds.
        assertThatThrownBy(() -> read.getRoutes().addItem(direct.getConfigBeanNameTail(), direct))
            .hasMessage("The specified node name already exist: NodeB");
        // Every direct route found among the stored keys must refuse deletion; the expected text
        // is matched exactly as the code emits it.
        for (Object key : read.getRoutes().getKeyNames())
        {
            if (read.getRoutes().getItem((String) key) instanceof IRouteDirectBean)
            {
                assertThatThrownBy(() -> read.getRoutes().deleteItem((String) key)).hasMessageContaining("can't not be deleted");
            }
        }
    }
}
