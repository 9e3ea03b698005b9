/*
 * Serves configuration elements and config types from a directory service, and writes their edits
 * back as directory operations. Element objects report their life cycle through the element
 * callbacks. These keep three structures in step: the weak cache by name, m_unstored (which holds
 * pending elements strongly) and m_replaced (old directory names to delete). Store, remove, rename
 * and folder calls first build a list of DirectoryOperation objects, send it through execute(),
 * and only after the transaction succeeds update the cached objects in a Runnable. Shared state is
 * guarded by synchronizing on this, while the directory transaction itself runs outside that lock.
 * Directory change events go through dispatch() to the registrations that cover the changed name.
 */
package com.bradetec.mx.config.impl;

import com.bradetec.mf.common.IDirectoryChangeListener;
import com.bradetec.mf.common.IDirectoryFileSystemService;
import com.bradetec.mf.common.config.ConfigException;
import com.bradetec.mf.common.config.IBasicElement;
import com.bradetec.mf.common.config.IBlob;
import com.bradetec.mf.common.config.IElementChange;
import com.bradetec.mf.common.config.INamingNotification;
import com.bradetec.mf.common.config.MergeUtil;
import com.bradetec.mf.common.config.impl.Identity;
import com.bradetec.mf.common.config.query.FromElementType;
import com.bradetec.mf.common.config.query.FromFolder;
import com.bradetec.mf.common.config.query.Query;
import com.bradetec.mf.common.dirconfig.DirectoryOperation;
import com.bradetec.mf.common.dirconfig.IDirElement;
import com.bradetec.mx.config.ConfigChange;
import com.bradetec.mx.config.ConfigServiceException;
import com.bradetec.mx.config.ConfigServiceRuntimeException;
import com.bradetec.mx.config.IConfigBean;
import com.bradetec.mx.config.IConfigBeanFile;
import com.bradetec.mx.config.IConfigChangeFilter;
import com.bradetec.mx.config.IConfigChangeListener;
import com.bradetec.mx.config.IConfigElement;
import com.bradetec.mx.config.IConfigPath;
import com.bradetec.mx.config.IConfigServer;
import com.bradetec.mx.config.IConfigType;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The configuration server over a directory service. Every change is sent to the directory at
 * once, as a transaction of its own; TxnConfigServer gathers them until commit.
 * <p>
 * Elements are kept in a weak cache by name, so that one name gives one object while it is in
 * use; new and changed elements are also held until they are stored or removed, so that a
 * reference by name to one of them still finds it. A config type is kept in the directory as the
 * element CONFIG_TYPES_FOLDER/name/version. Listeners hear the changes that the directory reports
 * for their path and below.
 */
public class ConfigServer implements IConfigServer, IDirectoryChangeListener
{
    /**
     * Static and mutable, so it switches debugPrintln output for every server in the JVM at once.
     */
    public static boolean DEBUG = false;

    /** The folder of the config types, held as CONFIG_TYPES_FOLDER/name/version. */
    public static final String CONFIG_TYPES_FOLDER = "/mx/configTypes";

    /** The element type of the elements that hold config types. */
    public static final String CONFIG_TYPE_ELEMENT_TYPE = "MX_CONFIG_TYPE";

    /**
     * The constructor rejects null here, so this is never null.
     */
    protected final IDirectoryFileSystemService m_ds;

    /**
     * When false, checkWriteable() makes every store, remove, folder, rename and meta-attribute
     * write throw before any operation is built.
     */
    protected final boolean m_allowUpdates;

    /**
     * When false, listeners can still be registered, but this server never subscribes to the
     * directory, so they hear nothing.
     */
    protected final boolean m_receiveChangeNotifications;

    /**
     * Keyed by element name with a null version. Weak references mean an element that is no longer
     * used and is not in m_unstored can be collected and loaded again later.
     */
    protected final Cache m_cache = new Cache();

    /**
     * Keyed by the full type path together with the version. This is a separate key space from the
     * element cache.
     */
    protected final Cache m_typeCache = new Cache();

    protected final ArrayList m_registrations = new ArrayList();

    /**
     * Set while this server is a directory change listener. It makes sure the server subscribes
     * once and unsubscribes when the last registration goes.
     */
    protected boolean m_subscribed = false;

    /** Unshared elements, which are stored anew under the directory name they had. */
    protected final HashMap m_replaced = new HashMap();

    /** The new and changed elements, until they are stored or removed. */
    protected final HashSet m_unstored = new HashSet();

    /**
     * Change notifications are on by default.
     */
    public ConfigServer(IDirectoryFileSystemService ds, boolean allowUpdates) throws ConfigServiceException
    {
        this(ds, allowUpdates, true);
    }

    public ConfigServer(IDirectoryFileSystemService ds, boolean allowUpdates, boolean receiveChangeNotifications)
        throws ConfigServiceException
    {
        if (ds == null)
        {
            throw new ConfigServiceException("cs-init-ds-is-null");
        }
        m_ds = ds;
        m_allowUpdates = allowUpdates;
        m_receiveChangeNotifications = receiveChangeNotifications;
    }

