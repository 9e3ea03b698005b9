/*
 * Keeps the attributes of a configuration element, or of a map nested in one, in inner form and
 * serves them through both the Map interface and the attribute-map interface. Reads go through
 * getAttribute, which checks this map's own entries, honours a RemovedAttribute marker, and
 * otherwise falls back to the map at the same path in the prototype, copying a prototype container
 * in on first read. Writes pass through toInner, checkValue against the attribute description, and
 * adopt, which gives nested containers this map's owner, instance owner, description and path,
 * then setModified tells the owning element. Prototype lookup and change notification both depend
 * on m_owner, m_instanceOwner and m_path, so they do nothing until setOwner or attach has set
 * them. The static helpers walk paths across maps and lists, copy values, and render text and XML;
 * they are shared with the list class.
 */
package com.bradetec.mx.config.impl;

import com.bradetec.mf.common.config.ConfigException;
import com.bradetec.mf.common.config.IAttributeSet;
import com.bradetec.mf.common.config.Reference;
import com.bradetec.mx.config.ConfigAttributeException;
import com.bradetec.mx.config.ConfigServiceException;
import com.bradetec.mx.config.ConfigServiceRuntimeException;
import com.bradetec.mx.config.IAttributeDescription;
import com.bradetec.mx.config.IAttributeList;
import com.bradetec.mx.config.IAttributeMap;
import com.bradetec.mx.config.IAttributeMetaData;
import com.bradetec.mx.config.IConfigChangeListener;
import com.bradetec.mx.config.IConfigElement;
import com.bradetec.mx.config.IConfigPath;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The attribute map of a configuration element, and of the maps nested in it.
 * <p>
 * Values are kept in their inner form: nested AttributeMapImpl and AttributeListImpl, a
 * ConfigReference for a reference to another element, a RemovedAttribute where a prototype
 * instance removed an attribute, else the simple value. Values read from the directory are turned
 * into this form on put. Where the map has an attribute description (an element's config type, or
 * the description of the nested attribute), set values are checked against it. A prototype
 * instance reads the attributes that it does not hold from its prototype.
 * <p>
 * Maps compare by identity, as the elements that extend this class do.
 */
public class AttributeMapImpl extends AbstractMap implements IAttributeMap
{
    /**
     * Passed on to every map, list and reference this map creates, and used to load the config
     * type and to register listeners.
     */
    protected ConfigServer m_configServer;

    /** The element that holds this map; for an element, the element itself. */
    protected ConfigElementImpl m_owner;

    /** The element whose prototype the map reads missing attributes from. */
    protected ConfigElementImpl m_instanceOwner;

    /** Describes the attributes of this map; looked up from the config type for an element. */
    protected IAttributeDescription m_description;

    /** The path of a nested map within its element. */
    protected IConfigPath m_path;

    /**
     * Holds only this map's own attributes, keyed by name, in inner form; a key may map to a
     * RemovedAttribute marker, and prototype values appear here only after a nested container has
     * been read and copied in.
     */
    private HashMap m_map = new HashMap();

    /**
     * The new map has no owner, path or description, so it checks no values and reads no prototype
     * until setOwner or attach sets them.
     */
    public AttributeMapImpl(ConfigServer configServer)
    {
        m_configServer = configServer;
    }

    /**
     * Copies the attributes of the source, nested maps and lists as new copies.
     */
    public AttributeMapImpl(AttributeMapImpl source)
    {
        // Owner, instance owner and path stay null, so the copy is detached and reports no
        // modifications.
        m_configServer = source.m_configServer;
        m_description = source.m_description;
        // copyValues clones nested containers and byte arrays, so later changes to the copy do not
        // reach the source.
        m_map = copyValues(source.m_map);
    }

    //*****************************************************
    // Raw access, without prototype or conversion

    protected void _clear()
    {
        // Unlike clear, this does not mark the owner modified.
        m_map.clear();
    }

    protected Object _get(Object key)
    {
        return m_map.get(key);
    }

    protected Set _keySet()
    {
        // Returns a copy, so removing keys while iterating over it does not disturb the map.
        return new HashSet(m_map.keySet());
    }

    protected Object _remove(Object key)
    {
        // Bypasses the prototype marker logic and does not mark the owner modified.
        return m_map.remove(key);
    }

    /**
     * Puts a value in, turning directory values into their inner form.
     *
     * @param modify true to check the value against the description and mark the element
     *            modified; false when the value comes from the directory
     * @throws ConfigServiceRuntimeException linked to the ConfigServiceException that refused it
     */
    public Object put(Object key, Object value, boolean modify)
    {
        // A key that is not a String fails here with a ClassCastException.
        String name = (String) key;
        // The old value is the raw own entry, which may be a marker or a ConfigReference, and
        // never comes from the prototype, unlike put(Object, Object).
        Object old = m_map.get(name);
        try
        {
            // Turns directory sets and lists into AttributeMapImpl and AttributeListImpl, and
            // directory references or elements into ConfigReference.
            Object inner = toInner(value);
            // A marker is not a value, so it is stored without a check; with check true, a name
            // the description does not know is refused.
            if (modify && !(inner instanceof RemovedAttribute))
            {
                checkValue(childPath(name), childDescription(getAttributeDescription(), name, true), inner);
            }
            // adopt runs before storing so a nested container gets this map's owner and a path
            // ending in this name.
            m_map.put(name, adopt(name, inner));
        }
        catch (ConfigServiceException e)
        {
            // Refusals are wrapped in an unchecked exception under the put-failed key.
            throw new ConfigServiceRuntimeException("config-attr-put-failed", e);
        }
        // With modify false, a value loaded from the directory does not mark the element as
        // changed.
        if (modify)
        {
            setModified();
        }
        return old;
    }

