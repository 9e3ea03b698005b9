/*
 * Merges a local element's attributes into a loaded, writable element in place. mergeSets walks
 * both sets: it recurses into nested sets that exist on both sides, rewrites any other value that
 * equalValues finds different, and deletes target attributes that the source lacks. copyAttribute
 * and copyItems rebuild nested sets and lists as fresh children of the target instead of sharing
 * the source's nodes. equalValues is the deep comparison that decides whether any write happens at
 * all.
 */
package com.bradetec.mf.common.config;

import com.bradetec.mf.common.dirconfig.IDirElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Brings the attributes of an element loaded from the directory in line with a local copy,
 * changing only what differs, so that an unchanged element stays clean.
 */
public final class MergeUtil
{
    /**
     * Private, so the static helpers are used without an instance.
     */
    private MergeUtil()
    {
    }

    /**
     * @param loaded the writable element as the directory holds it
     * @param local the element as the caller wants it
     * @param isInstance true for a subclassed element: attributes that the loaded element takes
     *            from its template stay, and the template attributes that the local copy deleted
     *            are deleted
     */
    public static void mergeModifications(IDirElement loaded, IDirElement local, boolean isInstance)
        throws Exception
    {
        // The top level passes isInstance on; nested sets are always merged with template keeping
        // off.
        mergeSets(loaded.getAttributes(), local.getAttributes(), isInstance);

        if (isInstance)
        {
            // Template names that the local copy deleted are no longer in its map, so mergeSets
            // cannot see them; they are deleted here after the merge.
            String[] deleted = local.getAttributes().getDeletedAttributesInThisSubclassed();
            for (int i = 0; i < deleted.length; i++)
            {
                loaded.getAttributes().deleteAttribute(deleted[i]);
            }
        }
    }

    private static void mergeSets(IAttributeSet target, IAttributeSet source, boolean keepTemplate)
        throws ConfigException
    {
        // Both maps are copies, so deletions from target in the second loop do not disturb
        // iteration over targetValues.
        HashMap targetValues = target.getAttributes();
        HashMap sourceValues = source.getAttributes();

        for (Iterator it = sourceValues.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            String name = (String) entry.getKey();
            Object value = entry.getValue();
            Object old = targetValues.get(name);

            // Only a set that meets a set is merged in place, with keepTemplate false, so template
            // metadata counts only at the top level; a set meeting a list or a simple value falls
            // through to a full replace.
            if (value instanceof IAttributeSet && old instanceof IAttributeSet)
            {
                mergeSets((IAttributeSet) old, (IAttributeSet) value, false);
            }
            else if (!equalValues(old, value))
            {
                copyAttribute(name, value, target);
            }
        }

        // Second pass: removes target attributes that the source no longer has.
        for (Iterator it = targetValues.keySet().iterator(); it.hasNext();)
        {
            String name = (String) it.next();
            if (sourceValues.containsKey(name))
            {
                continue;
            }
            // The first pass wrote only names found in the source, so this name is still in target
            // and its metadata is not null; in a subclassed element, an attribute the template
            // supplies is kept even though the local copy lacks it.
            if (keepTemplate && target.getAttributeMetaData(name).isFromTemplate())
            {
                continue;
            }
            target.deleteAttribute(name);
        }
    }

    /**
     * Copies every attribute of one set into another, nested sets and lists as new copies.
     */
    public static void copyAttributes(IAttributeSet source, IAttributeSet target) throws ConfigException
    {
        // Each value goes through copyAttribute, so nested sets and lists are re-created under
        // target rather than shared.
        for (Iterator it = source.getAttributes().entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            copyAttribute((String) entry.getKey(), entry.getValue(), target);
        }
    }

    public static void copyAttribute(String name, Object value, IAttributeSet target) throws ConfigException
    {
        // In AttributeSet, createAttributeSet puts an empty node under the name in place of any
        // old value, and the recursion then fills it; a failure partway leaves it partly filled.
        if (value instanceof IAttributeSet)
        {
            copyAttributes((IAttributeSet) value, target.createAttributeSet(name));
        }
        else if (value instanceof IAttributeList)
        {
            copyItems((IAttributeList) value, target.createAttributeList(name));
        }
        else
        {
            // Simple values are passed as they are; AttributeSet rejects types outside its allowed
            // list with ConfigException.
            target.setObjectAttribute(name, value);
        }
    }

    private static void copyItems(IAttributeList source, IAttributeList target) throws ConfigException
    {
        // Items are appended in source order, so each index in target matches the source.
        ArrayList items = source.getItems();
        for (int i = 0; i < items.size(); i++)
        {
            Object item = items.get(i);
            if (item instanceof IAttributeSet)
            {
                copyAttributes((IAttributeSet) item, target.addNewAttributeSetItem());
            }
            else if (item instanceof IAttributeList)
            {
                copyItems((IAttributeList) item, target.addNewAttributeListItem());
            }
            else
            {
                target.addObjectItem(item);
            }
        }
    }

    /**
     * Compares attribute values deeply: sets by their attributes, lists item by item.
     */
    public static boolean equalValues(Object a, Object b)
    {
        // Two nulls are equal; a null against a value is not.
        if (a == null || b == null)
        {
            return a == b;
        }
        if (a instanceof IAttributeSet && b instanceof IAttributeSet)
        {
            HashMap mapA = ((IAttributeSet) a).getAttributes();
            HashMap mapB = ((IAttributeSet) b).getAttributes();
            // The key sets must match first, so one extra or missing attribute alone makes two
            // sets unequal.
            if (!mapA.keySet().equals(mapB.keySet()))
            {
                return false;
            }
            for (Iterator it = mapA.keySet().iterator(); it.hasNext();)
            {
                Object key = it.next();
                if (!equalValues(mapA.get(key), mapB.get(key)))
                {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof IAttributeList && b instanceof IAttributeList)
        {
            ArrayList itemsA = ((IAttributeList) a).getItems();
            ArrayList itemsB = ((IAttributeList) b).getItems();
            // Lists are equal only when they have the same size and equal items at each index;
            // order matters.
            if (itemsA.size() != itemsB.size())
            {
                return false;
            }
            for (int i = 0; i < itemsA.size(); i++)
            {
                if (!equalValues(itemsA.get(i), itemsB.get(i)))
                {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof byte[] && b instanceof byte[])
        {
            // equals on byte[] compares identity, so the contents are compared with Arrays.equals
            // instead.
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        // Remaining values use their own equals, so Integer 1 and Long 1 count as different.
        return a.equals(b);
    }
}