    /**
     * @return true for the type of an element of a config type, false for a plain element
     */
    static boolean isBeanType(String type)
    {
        // Example: a null type or IDENTITY_ELEMENT_TYPE_STRING gives false (a plain element); any
        // other type string gives true (a bean).
        return type != null && !ConfigElementImpl.IDENTITY_ELEMENT_TYPE_STRING.equals(type);
    }

    //*****************************************************
    // Element callbacks

    protected synchronized void elementCreated(ConfigElementImpl element) throws ConfigServiceException
    {
        // The lookup comes first because lookup() removes a key whose object has been collected,
        // so add() does not throw on a stale entry. add() still throws if a live element already
        // holds the name.
        m_cache.lookup(element.getName(), null);
        m_cache.add(element.getName(), null, element);
        element.setDirectoryElementName(element.getName());
        // Holding the new element strongly keeps it in the weak cache until it is stored or
        // removed, so a lookup by name still finds it.
        m_unstored.add(element);
    }

    protected synchronized void elementLoaded(ConfigElementImpl element) throws ConfigServiceException
    {
        // A loaded element is not put in m_unstored, so it stays cached only while something else
        // still uses it.
        m_cache.lookup(element.getName(), null);
        m_cache.add(element.getName(), null, element);
        element.setDirectoryElementName(element.getName());
    }

    protected void elementRefreshed(ConfigElementImpl element) throws ConfigServiceException
    {
        debugPrintln("refreshed " + element.getName());
    }

    protected synchronized void elementRemoved(ConfigElementImpl element) throws ConfigServiceException
    {
        m_cache.remove(element.getName(), null);
        m_unstored.remove(element);
        // REMOVED_STATE makes loadLocalConfigElement() return null for this object, even if
        // another reference to it still exists.
        element.setState(ConfigElementImpl.REMOVED_STATE);
    }

    protected synchronized void elementModified(ConfigElementImpl element) throws ConfigServiceException
    {
        // Only an unmodified element becomes modified. A NEW element keeps its state, so it is
        // still written in full.
        if (element.getState() == ConfigElementImpl.UNMODIFIED_STATE)
        {
            element.setState(ConfigElementImpl.MODIFIED_STATE);
        }
        // This keeps the edited element reachable until it is stored, even if the caller drops it.
        m_unstored.add(element);
    }

    /**
     * A stored element keeps its directory name until it is stored under the new one.
     */
    protected synchronized void elementRenamed(String oldName, String newName, ConfigElementImpl element)
        throws ConfigServiceException
    {
        // The new name is added before the old one is removed. If a live element already holds the
        // new name, add() throws and the old entry stays as it was.
        m_cache.lookup(newName, null);
        m_cache.add(newName, null, element);
        m_cache.remove(oldName, null);
        // A new element has no directory entry yet, so its directory name follows its name. A
        // stored one keeps its old directory name, and addStoreOperations compares the two to emit
        // a rename.
        if (element.isNew())
        {
            element.setDirectoryElementName(newName);
        }
        element.setModified();
    }

    protected synchronized void refreshElement(ConfigElementImpl element) throws ConfigServiceException
    {
        // The directory element is read without forUpdate, under the directory name; for a renamed
        // element that has not been stored, this is still the old name. Afterwards the element
        // counts as unmodified and is released from m_unstored.
        element.refreshFromDSElement(getDirElement(element.getDirectoryElementName(), false));
        element.setState(ConfigElementImpl.UNMODIFIED_STATE);
        m_unstored.remove(element);
    }

    /**
     * Takes the prototype's attributes into the instance, which is then stored anew as a plain
     * element.
     */
    protected synchronized void unshareConfigElement(ConfigElementImpl element) throws ConfigServiceException
    {
        ConfigElementImpl prototype = (ConfigElementImpl) element.getPrototype();
        // Only the attributes the element lacks are taken from the prototype, so the element's own
        // values win. Each value passes through toInner and copyValue before put().
        for (Iterator it = prototype.getAttributeNames().iterator(); it.hasNext();)
        {
            String name = (String) it.next();
            if (!element._keySet().contains(name))
            {
                element.put(name, AttributeMapImpl.copyValue(AttributeMapImpl.toInner(prototype.getAttribute(name), this)), false);
            }
        }
        // Entries holding RemovedAttribute are taken out, because after unsharing no prototype is
        // left behind the element.
        for (Iterator it = element._keySet().iterator(); it.hasNext();)
        {
            Object name = it.next();
            if (element._get(name) instanceof RemovedAttribute)
            {
                element._remove(name);
            }
        }
        element.m_configPrototype = null;
        // A stored element's current directory name is remembered. The next store deletes that
        // entry first and then writes the element as a new one.
        if (!element.isNew())
        {
            m_replaced.put(element, element.getDirectoryElementName());
        }
        // NEW_STATE makes the next store write the whole element rather than an update.
        element.setState(ConfigElementImpl.NEW_STATE);
        m_unstored.add(element);
    }