    //*****************************************************
    // java.util.Map

    public Object get(Object key)
    {
        // Goes through the prototype fallback and fromInner, so a reference comes back as the
        // element it names.
        return getAttribute((String) key);
    }

    public Object put(Object key, Object value)
    {
        // Read before the set, so the returned old value may come from the prototype, and is an
        // element for a reference.
        Object old = getAttribute((String) key);
        try
        {
            // setAttribute refuses null, so Map.put with a null value throws an unchecked
            // exception.
            setAttribute((String) key, value);
        }
        catch (ConfigAttributeException e)
        {
            throw new ConfigServiceRuntimeException("config-attr-put-failed", e);
        }
        return old;
    }

    public Object remove(Object key)
    {
        try
        {
            // Returns the value that was visible before removal, possibly one that came from the
            // prototype.
            return removeAttribute((String) key);
        }
        catch (ConfigAttributeException e)
        {
            throw new ConfigServiceRuntimeException("config-attr-remove-failed", e);
        }
    }

    public boolean containsKey(Object key)
    {
        // Counts prototype names and excludes names hidden by a marker, so it can differ from the
        // keys of m_map.
        return getAttributeNames().contains(key);
    }

    public int size()
    {
        // Builds the full name set on each call, prototype included.
        return getAttributeNames().size();
    }

    public void clear()
    {
        // Drops markers too, so in a prototype instance every prototype attribute becomes visible
        // again.
        m_map.clear();
        setModified();
    }

    public Set entrySet()
    {
        // A snapshot built through getAttribute, so it carries prototype values and elements for
        // references; it is unmodifiable, so setValue on an entry throws.
        HashMap entries = new HashMap();
        for (Iterator it = getAttributeNames().iterator(); it.hasNext();)
        {
            String name = (String) it.next();
            entries.put(name, getAttribute(name));
        }
        return Collections.unmodifiableMap(entries).entrySet();
    }

    public boolean equals(Object obj)
    {
        // Identity equality replaces AbstractMap's content comparison: two maps with the same
        // attributes are unequal, which matches hashCode below.
        return this == obj;
    }

    public int hashCode()
    {
        return System.identityHashCode(this);
    }

    //*****************************************************
    // IAttributeMap

    public Object getAttribute(String name)
    {
        Object value = m_map.get(name);
        // A marker hides the prototype's value for this name.
        if (value instanceof RemovedAttribute)
        {
            return null;
        }
        // containsKey tells a stored null apart from an absent key; only absent names fall through
        // to the prototype.
        if (value == null && !m_map.containsKey(name))
        {
            IAttributeMap proto = getProtoMap();
            if (proto == null)
            {
                return null;
            }
            Object protoValue = proto.getAttribute(name);
            // Simple values and elements are returned without being stored, so later changes in
            // the prototype still show through.
            if (!(protoValue instanceof AttributeMapImpl || protoValue instanceof AttributeListImpl))
            {
                return protoValue;
            }
            // a nested container leaves the prototype once it is read, so that changes to it
            // stay with this instance
            value = adopt(name, copyValue(protoValue));
            // From here the name is an own entry, so later reads skip the prototype and
            // getAttributeMetaData reports it as not from the prototype.
            m_map.put(name, value);
        }
        // Resolves a stored ConfigReference to its element on every read.
        return fromInner(value);
    }

    public IAttributeMetaData getAttributeMetaData(String name) throws ConfigAttributeException
    {
        Object value = m_map.get(name);
        // A non-null own value that is not a marker counts as set on this element.
        if (value != null && !(value instanceof RemovedAttribute))
        {
            return metaData(false);
        }
        IAttributeMap proto = getProtoMap();
        // Only a null own value consults the prototype; a marker is not null, so a removed
        // attribute falls through to the exception.
        if (value == null && proto != null && proto.getAttribute(name) != null)
        {
            return metaData(true);
        }
        throw new ConfigAttributeException(childPath(name), "config-attr-not-found");
    }

    public void setAttribute(String name, Object value) throws ConfigAttributeException
    {
        // The path is built first so the refusal names the full path of the attribute.
        IConfigPath path = childPath(name);
        if (value == null)
        {
            // Null is refused here; removeAttribute is the way to drop a value.
            throw new ConfigAttributeException(path, "config-attr-val-is-null");
        }
        Object inner = toInner(value);
        // With check true, a described map refuses a name its description does not define, before
        // anything is stored.
        checkValue(path, childDescription(getAttributeDescription(), name, true), inner);
        m_map.put(name, adopt(name, inner));
        setModified();
    }

    /**
     * In a prototype instance, an attribute of the prototype is hidden by a RemovedAttribute.
     */
    public Object removeAttribute(String name) throws ConfigAttributeException
    {
        // Read first, so in a prototype instance the returned value may be the prototype's.
        Object old = getAttribute(name);
        IAttributeMap proto = getProtoMap();
        // Removing the own entry would only let the prototype's value show again, so a marker is
        // stored instead.
        if (proto != null && proto.getAttribute(name) != null)
        {
            m_map.put(name, new RemovedAttribute());
        }
        else if (m_map.remove(name) == null)
        {
            return null;
        }
        setModified();
        return old;
    }

