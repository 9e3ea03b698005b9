/*
 * Tests runtime value objects: each is written with Java serialization and read back with its
 * fields intact, JMS destination names are derived from routing node and subject, and a connection
 * tree node replaces the parent's child that has the same reference. The roundTrip helper
 * serializes to memory and deserializes, so each assertion after it checks the copy, not the
 * original.
 */
package com.bradetec.mq.common.runtime.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.bradetec.mq.common.runtime.ConnectionTreeUpdateException;
import com.bradetec.mq.common.runtime.IConnectionMemberInfo;
import com.bradetec.mq.common.runtime.JMSObjectFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class RuntimeValueObjectsTest
{
    @Test
    void valueObjectsComeBackFromTheirSerializedForm() throws Exception
    {
        // The topic is passed as UTF-8 bytes and read back as the string "orders.new".
        DurableSubscriptionData subscription = roundTrip(new DurableSubscriptionData("user1", "client1", "sub1",
            "orders.new".getBytes(StandardCharsets.UTF_8), "priority > 4", true, false, 12, 3400, 99L));
        assertThat(subscription.getTopicName()).isEqualTo("orders.new");
        assertThat(subscription.getSelector()).isEqualTo("priority > 4");
        assertThat(subscription.isSelectorAtBroker()).isTrue();
        assertThat(subscription.getMessageCount()).isEqualTo(12);
        assertThat(subscription.getMessageSize()).isEqualTo(3400);
        assertThat(subscription.getLastConnectedTime()).isEqualTo(99L);
        assertThat(subscription.getUser()).isEqualTo("user1");
        // A null user survives the round trip as null.
        assertThat(roundTrip(new DurableSubscriptionData(null, "client1", "sub1",
            "orders.new".getBytes(StandardCharsets.UTF_8), null, false, false, 0, 0, -1L)).getUser()).isNull();

        // The queue type is a bit mask: OR-ing the clustered and exclusive flags sets both while
        // the system flag stays clear.
        QueueData queue = roundTrip(new QueueData("Orders", QueueData.CLUSTERED_QUEUE_TYPE | QueueData.EXCLUSIVE_QUEUE_TYPE, 5, 2048));
        assertThat(queue.getQueueName()).isEqualTo("Orders");
        assertThat(queue.isClusteredQueue() && queue.isExclusiveQueue() && !queue.isSystemQueue()).isTrue();
        assertThat(queue.hasTotalMessageSize()).isTrue();
        assertThat(queue.getTotalMessageSize()).isEqualTo(2048);

        MessageHeaderToken token = roundTrip(new MessageHeaderToken("ID:7", 42L, null));
        assertThat(token.getJMSMessageID()).isEqualTo("ID:7");
        assertThat(token.getClientId()).isEqualTo(42L);
        assertThat(token.getOriginationBroker()).isNull();

        Destination destination = roundTrip(new Destination("NodeB", new byte[] {1, 2, 3}));
        assertThat(destination.getRouting()).isEqualTo("NodeB");
        assertThat(destination.getSubject()).containsExactly(1, 2, 3);

        // The child points back to root, so the copy must restore that link as the very same
        // deserialized root object.
        ConnectionTreeNode root = new ConnectionTreeNode(new Member(1L), null);
        root.addChild(new ConnectionTreeNode(new Member(2L), root));
        ConnectionTreeNode tree = roundTrip(root);
        assertThat(tree.getParent()).isNull();
        assertThat(tree.getChildren()).hasSize(1);
        assertThat(tree.getChildren().get(0).getInfo().getRef()).isEqualTo(2L);
        assertThat(tree.getChildren().get(0).getParent()).isSameAs(tree);
    }

    @Test
    void jmsDestinationIsNamedBySubjectAfterItsRoutingNode()
    {
        // With routing node "NodeB" and subject "orders" the name is "NodeB::orders"; a null or
        // missing routing node gives just the subject.
        assertThat(name(new Destination("orders"))).isEqualTo("orders");
        assertThat(name(new Destination("NodeB", "orders".getBytes(StandardCharsets.UTF_8)))).isEqualTo("NodeB::orders");
        assertThat(name(new Destination(null, "orders".getBytes(StandardCharsets.UTF_8)))).isEqualTo("orders");
        // A null destination gives a null JMS destination.
        assertThat(JMSObjectFactory.createJMSDestination(null)).isNull();
    }

    @Test
    void nodeTakesThePlaceOfTheParentsChildWithItsReference() throws Exception
    {
        ConnectionTreeNode parent = new ConnectionTreeNode(new Member(1L), null);
        parent.addChild(new ConnectionTreeNode(new Member(2L), parent));
        // This node has the same reference 2 as the existing child, so grafting replaces that
        // child rather than adding a second one.
        ConnectionTreeNode node = new ConnectionTreeNode(new Member(2L), null);
        node.graftToParent(parent);
        assertThat(parent.getChildren()).containsExactly(node);
        assertThat(node.getParent()).isSameAs(parent);
        // A second graft of the same node throws, as does grafting a node whose reference 3
        // matches no child of the parent.
        assertThatThrownBy(() -> node.graftToParent(parent)).isInstanceOf(ConnectionTreeUpdateException.class);
        assertThatThrownBy(() -> new ConnectionTreeNode(new Member(3L), null).graftToParent(parent))
            .isInstanceOf(ConnectionTreeUpdateException.class);
    }

    private static String name(Destination destination)
    {
        // The cast reaches getFullName, which the returned type does not expose.
        return ((progress.message.jimpl.Destination) JMSObjectFactory.createJMSDestination(destination)).getFullName();
    }

    /**
     * The cast back to T is unchecked and holds because the object read is the one just written.
     */
    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T value) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            out.writeObject(value);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
        {
            return (T) in.readObject();
        }
    }

    /**
     * Member info whose only state is the reference that the tree uses to match children.
     */
    private static final class Member implements IConnectionMemberInfo
    {
        private final Long m_ref;

        Member(Long ref)
        {
            m_ref = ref;
        }

        public Long getRef()
        {
            return m_ref;
        }
    }
}