    public void debugPrintln(String message)
    {
        if (DEBUG)
        {
            System.out.println("ConfigServer: " + message);
        }
    }

    public IBlob getBlob(String name) throws ConfigServiceException
    {
        try
        {
            // A ConfigException from the directory is rethrown as ConfigServiceException by
            // directoryFailed(), as the other directory reads here do.
            return m_ds.getBlob(name);
        }
        catch (ConfigException e)
        {
            throw directoryFailed(e);
        }
    }

    /**
     * @return a writable copy of the directory element, or null
     */
    public IDirElement loadDirElement(String name) throws ConfigServiceException
    {
        // forUpdate is true, so callers such as filtered() may change the returned element and
        // call doneUpdate() on it.
        return getDirElement(name, true);
    }

    protected IDirElement getDirElement(String name, boolean forUpdate) throws ConfigServiceException
    {
        try
        {
            return m_ds.getElement(name, forUpdate);
        }
        catch (ConfigException e)
        {
            throw directoryFailed(e);
        }
    }

    protected ConfigServiceException directoryFailed(Exception e)
    {
        // The directory's message goes in as the message argument, and the original exception is
        // kept as the cause.
        return new ConfigServiceException("cs-directory-failed", new Object[] {e.getMessage()}, e);
    }

    /**
     * Sends the operations to the directory as one transaction, then runs onCommit.
     */
    protected void execute(ArrayList operations, Runnable onCommit) throws ConfigServiceException
    {
        // With no operations the directory is not called, but onCommit still runs. Example:
        // removing only never-stored elements produces no operations.
        if (!operations.isEmpty())
        {
            try
            {
                // All operations go in one transaction. If it fails, the exception is thrown
                // before onCommit, so the cached objects stay unchanged.
                m_ds.executeTransaction((DirectoryOperation[]) operations.toArray(new DirectoryOperation[operations.size()]));
            }
            catch (ConfigException e)
            {
                throw new ConfigServiceException("cs-transaction-failed", new Object[] {e.getMessage()}, e);
            }
        }
        if (onCommit != null)
        {
            onCommit.run();
        }
    }

    protected void checkWriteable() throws ConfigServiceException
    {
        if (!m_allowUpdates)
        {
            throw new ConfigServiceException("cs-not-writeable");
        }
    }

    //*****************************************************
    // IConfigServer

    public boolean isWriteable()
    {
        return m_allowUpdates;
    }

    /**
     * Each call here commits on its own, so there is no transaction to be open.
     */
    public boolean isTransacted()
    {
        return false;
    }

    public void storeConfigElement(IConfigElement element) throws ConfigServiceException
    {
        storeConfigElements(new IConfigElement[] {element}, null);
    }

    /**
     * @param attributeFilter for elements that are already stored, the only top-level attributes
     *            to save; null for all
     */
    public void storeConfigElements(IConfigElement[] elements, String[] attributeFilter) throws ConfigServiceException
    {
        checkWriteable();
        final ArrayList stored = new ArrayList();
        ArrayList operations = new ArrayList();
        // Operations are collected under the lock, but execute() runs after the lock is released,
        // so the directory call does not block other synchronized callers.
        synchronized (this)
        {
            for (int i = 0; i < elements.length; i++)
            {
                ConfigElementImpl element = (ConfigElementImpl) elements[i];
                // Throwing here abandons the whole batch, so none of the operations gathered so
                // far are sent.
                if (element.isRemoved())
                {
                    throw new ConfigServiceException("cs-store-removed-element", new Object[] {element.getName()});
                }
                addStoreOperations(element, attributeFilter, operations);
                stored.add(element);
            }
        }
        // elementsStored() runs only after the transaction succeeds, so a failed store leaves the
        // states and m_unstored as they were.
        execute(operations, new Runnable()
        {
            public void run()
            {
                elementsStored(stored);
            }
        });
    }

    private void addStoreOperations(ConfigElementImpl element, String[] attributeFilter, ArrayList operations)
        throws ConfigServiceException
    {
        String dirName = element.getDirectoryElementName();
        // A replaced element's old entry is deleted in the same transaction, before the store
        // below writes the element again.
        if (m_replaced.containsKey(element))
        {
            operations.add(DirectoryOperation.deleteElement((String) m_replaced.get(element)));
        }
        if (element.isModified())
        {
            // A rename is needed when a stored element's name differs from its directory name. The
            // rename operation is added before the store, so the store lands on the new name.
            boolean renamed = !element.isNew() && !element.getName().equals(dirName);
            IBasicElement done = element.doneUpdate();
            if (renamed)
            {
                operations.add(DirectoryOperation.rename(dirName, element.getName()));
            }
            // The filter applies only to elements that are already stored. New elements are always
            // written whole.
            if (done != null && attributeFilter != null && !element.isNew())
            {
                done = filtered(dirName, (IDirElement) done, attributeFilter);
            }
            if (done != null)
            {
                operations.add(DirectoryOperation.storeElement(done));
            }
            // Only a ByteArrayInputStream blob is written. It is reset to its mark before reading
            // and reset again afterwards, so the same stream can be read again by a later store.
            if (element.m_blob instanceof ByteArrayInputStream)
            {
                ByteArrayInputStream blob = (ByteArrayInputStream) element.m_blob;
                blob.reset();
                operations.add(DirectoryOperation.setBlob(element.getName(), blob.readAllBytes()));
                blob.reset();
            }
        }
        // Meta attributes are checked apart from isModified(), so a change to meta attributes
        // alone still produces an operation.
        if (element.isMetaAttributesModified())
        {
            operations.add(DirectoryOperation.setMetaAttributes(element.getName(), element.m_metaAttributes));
        }
    }

