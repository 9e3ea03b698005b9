package com.bradetec.mf.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.IMgmtMapBase;
import com.bradetec.ma.mgmtapi.config.IMgmtSubBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtException;

/**
 * A group of an authentication domain, stored in the domain's "_MFGroups" folder under its name.
 */
public interface IAuthenticationGroupBean extends IMgmtBeanBase
{
    public IGroupMembersType getGroupMembers() throws MgmtException;

    public void setGroupMembers(IGroupMembersType value) throws MgmtException;

    /**
     * @return a new set of members, to be set with setGroupMembers
     */
    public IGroupMembersType createGroupMembers() throws MgmtException;

    /**
     * The members of a group, keyed by member name.
     */
    public interface IGroupMembersType extends IMgmtMapBase
    {
        /**
         * @throws MgmtException if there is no such member
         */
        public IGroupMemberType getMember(String name) throws MgmtException;

        /**
         * @return a new member, to be added with addMember
         */
        public IGroupMemberType createMember() throws MgmtException;

        public void addMember(String name, IGroupMemberType value) throws MgmtException;

        /**
         * Adds or replaces the member under the name.
         */
        public void setAttribute(String name, Object value) throws MgmtException;
    }

    /**
     * A member: a user or a group, by name.
     */
    public interface IGroupMemberType extends IMgmtSubBeanBase
    {
        public void setMemberName(String value) throws MgmtException;

        /**
         * @param value "user" or "group"
         */
        public void setMemberType(String value) throws MgmtException;
    }
}
