/*
 * Stand-in for the directory service that the configuration server API (com.bradetec.mx.config)
 * works on: that service is another server and cannot be had here. This class is its store: the
 * elements, folders, meta-attributes and blobs of one domain, kept in memory and saved to a file
 * after each transaction, so that other processes that connect to the same file see them.
 */
package stubs.directory;

import com.bradetec.mf.common.IDirectoryChangeListener;
import com.bradetec.mf.common.config.ConfigException;
import com.bradetec.mf.common.config.IAttributeList;
import com.bradetec.mf.common.config.IAttributeSet;
import com.bradetec.mf.common.config.IElementChange;
import com.bradetec.mf.common.config.INamingNotification;
import com.bradetec.mf.common.config.MergeUtil;
import com.bradetec.mf.common.config.Reference;
import com.bradetec.mf.common.config.impl.AttributeSet;
import com.bradetec.mf.common.config.impl.Element;
import com.bradetec.mf.common.config.impl.EntityName;
import com.bradetec.mf.common.config.impl.Identity;
import com.bradetec.mf.common.config.query.EqualExpression;
import com.bradetec.mf.common.config.query.FromElementType;
import com.bradetec.mf.common.config.query.FromFolder;
import com.bradetec.mf.common.config.query.Query;
import com.bradetec.mf.common.dirconfig.DirectoryOperation;
import com.bradetec.mf.common.dirconfig.ElementFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

final class DirectoryStore
{
    private static final HashMap OPEN = new HashMap();

    private final File m_file;

    private State m_state = new State();

    private long m_loadedAt = 0L;

    private final ArrayList m_listeners = new ArrayList();

    private DirectoryStore(File file)
    {
        m_file = file;
    }

    /**
     * One store per file in a process; it is read again when another process saved it since.
     */
    static synchronized DirectoryStore open(File file) throws ConfigException
    {
        DirectoryStore store = (DirectoryStore) OPEN.get(file.getAbsoluteFile());
        if (store == null)
        {
            store = new DirectoryStore(file.getAbsoluteFile());
            OPEN.put(file.getAbsoluteFile(), store);
        }
        store.load();
        return store;
    }