    /**
     * The stored element with only the filtered attributes taken from the updated one.
     */
    private IBasicElement filtered(String dirName, IDirElement updated, String[] attributeFilter) throws ConfigServiceException
    {
        // Starts from the stored copy and takes over only the listed attributes. Example: with
        // filter {"a"}, updated a=2, and stored a=1, b=5, the result is a=2, b=5, even if the
        // updated element no longer has b. A listed attribute missing from the update is deleted,
        // and equal values are left untouched.
        IDirElement stored = loadDirElement(dirName);
        try
        {
            ((Identity) stored.getIdentity()).setName(updated.getIdentity().getName());
            for (int i = 0; i < attributeFilter.length; i++)
            {
                Object value = updated.getAttributes().getAttribute(attributeFilter[i]);
                if (value == null)
                {
                    stored.getAttributes().deleteAttribute(attributeFilter[i]);
                }
                else if (!MergeUtil.equalValues(value, stored.getAttributes().getAttribute(attributeFilter[i])))
                {
                    MergeUtil.copyAttribute(attributeFilter[i], value, stored.getAttributes());
                }
            }
            return stored.doneUpdate();
        }
        catch (ConfigException e)
        {
            throw directoryFailed(e);
        }
    }

    /**
     * Called after commit. This brings each element in line with the directory and releases it
     * from m_unstored and m_replaced, so afterwards only the weak cache holds it.
     */
    protected synchronized void elementsStored(ArrayList elements)
    {
        for (Iterator it = elements.iterator(); it.hasNext();)
        {
            ConfigElementImpl element = (ConfigElementImpl) it.next();
            element.setState(ConfigElementImpl.UNMODIFIED_STATE);
            element.setDirectoryElementName(element.getName());
            element.m_metaChanged = false;
            m_replaced.remove(element);
            m_unstored.remove(element);
        }
    }

    public synchronized IConfigElement loadConfigElement(String path) throws ConfigServiceException
    {
        // The cache is checked first, so while an element is in use one name gives one object. A
        // removed cached element yields null here, so the directory is asked instead.
        IConfigElement cached = loadLocalConfigElement(path);
        if (cached != null)
        {
            return cached;
        }
        IDirElement dirElement = getDirElement(path, false);
        return dirElement == null ? null : newElement(dirElement);
    }

    private IConfigElement newElement(IDirElement dirElement) throws ConfigServiceException
    {
        // Templates are checked before the type, so a template of a bean type becomes a prototype,
        // not a bean.
        if (dirElement.isTemplate())
        {
            return new ConfigElementPrototype(dirElement, this);
        }
        if (isBeanType(dirElement.getIdentity().getType()))
        {
            return new ConfigBeanImpl(dirElement, this);
        }
        return new ConfigElementImpl(dirElement, this);
    }

    public synchronized IConfigElement loadLocalConfigElement(String path) throws ConfigServiceException
    {
        IConfigElement cached = (IConfigElement) m_cache.lookup(path, null);
        return cached == null || cached.isRemoved() ? null : cached;
    }

    public synchronized Set loadConfigElements(Query query) throws ConfigServiceException
    {
        HashSet elements = new HashSet();
        IDirElement[] dirElements = getDirElements(query);
        for (int i = 0; i < dirElements.length; i++)
        {
            IConfigElement element = loadLocalConfigElement(dirElements[i].getIdentity().getName());
            // An element already cached is preferred over a new object built from the query
            // result.
            elements.add(element != null ? element : newElement(dirElements[i]));
        }
        return elements;
    }

    /**
     * @param relativePath the folder whose elements are loaded; null for all elements
     */
    public Set loadConfigElements(String relativePath) throws ConfigServiceException
    {
        return loadConfigElements(relativePath == null ? null : new Query().setFrom(new FromFolder(relativePath)));
    }

    /**
     * @return the names of the elements that the query finds
     */
    public Set listConfigElements(Query query) throws ConfigServiceException
    {
        HashSet names = new HashSet();
        IDirElement[] dirElements = getDirElements(query);
        for (int i = 0; i < dirElements.length; i++)
        {
            names.add(dirElements[i].getIdentity().getName());
        }
        return names;
    }

