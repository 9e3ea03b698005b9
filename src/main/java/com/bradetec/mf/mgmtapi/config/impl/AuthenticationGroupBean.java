/*
 * Exposes a group's members as a map stored under the attribute "GROUP_MEMBERS", where each entry
 * is a sub-bean holding a member's name and type. getGroupMembers wraps the stored map, while
 * createGroupMembers starts a new one that reaches the group only through setGroupMembers. Within
 * a map, createMember makes a new entry and addMember then puts it under the key it is given;
 * getMember wraps an existing entry by that key.
 */
package com.bradetec.mf.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtMapBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase;
import com.bradetec.mf.mgmtapi.config.IAuthenticationGroupBean;

/**
 * A group of an authentication domain, with its members under GROUP_MEMBERS.
 */
public class AuthenticationGroupBean extends MgmtBeanBase implements IAuthenticationGroupBean
{
    public static final String DS_TYPE = "MF_GROUP";

    public AuthenticationGroupBean(MgmtBeanFactory factory)
    {
        super(factory);
    }

    public IGroupMembersType getGroupMembers() throws MgmtException
    {
        // Passes false for isNew to wrap the map already stored; createGroupMembers passes true to
        // start a new one.
        return new GroupMembersType(this, "GROUP_MEMBERS", false);
    }

    public void setGroupMembers(IGroupMembersType value) throws MgmtException
    {
        setAttribute("GROUP_MEMBERS", value);
    }

    public IGroupMembersType createGroupMembers() throws MgmtException
    {
        return new GroupMembersType(this, "GROUP_MEMBERS", true);
    }

    public static class GroupMembersType extends MgmtMapBase implements IGroupMembersType
    {
        public GroupMembersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }

        public IGroupMemberType getMember(String name) throws MgmtException
        {
            return new GroupMemberType(this, name, false);
        }

        public IGroupMemberType createMember() throws MgmtException
        {
            // New entries are made under the placeholder name "item"; the key they are stored
            // under is given separately to addMember.
            return new GroupMemberType(this, "item", true);
        }

        public void addMember(String name, IGroupMemberType value) throws MgmtException
        {
            add(name, value);
        }
    }

    public static class GroupMemberType extends MgmtSubBeanBase implements IGroupMemberType
    {
        public GroupMemberType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }

        public void setMemberName(String value) throws MgmtException
        {
            setStringAttribute("MEMBER_NAME", value);
        }

        public void setMemberType(String value) throws MgmtException
        {
            // The interface expects "user" or "group", but nothing here checks it, so any string
            // is stored.
            setStringAttribute("MEMBER_TYPE", value);
        }
    }
}