    public Object getAttribute(IConfigPath path)
    {
        // Returns null as soon as a step leads to a missing value or to something that is not a
        // container.
        return getPathValue(this, path, path.size());
    }

    public IAttributeMetaData getAttributeMetaData(IConfigPath path) throws ConfigAttributeException
    {
        // The parent is the value at every component but the last.
        Object parent = getPathValue(this, path, path.size() - 1);
        if (parent instanceof IAttributeMap)
        {
            return ((IAttributeMap) parent).getAttributeMetaData(path.getLastComponent());
        }
        // For a list the last component must parse as a non-negative integer; index returns -1 for
        // anything else, so such a path throws below.
        if (parent instanceof IAttributeList && index(path.getLastComponent()) >= 0)
        {
            return ((IAttributeList) parent).getAttributeMetaData(index(path.getLastComponent()));
        }
        throw new ConfigAttributeException(path, "config-attr-path-not-found");
    }

    /**
     * Creates the maps that the path goes through and does not find.
     */
    public void setAttribute(IConfigPath path, Object value) throws ConfigAttributeException
    {
        setPathValue(this, path, value);
    }

    /**
     * Containers left empty by the removal are removed as well.
     */
    public Object removeAttribute(IConfigPath path) throws ConfigAttributeException
    {
        return removePathValue(this, path);
    }

    public IAttributeMap getAttributes(Set attrNamesSet)
    {
        // The result is detached and has no description, so nothing put into it later is checked.
        AttributeMapImpl map = new AttributeMapImpl(m_configServer);
        for (Iterator it = attrNamesSet.iterator(); it.hasNext();)
        {
            String name = (String) it.next();
            Object value = getAttribute(name);
            if (value != null)
            {
                // getAttribute gives elements for references, toInner turns them back into
                // ConfigReference, and copyValue clones containers so the result shares none with
                // this map.
                map.m_map.put(name, copyValue(toInner(value)));
            }
        }
        return map;
    }

    public void setAttributes(IAttributeMap attrMap) throws ConfigAttributeException
    {
        // Names are set one at a time with no rollback; a refusal leaves the earlier names set.
        for (Iterator it = attrMap.getAttributeNames().iterator(); it.hasNext();)
        {
            String name = (String) it.next();
            // Elements read from the source become references again through setAttribute's
            // toInner.
            setAttribute(name, attrMap.getAttribute(name));
        }
    }

    public IAttributeMap removeAttributes(Set attrNamesSet) throws ConfigAttributeException
    {
        AttributeMapImpl removed = new AttributeMapImpl(m_configServer);
        for (Iterator it = attrNamesSet.iterator(); it.hasNext();)
        {
            String name = (String) it.next();
            // In a prototype instance this may store markers; the result holds the values that
            // were visible before removal.
            Object value = removeAttribute(name);
            if (value != null)
            {
                removed.m_map.put(name, toInner(value));
            }
        }
        return removed;
    }