    private IDirElement[] getDirElements(Query query) throws ConfigServiceException
    {
        try
        {
            return m_ds.getElements(query, false);
        }
        catch (ConfigException e)
        {
            throw directoryFailed(e);
        }
    }

    public synchronized IConfigType loadConfigType(String name, String version) throws ConfigServiceException
    {
        // Example: name "Broker" and version "1.0" give the path "/mx/configTypes/Broker/1.0".
        String path = CONFIG_TYPES_FOLDER + "/" + name + "/" + version;
        IConfigType type = (IConfigType) m_typeCache.lookup(path, version);
        if (type != null)
        {
            return type;
        }
        // The directory element is read with forUpdate true, as loadDirElement() does.
        IDirElement dirElement = getDirElement(path, true);
        if (dirElement == null)
        {
            return null;
        }
        try
        {
            type = new ConfigTypeImpl(name, version, dirElement.getAttributes(), this);
        }
        catch (ConfigServiceRuntimeException e)
        {
            // A runtime failure while building the type is turned into a checked exception that
            // names the type and version.
            throw new ConfigServiceException("cs-load-type-failed", new Object[] {name, version}, e);
        }
        // The method is synchronized and the lookup above has already cleared any stale entry, so
        // add() finds no live entry for this path.
        m_typeCache.add(path, version, type);
        return type;
    }

    /**
     * @param query null for all config types
     */
    public Set loadConfigTypes(Query query) throws ConfigServiceException
    {
        HashSet types = new HashSet();
        // With no query given, every element of type MX_CONFIG_TYPE is fetched.
        IDirElement[] dirElements = getDirElements(query != null ? query
            : new Query().setFrom(new FromElementType(CONFIG_TYPE_ELEMENT_TYPE)));
        for (int i = 0; i < dirElements.length; i++)
        {
            String name = dirElements[i].getIdentity().getName();
            if (CONFIG_TYPE_ELEMENT_TYPE.equals(dirElements[i].getIdentity().getType())
                && name.startsWith(CONFIG_TYPES_FOLDER + "/"))
            {
                // Example: "/mx/configTypes/Broker/1.0" becomes "Broker/1.0", which splits into
                // name "Broker" and version "1.0".
                String[] parts = name.substring(CONFIG_TYPES_FOLDER.length() + 1).split("/");
                IConfigType type = loadConfigType(parts[0], parts[1]);
                if (type != null)
                {
                    types.add(type);
                }
            }
        }
        return types;
    }

    public void removeConfigElement(String path) throws ConfigServiceException
    {
        removeConfigElements(new String[] {path});
    }

    /**
     * An element that was never stored is only dropped.
     */
    public void removeConfigElements(final String[] paths) throws ConfigServiceException
    {
        checkWriteable();
        ArrayList operations = new ArrayList();
        synchronized (this)
        {
            for (int i = 0; i < paths.length; i++)
            {
                ConfigElementImpl cached = (ConfigElementImpl) m_cache.lookup(paths[i], null);
                // An element that was never stored and has no old directory entry is only dropped
                // in memory, and no operation is added for it.
                if (cached != null && cached.isNew() && !m_replaced.containsKey(cached))
                {
                    elementRemoved(cached);
                    continue;
                }
                // The name to delete is, in order of preference: the old name kept in m_replaced,
                // the cached element's directory name, or the path as given when nothing is
                // cached.
                operations.add(DirectoryOperation.deleteElement(cached == null ? paths[i]
                    : m_replaced.containsKey(cached) ? (String) m_replaced.get(cached) : cached.getDirectoryElementName()));
            }
        }
        execute(operations, new Runnable()
        {
            public void run()
            {
                // With folders false, only elements whose name equals one of the paths are marked
                // deleted, not elements under them.
                dropCached(Arrays.asList(paths), false);
            }
        });
    }

    /**
     * Marks the cached elements with the names, or under them as folders, deleted.
     */
    protected synchronized void dropCached(Collection names, boolean folders)
    {
        for (Iterator it = names.iterator(); it.hasNext();)
        {
            String name = (String) it.next();
            // The cache returns elements at the name and under it, so the test below narrows the
            // result to the exact name unless folders is set.
            Object[] cached = m_cache.lookup(name);
            for (int i = 0; i < cached.length; i++)
            {
                ConfigElementImpl element = (ConfigElementImpl) cached[i];
                if (element != null && (name.equals(element.getName()) || folders && isUnder(element.getName(), name)))
                {
                    m_cache.remove(element.getName(), null);
                    m_replaced.remove(element);
                    m_unstored.remove(element);
                    element.setState(ConfigElementImpl.DELETED_STATE);
                }
            }
        }
    }

    static boolean isUnder(String name, String folder)
    {
        // The trailing slash stops prefix mismatches. Example: isUnder("/a/b/c", "/a/b") is true,
        // but isUnder("/a/bc", "/a/b") is false. A name equal to the folder is not under it, which
        // is why callers also test equals().
        return folder.equals("/") || name.startsWith(folder.endsWith("/") ? folder : folder + "/");
    }

