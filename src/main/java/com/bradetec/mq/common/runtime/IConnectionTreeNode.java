package com.bradetec.mq.common.runtime;

import java.util.ArrayList;

/**
 * A node of a broker's connection tree.
 */
public interface IConnectionTreeNode
{
    public IConnectionMemberInfo getInfo();

    /**
     * @return the parent node, or null for a root
     */
    public IConnectionTreeNode getParent();

    /**
     * @return the children, or null if there are none
     */
    public ArrayList<IConnectionTreeNode> getChildren();

    /**
     * Takes the place of the child of the parent that has the same member reference.
     *
     * @throws ConnectionTreeUpdateException if this node has a parent, or the parent has no such
     *             child
     */
    public void graftToParent(IConnectionTreeNode parent) throws ConnectionTreeUpdateException;
}