    private synchronized void load() throws ConfigException
    {
        if (!m_file.exists() || m_file.lastModified() <= m_loadedAt)
        {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(m_file)))
        {
            m_state = (State) in.readObject();
            m_loadedAt = m_file.lastModified();
        }
        catch (IOException | ClassNotFoundException e)
        {
            throw new ConfigException("Cannot read the directory file " + m_file, e);
        }
    }

    private void save() throws ConfigException
    {
        File tmp = new File(m_file.getPath() + ".tmp");
        try
        {
            m_file.getParentFile().mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp)))
            {
                out.writeObject(m_state);
            }
            if (!tmp.renameTo(m_file))
            {
                throw new IOException("cannot replace " + m_file);
            }
            m_loadedAt = m_file.lastModified();
        }
        catch (IOException e)
        {
            throw new ConfigException("Cannot write the directory file " + m_file, e);
        }
    }

    //*****************************************************
    // Reading

    synchronized Element getElement(String name)
    {
        return view(m_state, normalize(name));
    }

    synchronized Element[] getElements(Query query)
    {
        ArrayList found = new ArrayList();
        for (Iterator it = m_state.elements.keySet().iterator(); it.hasNext();)
        {
            Element element = view(m_state, (String) it.next());
            if (query == null || matches(query, element))
            {
                found.add(element);
            }
        }
        return (Element[]) found.toArray(new Element[found.size()]);
    }

    synchronized String[] list(String folder, boolean folders)
    {
        String parent = normalize(folder);
        ArrayList names = new ArrayList();
        Iterator it = folders ? m_state.folders.iterator() : m_state.elements.keySet().iterator();
        while (it.hasNext())
        {
            String name = (String) it.next();
            if (!name.equals("/") && parentOf(name).equals(parent))
            {
                names.add(new EntityName(name).getBaseName());
            }
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    synchronized boolean exists(String path)
    {
        String name = normalize(path);
        return m_state.folders.contains(name) || m_state.elements.containsKey(name);
    }

    synchronized HashMap getMetaAttributes(String path)
    {
        HashMap attributes = (HashMap) m_state.meta.get(normalize(path));
        return attributes == null ? null : new HashMap(attributes);
    }

    synchronized byte[] getBlob(String name)
    {
        byte[] blob = (byte[]) m_state.blobs.get(normalize(name));
        return blob == null ? null : blob.clone();
    }

    /**
     * A copy of the element; a subclassed element is built from its template, whose attributes
     * it shows as taken from the template unless it holds its own.
     */
    private static Element view(State state, String name)
    {
        Element stored = (Element) state.elements.get(name);
        if (stored == null)
        {
            return null;
        }
        Element view;
        try
        {
            if (stored.getSuperElementName() == null)
            {
                view = (Element) stored.createWritableClone();
            }
            else
            {
                Element template = (Element) state.elements.get(stored.getSuperElementName());
                Element composed = (Element) ElementFactory.createInstanceElement(name, stored.getIdentity().getType(),
                    stored.getIdentity().getReleaseVersion(), stored.getSuperElementName());
                AttributeSet attributes = (AttributeSet) composed.getAttributes();
                MergeUtil.copyAttributes(template.getAttributes(), attributes);
                for (Iterator it = attributes.getAttributes().keySet().iterator(); it.hasNext();)
                {
                    attributes.setFromTemplate((String) it.next(), true);
                }
                MergeUtil.copyAttributes(stored.getAttributes(), attributes);
                String[] deleted = (String[]) state.deletedInInstance.get(name);
                for (int i = 0; deleted != null && i < deleted.length; i++)
                {
                    attributes.deleteAttribute(deleted[i]);
                }
                ((Identity) composed.getIdentity()).setVersion(stored.getIdentity().getVersion());
                ((Identity) composed.getIdentity()).setCreationTimestamp(stored.getIdentity().getCreationTimestamp());
                view = (Element) composed.createWritableClone();
            }
        }
        catch (ConfigException e)
        {
            throw new IllegalStateException("Cannot build " + name, e);
        }
        if (stored.isTemplate())
        {
            ArrayList instances = new ArrayList();
            for (Iterator it = state.elements.values().iterator(); it.hasNext();)
            {
                Element element = (Element) it.next();
                if (name.equals(element.getSuperElementName()))
                {
                    instances.add(element.getIdentity().getName());
                }
            }
            view.setSubclassedList((String[]) instances.toArray(new String[instances.size()]));
        }
        return view;
    }

    private static boolean matches(Query query, Element element)
    {
        String name = element.getIdentity().getName();
        if (query.getFrom() instanceof FromFolder && !parentOf(name).equals(normalize(((FromFolder) query.getFrom()).getFolder())))
        {
            return false;
        }
        if (query.getFrom() instanceof FromElementType && !((FromElementType) query.getFrom()).getType().equals(element.getIdentity().getType()))
        {
            return false;
        }
        for (int i = 0; query.getWhere() != null && i < query.getWhere().getExpressions().length; i++)
        {
            EqualExpression expression = (EqualExpression) query.getWhere().getExpressions()[i];
            Object value = element.getAttributes();
            Object[] components = expression.getAttributeName().getComponents();
            for (int j = 0; j < components.length && value != null; j++)
            {
                if (components[j] instanceof Integer)
                {
                    int index = ((Integer) components[j]).intValue();
                    value = value instanceof IAttributeList && index < ((IAttributeList) value).getCount()
                        ? ((IAttributeList) value).getItem(index) : null;
                }
                else
                {
                    value = value instanceof IAttributeSet ? ((IAttributeSet) value).getAttribute((String) components[j]) : null;
                }
            }
            if (value == null || !String.valueOf(value).equals(expression.getValue()))
            {
                return false;
            }
        }
        return true;
    }

    //*****************************************************
    // Changing

    /**
     * Applies the operations to a copy of the state, which replaces the state only when all of
     * them succeeded; then tells the listeners.
     */
    void executeTransaction(DirectoryOperation[] operations) throws ConfigException
    {
        ArrayList notices = new ArrayList();
        ArrayList listeners;
        synchronized (this)
        {
            State working = m_state.copy();
            for (int i = 0; i < operations.length; i++)
            {
                apply(working, operations[i], notices);
            }
            State previous = m_state;
            m_state = working;
            try
            {
                save();
            }
            catch (ConfigException e)
            {
                m_state = previous;
                throw e;
            }
            listeners = new ArrayList(m_listeners);
        }
        for (Iterator it = notices.iterator(); it.hasNext();)
        {
            Object notice = it.next();
            for (Iterator li = listeners.iterator(); li.hasNext();)
            {
                IDirectoryChangeListener listener = (IDirectoryChangeListener) li.next();
                if (notice instanceof IElementChange)
                {
                    listener.elementChanged((IElementChange) notice);
                }
                else
                {
                    listener.namingChanged((INamingNotification) notice);
                }
            }
        }
    }

    private static void apply(State state, DirectoryOperation operation, List notices) throws ConfigException
    {
        String name = normalize(operation.getName());
        switch (operation.getKind())
        {
            case DirectoryOperation.STORE_ELEMENT :
                store(state, (Element) operation.getElement(), notices);
                break;
            case DirectoryOperation.DELETE_ELEMENT :
            {
                Element element = (Element) state.elements.get(name);
                if (element == null)
                {
                    throw new ConfigException("There is no element " + name);
                }
                checkNoInstances(state, name);
                state.elements.remove(name);
                state.blobs.remove(name);
                state.meta.remove(name);
                state.deletedInInstance.remove(name);
                notices.add(new Notices.ElementChange(element, IElementChange.ELEMENT_DELETED));
                break;
            }
            case DirectoryOperation.CREATE_FOLDER :
                if (state.folders.contains(name) || state.elements.containsKey(name))
                {
                    throw new ConfigException(name + " exists");
                }
                if (!operation.isCreateParents() && !state.folders.contains(parentOf(name)))
                {
                    throw new ConfigException("There is no folder " + parentOf(name));
                }
                createFolders(state, name, notices);
                if (operation.getAttributes() != null)
                {
                    state.meta.put(name, new HashMap(operation.getAttributes()));
                }
                break;
            case DirectoryOperation.DELETE_FOLDER :
                if (name.equals("/") || !state.folders.contains(name))
                {
                    throw new ConfigException("There is no folder " + name + " to delete");
                }
                removeUnder(state.folders, name);
                removeUnder(state.elements.keySet(), name);
                removeUnder(state.meta.keySet(), name);
                removeUnder(state.blobs.keySet(), name);
                removeUnder(state.deletedInInstance.keySet(), name);
                notices.add(new Notices.FolderDeleted(name));
                break;
            case DirectoryOperation.RENAME :
                rename(state, name, normalize(operation.getNewName()), notices);
                break;
            case DirectoryOperation.SET_META_ATTRIBUTES :
                if (!state.folders.contains(name) && !state.elements.containsKey(name))
                {
                    throw new ConfigException("There is no " + name);
                }
                state.meta.put(name, new HashMap(operation.getAttributes()));
                notices.add(new Notices.MetaAttributesChanged(name, operation.getAttributes()));
                break;
            case DirectoryOperation.SET_BLOB :
                if (!state.elements.containsKey(name))
                {
                    throw new ConfigException("There is no element " + name);
                }
                state.blobs.put(name, operation.getBlob().clone());
                break;
            default :
                throw new ConfigException("Unknown operation " + operation.getKind());
        }
    }

    /**
     * Version 0 creates the element; else it must be the stored version, which is then raised. A
     * subclassed element keeps only what differs from its template.
     */
    private static void store(State state, Element submitted, List notices) throws ConfigException
    {
        String name = normalize(submitted.getIdentity().getName());
        Element existing = (Element) state.elements.get(name);
        long version = submitted.getIdentity().getVersion();
        if (version == 0 && existing != null)
        {
            throw new ConfigException("Element " + name + " exists");
        }
        if (version != 0 && existing == null)
        {
            throw new ConfigException("There is no element " + name);
        }
        if (existing != null && existing.getIdentity().getVersion() != version)
        {
            throw new ConfigException("Element " + name + " was changed by another client");
        }
        if (state.folders.contains(name))
        {
            throw new ConfigException("A folder is named " + name);
        }
        Element own = (Element) submitted.createWritableClone();
        if (own.getSuperElementName() != null)
        {
            Element template = (Element) state.elements.get(normalize(own.getSuperElementName()));
            if (template == null || !template.isTemplate())
            {
                throw new ConfigException("There is no template " + own.getSuperElementName());
            }
            Map templateValues = template.getAttributes().getAttributes();
            Map ownValues = own.getAttributes().getAttributes();
            ArrayList deleted = new ArrayList();
            for (Iterator it = templateValues.keySet().iterator(); it.hasNext();)
            {
                String attribute = (String) it.next();
                if (!ownValues.containsKey(attribute))
                {
                    deleted.add(attribute);
                }
                else if (MergeUtil.equalValues(ownValues.get(attribute), templateValues.get(attribute)))
                {
                    own.getAttributes().deleteAttribute(attribute);
                }
            }
            state.deletedInInstance.put(name, deleted.toArray(new String[deleted.size()]));
        }
        Identity identity = (Identity) own.getIdentity();
        identity.setVersion(version + 1);
        identity.setCreationTimestamp(existing == null ? System.currentTimeMillis() : existing.getIdentity().getCreationTimestamp());
        createFolders(state, parentOf(name), notices);
        state.elements.put(name, own);
        notices.add(new Notices.ElementChange(own, existing == null ? IElementChange.ELEMENT_ADDED : IElementChange.ELEMENT_UPDATED));
    }

    private static void rename(State state, String oldName, String newName, List notices) throws ConfigException
    {
        if (state.folders.contains(newName) || state.elements.containsKey(newName))
        {
            throw new ConfigException(newName + " exists");
        }
        if (state.elements.containsKey(oldName))
        {
            checkNoInstances(state, oldName);
            Element element = (Element) state.elements.remove(oldName);
            ((Identity) element.getIdentity()).setName(newName);
            createFolders(state, parentOf(newName), notices);
            state.elements.put(newName, element);
        }
        else if (state.folders.contains(oldName) && !oldName.equals("/"))
        {
            createFolders(state, parentOf(newName), notices);
            for (Iterator it = new ArrayList(state.folders).iterator(); it.hasNext();)
            {
                String folder = (String) it.next();
                if (folder.equals(oldName) || isUnder(folder, oldName))
                {
                    state.folders.remove(folder);
                    state.folders.add(newName + folder.substring(oldName.length()));
                }
            }
            for (Iterator it = new ArrayList(state.elements.keySet()).iterator(); it.hasNext();)
            {
                String element = (String) it.next();
                if (isUnder(element, oldName))
                {
                    Element moved = (Element) state.elements.remove(element);
                    ((Identity) moved.getIdentity()).setName(newName + element.substring(oldName.length()));
                    state.elements.put(moved.getIdentity().getName(), moved);
                }
            }
        }
        else
        {
            throw new ConfigException("There is no " + oldName + " to rename");
        }
        for (Iterator it = state.elements.values().iterator(); it.hasNext();)
        {
            renameReferences(((Element) it.next()).getAttributes(), oldName, newName);
        }
        moveKeys(state.meta, oldName, newName);
        moveKeys(state.blobs, oldName, newName);
        moveKeys(state.deletedInInstance, oldName, newName);
        notices.add(new Notices.Renamed(oldName, newName));
    }

    /**
     * Points the references at or under the old name, in the set and in the sets and lists that it
     * holds, to the new name.
     */
    private static void renameReferences(IAttributeSet set, String oldName, String newName) throws ConfigException
    {
        for (Iterator it = set.getAttributes().entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getValue() instanceof IAttributeSet)
            {
                renameReferences((IAttributeSet) entry.getValue(), oldName, newName);
            }
            else if (entry.getValue() instanceof IAttributeList)
            {
                renameReferences((IAttributeList) entry.getValue(), set.createAttributeList((String) entry.getKey()), oldName, newName);
            }
            else if (entry.getValue() instanceof Reference)
            {
                set.setObjectAttribute((String) entry.getKey(), renamed((Reference) entry.getValue(), oldName, newName));
            }
        }
    }

    /**
     * Fills the target list with the items of the source, their references renamed.
     */
    private static void renameReferences(IAttributeList source, IAttributeList target, String oldName, String newName)
        throws ConfigException
    {
        ArrayList items = source.getItems();
        for (int i = 0; i < items.size(); i++)
        {
            Object item = items.get(i);
            if (item instanceof IAttributeSet)
            {
                IAttributeSet set = target.addNewAttributeSetItem();
                MergeUtil.copyAttributes((IAttributeSet) item, set);
                renameReferences(set, oldName, newName);
            }
            else if (item instanceof IAttributeList)
            {
                renameReferences((IAttributeList) item, target.addNewAttributeListItem(), oldName, newName);
            }
            else
            {
                target.addObjectItem(item instanceof Reference ? renamed((Reference) item, oldName, newName) : item);
            }
        }
    }

    private static Reference renamed(Reference reference, String oldName, String newName)
    {
        String name = reference.getElementName();
        return name.equals(oldName) || isUnder(name, oldName) ? new Reference(newName + name.substring(oldName.length())) : reference;
    }

    private static void checkNoInstances(State state, String name) throws ConfigException
    {
        for (Iterator it = state.elements.values().iterator(); it.hasNext();)
        {
            if (name.equals(((Element) it.next()).getSuperElementName()))
            {
                throw new ConfigException("Template " + name + " has instances");
            }
        }
    }

    private static void moveKeys(Map map, String oldName, String newName)
    {
        for (Iterator it = new ArrayList(map.keySet()).iterator(); it.hasNext();)
        {
            String key = (String) it.next();
            if (key.equals(oldName) || isUnder(key, oldName))
            {
                map.put(newName + key.substring(oldName.length()), map.remove(key));
            }
        }
    }

    private static void createFolders(State state, String folder, List notices) throws ConfigException
    {
        if (state.folders.contains(folder))
        {
            return;
        }
        if (state.elements.containsKey(folder))
        {
            throw new ConfigException("An element is named " + folder);
        }
        createFolders(state, parentOf(folder), notices);
        state.folders.add(folder);
        notices.add(new Notices.FolderCreated(folder));
    }

    private static void removeUnder(java.util.Collection names, String folder)
    {
        for (Iterator it = names.iterator(); it.hasNext();)
        {
            String name = (String) it.next();
            if (name.equals(folder) || isUnder(name, folder))
            {
                it.remove();
            }
        }
    }

    static String normalize(String path)
    {
        return new EntityName(path).getName();
    }

    static String parentOf(String name)
    {
        return new EntityName(name).getParentEntity().getName();
    }

    static boolean isUnder(String name, String folder)
    {
        return folder.equals("/") ? !name.equals("/") : name.startsWith(folder + "/");
    }

    synchronized void addListener(IDirectoryChangeListener listener)
    {
        m_listeners.add(listener);
    }

    synchronized void removeListener(IDirectoryChangeListener listener)
    {
        m_listeners.remove(listener);
    }

    private static final class State implements Serializable
    {
        private static final long serialVersionUID = 1L;

        final TreeMap elements = new TreeMap();
        final TreeSet folders = new TreeSet();
        final HashMap meta = new HashMap();
        final HashMap blobs = new HashMap();
        final HashMap deletedInInstance = new HashMap();

        State()
        {
            folders.add("/");
        }

        State copy() throws ConfigException
        {
            try
            {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ObjectOutputStream out = new ObjectOutputStream(bytes))
                {
                    out.writeObject(this);
                }
                try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
                {
                    return (State) in.readObject();
                }
            }
            catch (IOException | ClassNotFoundException e)
            {
                throw new ConfigException("Cannot copy the directory state", e);
            }
        }
    }
}