    public IConfigElement createConfigElement(String name) throws ConfigServiceException
    {
        return new ConfigElementImpl(name, this);
    }

    public IConfigBean createConfigBean(String name, String type, String version) throws ConfigServiceException
    {
        // A bean can only be created for a type that loadConfigType() finds.
        if (loadConfigType(type, version) == null)
        {
            throw new ConfigServiceException("cs-type-not-found", new Object[] {type, version});
        }
        return new ConfigBeanImpl(name, type, version, this);
    }

    /**
     * @param isComplex true to mark the bean as one that stands for a folder, with the
     *            meta-attribute IS_COMPLEX
     */
    public IConfigBean createConfigBean(String name, String type, String version, boolean isComplex)
        throws ConfigServiceException
    {
        IConfigBean bean = createConfigBean(name, type, version);
        if (isComplex)
        {
            HashMap meta = new HashMap();
            meta.put(IS_COMPLEX, Boolean.TRUE);
            bean.setMetaAttributes(meta);
        }
        return bean;
    }

    public IConfigBeanFile createConfigBeanFile(String path, String archivePath) throws ConfigServiceException
    {
        // This is not supported by this server and always throws.
        throw new ConfigServiceException("cs-not-supported", new Object[] {"createConfigBeanFile"});
    }

    public Collection parseConfigTypes(String content, String archivePath) throws ConfigServiceException
    {
        throw new ConfigServiceException("cs-not-supported", new Object[] {"parseConfigTypes"});
    }

    public IConfigBean parseConfigBean(String content) throws ConfigServiceException
    {
        throw new ConfigServiceException("cs-not-supported", new Object[] {"parseConfigBean"});
    }

    public String exportConfigBean(String path) throws ConfigServiceException
    {
        IConfigElement element = loadConfigElement(path);
        if (element == null)
        {
            throw new ConfigServiceException("cs-element-not-found", new Object[] {path});
        }
        return element.toXML();
    }

    public String exportConfigBean(IConfigBean bean) throws ConfigServiceException
    {
        return bean.toXML();
    }

    public String exportContainerBootConfiguration(IConfigElement configElement, String containerName)
        throws ConfigServiceException
    {
        throw new ConfigServiceException("cs-not-supported", new Object[] {"exportContainerBootConfiguration"});
    }

    public String exportDSBootConfiguration(IConfigElement configElement) throws ConfigServiceException
    {
        throw new ConfigServiceException("cs-not-supported", new Object[] {"exportDSBootConfiguration"});
    }

    public boolean pathExists(String path)
    {
        try
        {
            // A directory failure is logged and reported as false, which is the same result as a
            // missing path.
            return m_ds.exists(path);
        }
        catch (ConfigException e)
        {
            debugPrintln("pathExists " + path + ": " + e.getMessage());
            return false;
        }
    }

    public void createPath(String path) throws ConfigServiceException
    {
        createPath(path, true);
    }

    /**
     * Creates the folder of the path unless the path exists.
     */
    public void createPath(String path, boolean createParents) throws ConfigServiceException
    {
        // Only a path that does not exist is created, so calling this on an existing path does
        // nothing.
        if (!pathExists(path))
        {
            createFolder(path, null, createParents);
        }
    }

    public void createFolder(String path) throws ConfigServiceException
    {
        createFolder(path, null, false);
    }

    public void createFolder(String path, Map attrs, boolean createParents) throws ConfigServiceException
    {
        checkWriteable();
        ArrayList operations = new ArrayList();
        operations.add(DirectoryOperation.createFolder(path, attrs, createParents));
        // No onCommit is passed, because creating a folder changes no cached element.
        execute(operations, null);
    }

    /**
     * Deletes the folder with all the folders and elements in it.
     */
    public void deleteFolder(final String path) throws ConfigServiceException
    {
        checkWriteable();
        ArrayList operations = new ArrayList();
        operations.add(DirectoryOperation.deleteFolder(path));
        execute(operations, new Runnable()
        {
            public void run()
            {
                // folders is true, so every cached element under the deleted folder is marked
                // deleted as well.
                dropCached(Arrays.asList(new String[] {path}), true);
            }
        });
    }

    /**
     * Renames a folder or an element; the cached elements at or under the old name take the new
     * one, and the references to them in the cached elements follow, as they do in the directory.
     */
    public void rename(final String oldPath, final String newPath) throws ConfigServiceException
    {
        checkWriteable();
        ArrayList operations = new ArrayList();
        operations.add(DirectoryOperation.rename(oldPath, newPath));
        execute(operations, new Runnable()
        {
            public void run()
            {
                renameCached(oldPath, newPath);
            }
        });
    }