    public Set getAttributeNames()
    {
        HashSet names = new HashSet();
        IAttributeMap proto = getProtoMap();
        // Prototype names are added first so that own entries can add names and markers can remove
        // them; for example, prototype {a, b} with own {b: marker, c: 1} gives {a, c}.
        if (proto != null)
        {
            names.addAll(proto.getAttributeNames());
        }
        for (Iterator it = m_map.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getValue() instanceof RemovedAttribute)
            {
                names.remove(entry.getKey());
            }
            else
            {
                names.add(entry.getKey());
            }
        }
        return names;
    }

    /**
     * For an element of a config type, the type; for a nested map, the description of its
     * attribute; else null.
     */
    public IAttributeDescription getAttributeDescription()
    {
        // Loaded lazily and only for an element's own map whose type passes isBeanType; nested
        // maps get their description from attach.
        if (m_description == null && m_owner == this && m_configServer != null
            && ConfigServer.isBeanType(m_owner.m_type))
        {
            try
            {
                // Cached once loaded; a failed load leaves the field null, so the next call tries
                // again.
                m_description = m_configServer.loadConfigType(m_owner.m_type, m_owner.m_version);
            }
            catch (ConfigServiceException e)
            {
                // A failure is only logged, and the map then checks no values.
                m_configServer.debugPrintln("no config type for " + m_owner.getName() + ": " + e.getMessage());
            }
        }
        return m_description;
    }

    /**
     * @param prototypedType the name of the attribute whose description the new map takes
     */
    public IAttributeMap createAttributeMap(String prototypedType) throws ConfigAttributeException
    {
        // The new map is detached; it gets an owner and path only when stored into a map, through
        // adopt.
        AttributeMapImpl map = new AttributeMapImpl(m_configServer);
        // Refuses a name the description does not know or whose described type is not a map; with
        // no description here, the new map has none either.
        map.m_description = createdDescription(getAttributeDescription(), prototypedType, IAttributeMap.class, childPath(prototypedType));
        return map;
    }

    /**
     * @param prototypedType the name of the attribute whose description the new list takes
     */
    public IAttributeList createAttributeList(String prototypedType) throws ConfigAttributeException
    {
        AttributeListImpl list = new AttributeListImpl(m_configServer);
        // Same as createAttributeMap, but the described type must be a list.
        list.m_description = createdDescription(getAttributeDescription(), prototypedType, IAttributeList.class, childPath(prototypedType));
        return list;
    }

    /**
     * Listens to the changes of the element that holds this map.
     */
    public void addConfigChangeListener(IConfigPath relativePath, IConfigChangeListener listener, Object handback)
        throws ConfigServiceException
    {
        // Registers under the owning element's name, so the listener hears the element's changes
        // rather than this map's alone.
        m_configServer.addConfigChangeListener(m_owner.getName(), listener, null, handback);
    }

    public void removeConfigChangeListener(IConfigPath relativePath, IConfigChangeListener listener, Object handback)
        throws ConfigServiceException
    {
        // Must be called with the same listener and handback used to register.
        m_configServer.removeConfigChangeListener(m_owner.getName(), listener, null, handback);
    }

    /**
     * Checks that the required attributes are there (minOccurs above 0 and no default), that
     * every attribute is described, and every value, nested ones too.
     */
    public void validateComplete() throws ConfigAttributeException
    {
        // Without a description the first two checks are skipped, but nested containers below are
        // still validated with their own descriptions.
        IAttributeDescription description = getAttributeDescription();
        if (description != null)
        {
            for (Iterator it = description.getAttributeDescriptionNames().iterator(); it.hasNext();)
            {
                String name = (String) it.next();
                IAttributeDescription attribute = description.getAttributeDescription(name);
                // A list attribute is never required here; an attribute with a default counts as
                // present.
                Long min = (Long) attribute.getProperty(IAttributeDescription.MIN_OCCURS_PROPERTY);
                // For example, a described attribute with minOccurs 1, no default, and no value
                // here or in the prototype fails with config-attr-required at its path.
                if (min != null && min.longValue() > 0 && attribute.getType() != IAttributeList.class
                    && attribute.getProperty(IAttributeDescription.DEFAULT_PROPERTY) == null
                    && getAttribute(name) == null)
                {
                    throw new ConfigAttributeException(childPath(name), "config-attr-required");
                }
            }
            // Every visible value is checked, prototype values included; check true makes an
            // undescribed name fail.
            for (Iterator it = getAttributeNames().iterator(); it.hasNext();)
            {
                String name = (String) it.next();
                // toInner turns an element back into a reference so the check sees the inner form.
                checkValue(childPath(name), childDescription(description, name, true), toInner(getAttribute(name)));
            }
        }
        for (Iterator it = getAttributeNames().iterator(); it.hasNext();)
        {
            // Reading a container through getAttribute may copy it from the prototype into this
            // map.
            Object value = getAttribute((String) it.next());
            if (value instanceof IAttributeMap)
            {
                ((IAttributeMap) value).validateComplete();
            }
            else if (value instanceof IAttributeList)
            {
                ((IAttributeList) value).validateComplete();
            }
        }
    }

    /**
     * A copy with the same description, held by no element.
     */
    public Object clone()
    {
        // The copy constructor leaves owner and path null, so the copy is detached.
        return new AttributeMapImpl(this);
    }

    /**
     * A copy of the same class for another config server; the caller sets its owner.
     */
    public Object clone(ConfigServer configServer) throws ConfigServiceException
    {
        try
        {
            // Object.clone copies every field, so the copy keeps this map's owner, instance owner,
            // description and path.
            AttributeMapImpl copy = (AttributeMapImpl) super.clone();
            copy.m_configServer = configServer;
            // The shallow clone would share m_map, so it is replaced by a deep copy.
            copy.m_map = copyValues(m_map);
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            // A failed clone is reported as a checked config-service exception.
            throw new ConfigServiceException("config-attr-clone-failed", e);
        }
    }

    public String toXML()
    {
        StringBuffer buffer = new StringBuffer();
        // appendMapXML reads through the Map interface, so prototype values are included and
        // references appear as the elements they name.
        appendMapXML(buffer, this);
        return buffer.toString();
    }

    public String toString()
    {
        String className = getClass().getName();
        // Keeps the class name after the last dot, and lists own attributes only, at indent level
        // 1.
        return "[" + className.substring(className.lastIndexOf('.') + 1) + "] =\n{\n" + toString(1, false) + "}\n";
    }

    /**
     * One line per attribute, sorted by name, nested maps and lists indented inside braces; each
     * indent level is four spaces.
     *
     * @param includePrototype true to list the attributes read from the prototype too
     */
    public String toString(int indent, boolean includePrototype)
    {
        StringBuffer buffer = new StringBuffer();
        // Sorting by name gives a stable order, since HashMap order is not fixed.
        TreeMap sorted = new TreeMap();
        if (includePrototype)
        {
            for (Iterator it = getAttributeNames().iterator(); it.hasNext();)
            {
                String name = (String) it.next();
                // toInner turns elements back into references so both branches pass inner-form
                // values to appendValue.
                sorted.put(name, toInner(getAttribute(name)));
            }
        }
        else
        {
            // Own entries only, so markers and raw ConfigReference values are printed as they are
            // stored.
            sorted.putAll(m_map);
        }
        for (Iterator it = sorted.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            // For a container, appendValue trims the label to "name =" and puts the contents in
            // braces below it.
            appendValue(buffer, indent, entry.getKey() + " = ", entry.getValue(), includePrototype);
        }
        return buffer.toString();
    }

    //*****************************************************
    // Element support

    /**
     * Makes the element the owner of this map and of all it holds.
     */
    public void setOwner(ConfigElementImpl owner)
    {
        m_owner = owner;
        // The element is also the instance owner, so nested maps look up their prototype through
        // it.
        m_instanceOwner = owner;
        for (Iterator it = m_map.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            // adopt calls attach, which recurses, so the whole subtree gets the new owner and
            // paths; the element's own map keeps a null path, since childPath starts empty when
            // the owner is this map.
            adopt((String) entry.getKey(), entry.getValue());
        }
    }

    public void toAttributeSet(IAttributeSet attrSet) throws ConfigServiceException
    {
        // Writes with overlay false.
        toAttributeSet(attrSet, false);
    }

    /**
     * Writes the attributes into a directory attribute set.
     *
     * @param overlay true when the set already holds the prototype's attributes: a removed
     *            attribute is then deleted from it
     */
    public void toAttributeSet(IAttributeSet attrSet, boolean overlay) throws ConfigServiceException
    {
        try
        {
            // Only own entries are written; attributes read from the prototype and not copied in
            // are left to the set.
            for (Iterator it = m_map.entrySet().iterator(); it.hasNext();)
            {
                Map.Entry entry = (Map.Entry) it.next();
                String name = (String) entry.getKey();
                Object value = entry.getValue();
                if (value instanceof RemovedAttribute)
                {
                    // A marker becomes a deletion of that name in the set.
                    attrSet.deleteAttribute(name);
                }
                else if (value instanceof AttributeMapImpl)
                {
                    ((AttributeMapImpl) value).toAttributeSet(attrSet.createAttributeSet(name), false);
                }
                else if (value instanceof AttributeListImpl)
                {
                    ((AttributeListImpl) value).toAttributeList(attrSet.createAttributeList(name));
                }
                else
                {
                    // ConfigReference becomes a directory Reference by name; other simple values
                    // are written as stored.
                    attrSet.setObjectAttribute(name, toDirectoryValue(value));
                }
            }
        }
        catch (ConfigException e)
        {
            // Directory failures are wrapped with their message as the error argument.
            throw new ConfigServiceException("config-attr-to-attr-set-failed", new Object[] {e.getMessage()}, e);
        }
    }

    /**
     * Adds the elements that the references in this map, and in the maps and lists it holds,
     * refer to.
     */
    public void getSubElements(Set subElements) throws ConfigServiceException
    {
        // Only own values are scanned, so references held only by the prototype are not added.
        for (Iterator it = m_map.values().iterator(); it.hasNext();)
        {
            addSubElements(it.next(), subElements);
        }
    }

    static void addSubElements(Object value, Set subElements) throws ConfigServiceException
    {
        if (value instanceof ConfigReference)
        {
            // A reference whose element comes back null is skipped; the set drops duplicates.
            IConfigElement element = ((ConfigReference) value).getElement();
            if (element != null)
            {
                subElements.add(element);
            }
        }
        else if (value instanceof AttributeMapImpl)
        {
            ((AttributeMapImpl) value).getSubElements(subElements);
        }
        else if (value instanceof AttributeListImpl)
        {
            ((AttributeListImpl) value).getSubElements(subElements);
        }
    }

    /**
     * Points the references at or under the old name, in this map and in the maps and lists it
     * holds, to the new name, as the directory does when it renames.
     */
    void renameReferences(String oldName, String newName)
    {
        for (Iterator it = m_map.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            // setValue only replaces values, which is allowed while iterating a HashMap's entries.
            entry.setValue(renamedReferences(entry.getValue(), oldName, newName, m_configServer));
        }
    }

    static Object renamedReferences(Object value, String oldName, String newName, ConfigServer configServer)
    {
        if (value instanceof ConfigReference)
        {
            String name = ((ConfigReference) value).getElementName();
            // Keeps the part of the name after oldName's length, so for an old name A and a new
            // name B, A itself becomes B, and a name under A made of A followed by S becomes B
            // followed by S.
            if (name.equals(oldName) || ConfigServer.isUnder(name, oldName))
            {
                return new ConfigReference(newName + name.substring(oldName.length()), configServer);
            }
        }
        else if (value instanceof AttributeMapImpl)
        {
            ((AttributeMapImpl) value).renameReferences(oldName, newName);
        }
        else if (value instanceof AttributeListImpl)
        {
            ((AttributeListImpl) value).renameReferences(oldName, newName);
        }
        return value;
    }

    /**
     * For a nested map of a prototype instance, the map at the same path in the prototype.
     */
    protected IAttributeMap getProtoMap()
    {
        // Returns null for the element's own map, for a detached map and for a map without a path.
        if (m_instanceOwner == null || m_instanceOwner == this || m_path == null)
        {
            return null;
        }
        // Asks the instance owner for its prototype map, then follows this map's path inside it.
        IAttributeMap proto = m_instanceOwner.getProtoMap();
        if (proto == null)
        {
            return null;
        }
        Object value = proto.getAttribute(m_path);
        // If the prototype holds anything but a map at that path, this map has no fallback.
        return value instanceof IAttributeMap ? (IAttributeMap) value : null;
    }

    /**
     * Tells the owning element that it changed.
     */
    protected void setModified()
    {
        // A detached map reports nothing, and the element's own map does not send the call back to
        // itself through this method.
        if (m_owner != null && m_owner != this)
        {
            m_owner.setModified();
        }
    }

    /**
     * The path of this map within its element.
     */
    public IConfigPath getAttributeName()
    {
        // The element's own map and a detached map report an empty path.
        return m_path == null ? new ConfigPathImpl() : m_path;
    }

    IConfigPath childPath(String name)
    {
        // For example, a map at path db gives db followed by port for the name port; an element's
        // own map gives just the name.
        return (m_owner == this || m_path == null ? new ConfigPathImpl() : new ConfigPathImpl(m_path)).append(name);
    }

    /**
     * Takes a value of this map into its owner, its description and its path.
     */
    Object adopt(String name, Object value)
    {
        // Only containers are adopted; simple values and references carry no owner.
        if (value instanceof AttributeMapImpl || value instanceof AttributeListImpl)
        {
            // The lenient lookup gives null for an unknown name, and attach then keeps the
            // container's existing description.
            attach(value, m_owner, m_instanceOwner, childDescription(getAttributeDescription(), name), childPath(name));
        }
        return value;
    }

    /**
     * Turns a value from a caller or from the directory into the inner form.
     */
    Object toInner(Object value)
    {
        if (value instanceof IAttributeSet)
        {
            // The directory set is converted recursively with the new map's toInner; the values
            // are stored unchecked and unadopted, and adopt happens when the outer map stores the
            // result.
            AttributeMapImpl map = new AttributeMapImpl(m_configServer);
            for (Iterator it = ((IAttributeSet) value).getAttributes().entrySet().iterator(); it.hasNext();)
            {
                Map.Entry entry = (Map.Entry) it.next();
                map.m_map.put(entry.getKey(), map.toInner(entry.getValue()));
            }
            return map;
        }
        if (value instanceof com.bradetec.mf.common.config.IAttributeList)
        {
            // Directory lists are converted by the list class.
            return AttributeListImpl.fromDirectory((com.bradetec.mf.common.config.IAttributeList) value, m_configServer);
        }
        return toInner(value, m_configServer);
    }

    static Object toInner(Object value, ConfigServer configServer)
    {
        // A directory Reference and an element are both kept as a reference by name, so the map
        // holds no element objects.
        if (value instanceof Reference)
        {
            return new ConfigReference(((Reference) value).getElementName(), configServer);
        }
        if (value instanceof IConfigElement)
        {
            return new ConfigReference(((IConfigElement) value).getName(), configServer);
        }
        return value;
    }

    /**
     * References are handed out as the element they refer to.
     */
    static Object fromInner(Object value)
    {
        // A reference is resolved on each read; a failure surfaces as an unchecked exception.
        if (value instanceof ConfigReference)
        {
            try
            {
                return ((ConfigReference) value).getElement();
            }
            catch (ConfigServiceException e)
            {
                throw new ConfigServiceRuntimeException("config-attr-reference-failed", e);
            }
        }
        return value;
    }

    static Object toDirectoryValue(Object value)
    {
        // The reverse of toInner for references, used when writing to the directory.
        return value instanceof ConfigReference ? new Reference(((ConfigReference) value).getElementName()) : value;
    }

    //*****************************************************
    // Helpers shared with AttributeListImpl

    static void attach(Object container, ConfigElementImpl owner, ConfigElementImpl instanceOwner,
        IAttributeDescription description, IConfigPath path)
    {
        if (container instanceof AttributeMapImpl)
        {
            AttributeMapImpl map = (AttributeMapImpl) container;
            map.m_owner = owner;
            map.m_instanceOwner = instanceOwner;
            map.m_path = path;
            // A null description keeps the container's own, such as the one a map made by
            // createAttributeMap already has.
            if (description != null)
            {
                map.m_description = description;
            }
            for (Iterator it = map.m_map.entrySet().iterator(); it.hasNext();)
            {
                Map.Entry entry = (Map.Entry) it.next();
                // Re-adopting every child carries the owner and the longer paths down the whole
                // subtree.
                map.adopt((String) entry.getKey(), entry.getValue());
            }
        }
        else
        {
            // Anything that is not a map is taken to be a list; callers pass only the two
            // container kinds.
            AttributeListImpl list = (AttributeListImpl) container;
            list.m_owner = owner;
            list.m_instanceOwner = instanceOwner;
            list.m_path = path;
            if (description != null)
            {
                list.m_description = description;
            }
            list.adoptItems();
        }
    }

    /**
     * The description of an attribute of a map or of an item of a list: the one of that name, or
     * for a list and an unenumerated map the only one there is.
     *
     * @param check true to refuse a name that a described map does not know
     */
    static IAttributeDescription childDescription(IAttributeDescription description, String name, boolean check)
        throws ConfigAttributeException
    {
        if (description == null)
        {
            return null;
        }
        // A null name, as for a list item, skips the lookup by name.
        IAttributeDescription child = name == null ? null : description.getAttributeDescription(name);
        Set names = description.getAttributeDescriptionNames();
        // For example, a list description with a single item description gives that item's
        // description for any index name such as 3; an unenumerated map works the same way for any
        // key.
        if (child == null && names.size() == 1
            && (description.getType() == IAttributeList.class
                || description.getProperty(IAttributeDescription.UNENUM_MAP_PROPERTY) != null))
        {
            child = description.getAttributeDescription((String) names.iterator().next());
        }
        // A description with no child names accepts any name; only one that lists names refuses
        // unknown ones.
        if (child == null && check && !names.isEmpty())
        {
            throw new ConfigAttributeException(null, "config-attr-not-defined", new Object[] {name});
        }
        return child;
    }

    static IAttributeDescription childDescription(IAttributeDescription description, String name)
    {
        try
        {
            // The lenient form turns a refusal into null, for use where a value is stored rather
            // than checked.
            return childDescription(description, name, false);
        }
        catch (ConfigAttributeException e)
        {
            return null;
        }
    }

    /**
     * Checks a value in inner form against its description: the kind of container, or the
     * description's own check of simple values.
     */
    static void checkValue(IConfigPath path, IAttributeDescription description, Object value)
        throws ConfigAttributeException
    {
        // Without a description, or for a null value, nothing is checked.
        if (description == null || value == null)
        {
            return;
        }
        Class type = description.getType();
        // Containers are only checked for their kind here; their contents are checked by their own
        // validateComplete.
        if (type == IAttributeMap.class || type == IAttributeList.class)
        {
            // For example, a list stored where the description expects a map fails with
            // config-attr-val-incorrect-type, naming the value, its class and the expected type.
            if (!type.isInstance(value))
            {
                throw new ConfigAttributeException(path, "config-attr-val-incorrect-type",
                    new Object[] {value, value.getClass().getName(), type.getName()});
            }
            return;
        }
        try
        {
            // The description checks simple values itself.
            description.validate(value);
        }
        catch (ConfigAttributeException e)
        {
            // Re-thrown with the full path, keeping the original key and arguments.
            throw new ConfigAttributeException(path, e.getErrorKey(), e.getErrorArgs(), e);
        }
        catch (ConfigServiceException e)
        {
            throw new ConfigAttributeException(path, "config-attr-val-invalid", new Object[] {value, e.getMessage()}, e);
        }
    }

    static IAttributeDescription createdDescription(IAttributeDescription description, String name, Class type, IConfigPath path)
        throws ConfigAttributeException
    {
        IAttributeDescription child;
        try
        {
            // childDescription refuses without a path, so the refusal is re-thrown with the path
            // of the new container.
            child = childDescription(description, name, true);
        }
        catch (ConfigAttributeException e)
        {
            throw new ConfigAttributeException(path, e.getErrorKey(), e.getErrorArgs());
        }
        // For example, asking for a list under a name described as a map fails with
        // config-attr-val-incorrect-type.
        if (child != null && child.getType() != type)
        {
            throw new ConfigAttributeException(path, "config-attr-val-incorrect-type",
                new Object[] {name, type.getName(), child.getType().getName()});
        }
        return child;
    }

    static HashMap copyValues(HashMap values)
    {
        HashMap copy = new HashMap();
        for (Iterator it = values.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            // Keys are strings and are shared; values are copied by copyValue.
            copy.put(entry.getKey(), copyValue(entry.getValue()));
        }
        return copy;
    }

    static Object copyValue(Object value)
    {
        if (value instanceof AttributeMapImpl)
        {
            // Nested containers are cloned and come back detached.
            return ((AttributeMapImpl) value).clone();
        }
        if (value instanceof AttributeListImpl)
        {
            return ((AttributeListImpl) value).clone();
        }
        if (value instanceof byte[])
        {
            // Byte arrays are cloned so the copies do not share their contents; all other values,
            // references included, are shared.
            return ((byte[]) value).clone();
        }
        return value;
    }

    static int index(String component)
    {
        try
        {
            // Negative numbers also count as no index; for example, -1 is treated the same as a
            // non-number, while 007 gives 7.
            return Integer.parseInt(component);
        }
        catch (NumberFormatException e)
        {
            return -1;
        }
    }

    /**
     * The value at the first end components of the path, or null where the path leads nowhere.
     */
    static Object getPathValue(Object container, IConfigPath path, int end)
    {
        // With end 0 the container itself is returned; an end below the path's size stops early,
        // which is how callers reach a parent.
        Object current = container;
        for (int i = 0; i < end; i++)
        {
            String component = path.getComponent(i);
            if (current instanceof IAttributeMap)
            {
                // Map steps go through getAttribute, so they see prototype values and resolve
                // references to elements.
                current = ((IAttributeMap) current).getAttribute(component);
            }
            else if (current instanceof IAttributeList)
            {
                IAttributeList list = (IAttributeList) current;
                int idx = index(component);
                // An index out of range, or a non-number, ends the walk with null.
                current = idx >= 0 && idx < list.size() ? list.getAttribute(idx) : null;
            }
            else
            {
                return null;
            }
        }
        return current;
    }

    static void setPathValue(Object container, IConfigPath path, Object value) throws ConfigAttributeException
    {
        // An empty path names no attribute, so it is refused.
        if (path.size() == 0)
        {
            throw new ConfigAttributeException(path, "config-attr-path-not-found");
        }
        Object current = container;
        for (int i = 0; i < path.size() - 1; i++)
        {
            String component = path.getComponent(i);
            // A one-step walk reads maps and lists alike.
            Object next = getPathValue(current, new ConfigPathImpl().append(component), 1);
            if (next == null && current instanceof IAttributeMap)
            {
                // A missing step inside a map is created as a map with the described child's
                // description; a missing list item is not created and fails below.
                next = ((IAttributeMap) current).createAttributeMap(component);
                ((IAttributeMap) current).setAttribute(component, next);
                // Re-read so the walk continues in the container as this map now holds it; for
                // example, setting a/b/c on an empty map creates a, then b, then sets c.
                next = ((IAttributeMap) current).getAttribute(component);
            }
            if (!(next instanceof IAttributeMap || next instanceof IAttributeList))
            {
                throw new ConfigAttributeException(path, "config-attr-path-not-found");
            }
            current = next;
        }
        String last = path.getLastComponent();
        if (current instanceof IAttributeMap)
        {
            ((IAttributeMap) current).setAttribute(last, value);
        }
        else
        {
            IAttributeList list = (IAttributeList) current;
            int idx = index(last);
            // An index equal to the size appends; for example, with two items, 2 appends and 1
            // replaces the second item.
            if (idx == list.size())
            {
                list.addAttribute(value);
            }
            else
            {
                list.setAttribute(idx, value);
            }
        }
    }

    static Object removePathValue(Object container, IConfigPath path) throws ConfigAttributeException
    {
        if (path.size() == 0)
        {
            return null;
        }
        // A missing parent, or one that is not a container, means nothing is removed.
        Object parent = getPathValue(container, path, path.size() - 1);
        String last = path.getLastComponent();
        Object removed;
        if (parent instanceof IAttributeMap)
        {
            removed = ((IAttributeMap) parent).removeAttribute(last);
        }
        else if (parent instanceof IAttributeList && index(last) >= 0 && index(last) < ((IAttributeList) parent).size())
        {
            removed = ((IAttributeList) parent).removeAttribute(index(last));
        }
        else
        {
            return null;
        }
        // A map counts its visible names, prototype ones included, so a map that still shows
        // prototype attributes is not treated as empty.
        boolean empty = parent instanceof IAttributeMap ? ((IAttributeMap) parent).getAttributeNames().isEmpty()
            : ((IAttributeList) parent).isEmpty();
        // For example, removing a/b when b was a's last attribute also removes a, and the removal
        // climbs upward but never removes the top-level map.
        if (removed != null && empty && path.size() > 1)
        {
            removePathValue(container, path.subPath(0, path.size() - 1));
        }
        return removed;
    }

    static void appendValue(StringBuffer buffer, int indent, String label, Object value, boolean includePrototype)
    {
        StringBuffer indentBuf = new StringBuffer();
        for (int i = 0; i < indent; i++)
        {
            // Each level adds four spaces.
            indentBuf.append("    ");
        }
        if (value instanceof AttributeMapImpl || value instanceof AttributeListImpl)
        {
            // For example, a map labelled db at indent 1 prints db = on one line, then an opening
            // brace, its contents one level deeper, and a closing brace, all at four spaces.
            buffer.append(indentBuf).append(label.trim()).append('\n');
            buffer.append(indentBuf).append("{\n");
            if (value instanceof AttributeMapImpl)
            {
                buffer.append(((AttributeMapImpl) value).toString(indent + 1, includePrototype));
            }
            else
            {
                buffer.append(((AttributeListImpl) value).toString(indent + 1));
            }
            buffer.append(indentBuf).append("}\n");
        }
        else
        {
            buffer.append(indentBuf).append(label).append(Util.toString(value)).append('\n');
        }
    }

    static void appendXML(StringBuffer buffer, Object value)
    {
        if (value instanceof IConfigElement)
        {
            // Elements, which is how references come back from getAttribute, are written by name.
            buffer.append("<reference>").append(escape(((IConfigElement) value).getName())).append("</reference>");
        }
        else if (value instanceof IAttributeMap)
        {
            appendMapXML(buffer, (IAttributeMap) value);
        }
        else if (value instanceof IAttributeList)
        {
            buffer.append("<list>");
            for (Iterator it = ((IAttributeList) value).iterator(); it.hasNext();)
            {
                buffer.append("<item>");
                appendXML(buffer, it.next());
                buffer.append("</item>");
            }
            buffer.append("</list>");
        }
        else if (value != null)
        {
            // Byte arrays are tagged hexBinary; other values use their simple class name, for
            // example an Integer 5 as Integer tags around 5.
            String className = value instanceof byte[] ? "hexBinary" : value.getClass().getSimpleName();
            buffer.append('<').append(className).append('>').append(escape(Util.toString(value)))
                .append("</").append(className).append('>');
        }
    }

    static void appendMapXML(StringBuffer buffer, IAttributeMap map)
    {
        buffer.append("<map>");
        // The TreeMap sorts entries by name and is filled through the map's entrySet, so the
        // values are the visible ones.
        for (Iterator it = new TreeMap(map).entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            buffer.append("<attribute name=\"").append(escape((String) entry.getKey())).append("\">");
            appendXML(buffer, entry.getValue());
            buffer.append("</attribute>");
        }
        buffer.append("</map>");
    }

    static String escape(String text)
    {
        // The ampersand is replaced first so the entities added afterwards are not escaped again;
        // for example, a<b becomes a&lt;b.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static IAttributeMetaData metaData(final boolean fromPrototype)
    {
        // Never reports a config-type source, and from-config-bean is always the opposite of
        // from-prototype.
        return new IAttributeMetaData()
        {
            public boolean isFromPrototype()
            {
                return fromPrototype;
            }

            public boolean isFromConfigType()
            {
                return false;
            }

            public boolean isFromConfigBean()
            {
                return !fromPrototype;
            }
        };
    }
}