    protected synchronized void renameCached(String oldPath, String newPath)
    {
        // This runs after the directory rename, so the directory already holds the new names.
        Object[] cached = m_cache.lookup(oldPath);
        for (int i = 0; i < cached.length; i++)
        {
            ConfigElementImpl element = (ConfigElementImpl) cached[i];
            if (element == null || !(element.getName().equals(oldPath) || isUnder(element.getName(), oldPath)))
            {
                continue;
            }
            String oldName = element.getName();
            try
            {
                // If the element's rename fails, the failure is logged and the loop goes on with
                // the next element.
                element.rename(oldPath, newPath);
                m_cache.remove(oldName, null);
                // The stale entry under the new name is cleared first so add() does not throw on
                // it.
                m_cache.lookup(element.getName(), null);
                m_cache.add(element.getName(), null, element);
            }
            catch (ConfigServiceException e)
            {
                debugPrintln("rename of cached " + oldName + ": " + e.getMessage());
            }
            // The directory name takes the element's current name because the directory entry has
            // already been renamed.
            element.setDirectoryElementName(element.getName());
        }
        // After renaming, every live cached object rewrites its references to the old path.
        for (Iterator it = m_cache.getObjects().iterator(); it.hasNext();)
        {
            ((AttributeMapImpl) it.next()).renameReferences(oldPath, newPath);
        }
    }

    public Map getMetaAttributes(String path) throws ConfigServiceException
    {
        try
        {
            HashMap attributes = m_ds.getMetaAttributes(path);
            // A null answer from the directory becomes an empty map, so callers never get null.
            return attributes == null ? new HashMap() : attributes;
        }
        catch (ConfigException e)
        {
            throw directoryFailed(e);
        }
    }

    public void setMetaAttributes(String path, Map attributes) throws ConfigServiceException
    {
        checkWriteable();
        ArrayList operations = new ArrayList();
        operations.add(DirectoryOperation.setMetaAttributes(path, attributes));
        execute(operations, null);
    }

    public Set list(String path) throws ConfigServiceException
    {
        // listFolders() returns a new HashSet, so adding the element names to it does not touch
        // directory data.
        Set names = listFolders(path);
        names.addAll(listConfigElements(path));
        return names;
    }

    public Set listFolders(String path) throws ConfigServiceException
    {
        try
        {
            return new HashSet(Arrays.asList(m_ds.listFolders(path)));
        }
        catch (ConfigException e)
        {
            throw directoryFailed(e);
        }
    }

    public Set listConfigElements(String path) throws ConfigServiceException
    {
        try
        {
            return new HashSet(Arrays.asList(m_ds.listElements(path)));
        }
        catch (ConfigException e)
        {
            throw directoryFailed(e);
        }
    }

    /**
     * Every change is written at once, so there is nothing to commit.
     */
    public void commit() throws ConfigServiceException
    {
        // commit() and rollback() only call flush(), which is empty. Changes are already written,
        // so rollback() cannot undo them.
        flush();
    }

    public void rollback() throws ConfigServiceException
    {
        flush();
    }

    public void flush() throws ConfigServiceException
    {
    }

    public IConfigServer subtransaction() throws ConfigServiceException
    {
        // The new server has its own caches, so the same name can give different objects on this
        // server and on the returned one.
        return connect();
    }

    public IConfigServer connect() throws ConfigServiceException
    {
        // The same directory and settings are passed on, but none of this server's cache,
        // m_unstored or registrations.
        return new ConfigServer(m_ds, m_allowUpdates, m_receiveChangeNotifications);
    }

    public IConfigServer connectTransacted() throws ConfigServiceException
    {
        return new TxnConfigServer(m_ds);
    }

    public synchronized void addConfigChangeListener(String path, IConfigChangeListener listener, IConfigChangeFilter filter,
        Object transferObject)
    {
        m_registrations.add(new Registration(path, listener, filter, transferObject));
        // The server subscribes only when the first registration arrives and notifications are
        // enabled.
        if (m_receiveChangeNotifications && !m_subscribed)
        {
            m_ds.addChangeListener(this);
            m_subscribed = true;
        }
    }

    public synchronized void removeConfigChangeListener(String path, IConfigChangeListener listener, IConfigChangeFilter filter,
        Object transferObject) throws ConfigServiceException
    {
        // A registration is matched through Registration.equals: the same path text, the same
        // listener and filter objects, and an equal handback.
        m_registrations.remove(new Registration(path, listener, filter, transferObject));
        unsubscribeIfIdle();
    }

    public synchronized void removeConfigChangeListener(String path, IConfigChangeListener listener) throws ConfigServiceException
    {
        for (Iterator it = m_registrations.iterator(); it.hasNext();)
        {
            Registration registration = (Registration) it.next();
            // String.valueOf turns null into "null", so a null path matches only a registration
            // with a null path. Every registration of the listener at that path is removed,
            // whatever its filter.
            if (registration.m_listener == listener && String.valueOf(path).equals(String.valueOf(registration.m_path)))
            {
                it.remove();
            }
        }
        unsubscribeIfIdle();
    }

    private void unsubscribeIfIdle()
    {
        // This is called only from synchronized methods, so m_subscribed and m_registrations are
        // read under the lock.
        if (m_registrations.isEmpty() && m_subscribed)
        {
            m_ds.removeChangeListener(this);
            m_subscribed = false;
        }
    }

    /**
     * Logical and storage paths are the same in this directory.
     */
    public String storageToLogical(String storagePath) throws ConfigServiceException
    {
        return storagePath;
    }

    public String logicalToStorage(String logicalPath) throws ConfigServiceException
    {
        return logicalPath;
    }

    /**
     * @return the names of the elements that the element's references refer to
     */
    public IConfigPath[] getReferences(String path) throws ConfigServiceException
    {
        IConfigElement element = loadConfigElement(path);
        if (element == null)
        {
            return new IConfigPath[0];
        }
        HashSet referenced = new HashSet();
        ((AttributeMapImpl) element).getSubElements(referenced);
        IConfigPath[] references = new IConfigPath[referenced.size()];
        int i = 0;
        for (Iterator it = referenced.iterator(); it.hasNext();)
        {
            references[i++] = new ConfigPathImpl(((IConfigElement) it.next()).getName());
        }
        return references;
    }

    public void close() throws ConfigServiceException
    {
        flush();
    }

    //*****************************************************
    // Directory notifications

    public void elementChanged(IElementChange change)
    {
        // Unlike namingChanged(), nothing is caught here, so a failure while building the change
        // goes back to the directory's caller.
        dispatch(new ConfigChange(change, null));
    }

    public void namingChanged(INamingNotification notification)
    {
        try
        {
            dispatch(new ConfigChange(notification, null));
        }
        catch (ConfigServiceException e)
        {
            debugPrintln("notification " + notification.getName() + ": " + e.getMessage());
        }
    }

    /**
     * Hands the change to each listener registered at its name or above, or at the new name of a
     * rename, that its filter lets through.
     */
    protected void dispatch(ConfigChange change)
    {
        ArrayList registrations;
        synchronized (this)
        {
            // The list is copied under the lock and the listeners run without it, so a listener
            // may add or remove registrations during dispatch.
            registrations = new ArrayList(m_registrations);
        }
        for (Iterator it = registrations.iterator(); it.hasNext();)
        {
            Registration registration = (Registration) it.next();
            // A rename reaches listeners that cover either the old name or the new one.
            if (!registration.covers(change.getName()) && !(change.getNewName() != null && registration.covers(change.getNewName())))
            {
                continue;
            }
            // Each listener gets its own ConfigChange carrying its handback, and its filter judges
            // that copy.
            ConfigChange handedBack = new ConfigChange(change, registration.m_handback);
            if (registration.m_filter != null && !registration.m_filter.isConfigChangeEnabled(handedBack))
            {
                continue;
            }
            deliver(registration.m_listener, handedBack);
        }
    }

    private static void deliver(IConfigChangeListener listener, ConfigChange change)
    {
        // Change types not listed here are ignored.
        switch (change.getChangeType())
        {
            case ConfigChange.ELEMENT_ADDED :
                listener.elementAdded(change);
                break;
            case ConfigChange.ELEMENT_UPDATED :
                listener.elementUpdated(change);
                break;
            case ConfigChange.ELEMENT_DELETED :
                listener.elementDeleted(change);
                break;
            case ConfigChange.ELEMENT_REPLACED :
                listener.elementReplaced(change);
                break;
            case ConfigChange.FOLDER_ADDED :
                listener.folderAdded(change);
                break;
            case ConfigChange.FOLDER_DELETED :
                listener.folderDeleted(change);
                break;
            case ConfigChange.RENAME :
                listener.rename(change);
                break;
            case ConfigChange.META_ATTRIBUTES_CHANGE :
                listener.metaAttributesChanged(change);
                break;
            default :
                break;
        }
    }

    private static final class Registration
    {
        final String m_path;
        final IConfigChangeListener m_listener;
        final IConfigChangeFilter m_filter;
        final Object m_handback;

        Registration(String path, IConfigChangeListener listener, IConfigChangeFilter filter, Object handback)
        {
            m_path = path;
            m_listener = listener;
            m_filter = filter;
            m_handback = handback;
        }

        boolean covers(String name)
        {
            // A null path covers every name. Otherwise a name is covered when it is the path
            // itself or lies under it.
            return m_path == null || m_path.equals(name) || isUnder(name, m_path);
        }

        public boolean equals(Object obj)
        {
            if (!(obj instanceof Registration))
            {
                return false;
            }
            Registration other = (Registration) obj;
            // Listener and filter are compared by identity and the handback by equals().
            // hashCode() uses only the path, which stays consistent with this.
            return String.valueOf(m_path).equals(String.valueOf(other.m_path)) && m_listener == other.m_listener
                && m_filter == other.m_filter
                && (m_handback == null ? other.m_handback == null : m_handback.equals(other.m_handback));
        }

        public int hashCode()
        {
            return String.valueOf(m_path).hashCode();
        }
    }
}
