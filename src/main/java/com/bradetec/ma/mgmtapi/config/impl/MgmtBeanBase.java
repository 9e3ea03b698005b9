package com.bradetec.ma.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mx.config.ConfigFactory;
import com.bradetec.mx.config.ConfigServiceException;
import com.bradetec.mx.config.IAttributeDescription;
import com.bradetec.mx.config.IAttributeList;
import com.bradetec.mx.config.IAttributeMap;
import com.bradetec.mx.config.IConfigBean;
import com.bradetec.mx.config.IConfigElement;
import com.bradetec.mx.config.IConfigServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * A management bean over one configuration element of a config type. Subclasses give the typed
 * accessors; createBean, loadBean, saveBean and deleteBean are the points where they add their
 * own layout and checks.
 */
public abstract class MgmtBeanBase extends MgmtBase implements IMgmtBeanBase
{
    private final MgmtBeanFactory m_factory;

    private IConfigBean m_configBean;

    private HashMap m_properties = new HashMap();

    /** True while save runs; isNewBean then tells whether the bean was new when the save began. */
    private boolean m_saving = false;

    private boolean m_newWhileSaving = false;

    /** True while deleteBean runs, so that a bean that hands itself back to the factory is removed. */
    private boolean m_deleting = false;

    public MgmtBeanBase(MgmtBeanFactory factory)
    {
        m_factory = factory;
    }

    /**
     * Creates the configuration element; the bean is new until it is saved.
     *
     * @param name the name of the element
     * @param type its config type
     * @param cVersion the config type version
     * @param pVersion the product version
     */
    public void createBean(String name, String type, String cVersion, String pVersion) throws MgmtException
    {
        createBean(name, type, cVersion, pVersion, false);
    }

    /**
     * @param isComplex passed on to IConfigServer.createConfigBean, which marks the element as
     *            one that stands for a folder
     */
    public void createBean(String name, String type, String cVersion, String pVersion, boolean isComplex) throws MgmtException
    {
        try
        {
            m_configBean = m_factory.getConfigServer().createConfigBean(name, type, cVersion, isComplex);
        }
        catch (ConfigServiceException e)
        {
            throw new MgmtException("Unable to create " + name + " of type " + type + ": " + e.getMessage(), e);
        }
        HashMap typeData = m_factory.getTypeProperties(type);
        m_properties = typeData == null ? new HashMap() : typeData;
        m_properties.put(TYPE_PROPERTY, type);
        m_properties.put(C_VERSION_PROPERTY, cVersion);
        m_properties.put(P_VERSION_PROPERTY, pVersion);
    }

    /**
     * Loads the stored element of the name.
     *
     * @throws MgmtException if there is no such element of the config type
     */
    public void loadBean(String name, String type) throws MgmtException
    {
        IConfigElement element;
        try
        {
            element = m_factory.getConfigServer().loadConfigElement(name);
        }
        catch (ConfigServiceException e)
        {
            throw new MgmtException("Unable to load " + name + ": " + e.getMessage(), e);
        }
        if (!(element instanceof IConfigBean) || ((IConfigBean) element).getConfigType() == null
            || !((IConfigBean) element).getConfigType().getName().equals(type))
        {
            throw new MgmtException("There is no " + type + " bean " + name);
        }
        loadBean((IConfigBean) element);
    }

    /**
     * Takes the element as this bean's.
     */
    public void loadBean(IConfigBean configBean)
    {
        m_configBean = configBean;
        HashMap typeData = m_factory.getTypeProperties(configBean.getConfigType().getName());
        m_properties = typeData == null ? new HashMap() : typeData;
    }

    /**
     * The factory's saveBean: runs saveBean, during which the bean counts as new if it was new
     * before.
     */
    public final void save() throws MgmtException
    {
        m_newWhileSaving = isNewBean();
        m_saving = true;
        try
        {
            saveBean();
        }
        catch (MgmtException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new MgmtException("Unable to save " + getConfigBeanName() + ": " + e.getMessage(), e);
        }
        finally
        {
            m_saving = false;
        }
    }

    /**
     * Stores the element, and with it each new or changed element that it refers to, and that
     * those refer to in turn, changed or not.
     */
    protected void saveBean() throws Exception
    {
        LinkedHashSet elements = new LinkedHashSet();
        elements.add(m_configBean);
        addReferences(m_configBean, elements, new HashSet(elements));
        m_factory.getConfigServer().storeConfigElements((IConfigElement[]) elements.toArray(new IConfigElement[elements.size()]), null);
    }

    /**
     * Adds the new and changed elements that the values in the map or list refer to, and those
     * beneath them; reached holds the elements already looked into.
     */
    private static void addReferences(Object container, LinkedHashSet elements, HashSet reached)
    {
        Iterator values;
        if (container instanceof IAttributeMap)
        {
            IAttributeMap map = (IAttributeMap) container;
            ArrayList list = new ArrayList();
            for (Iterator it = map.getAttributeNames().iterator(); it.hasNext();)
            {
                list.add(map.getAttribute((String) it.next()));
            }
            values = list.iterator();
        }
        else
        {
            values = ((IAttributeList) container).iterator();
        }
        while (values.hasNext())
        {
            Object value = values.next();
            if (value instanceof IConfigElement)
            {
                IConfigElement element = (IConfigElement) value;
                if (reached.add(element))
                {
                    if (element.isNew() || element.isModified() || element.isMetaAttributesModified())
                    {
                        elements.add(element);
                    }
                    addReferences(element, elements, reached);
                }
            }
            else if (value instanceof IAttributeMap || value instanceof IAttributeList)
            {
                addReferences(value, elements, reached);
            }
        }
    }

    /**
     * The factory's deleteBean: runs deleteBean. A bean whose deleteBean hands it back to the
     * factory is then removed.
     */
    public final void delete() throws MgmtException
    {
        if (m_deleting)
        {
            removeBean();
            return;
        }
        m_deleting = true;
        try
        {
            deleteBean();
        }
        catch (MgmtException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new MgmtException("Unable to delete " + getConfigBeanName() + ": " + e.getMessage(), e);
        }
        finally
        {
            m_deleting = false;
        }
    }

    /**
     * Removes the stored element, or the whole folder that the bean stands for.
     */
    protected void deleteBean() throws Exception
    {
        removeBean();
    }

    private void removeBean() throws MgmtException
    {
        IConfigServer server = m_factory.getConfigServer();
        String folder = getConfigBeanNamePrefix();
        try
        {
            if (getProperty(TYPE_PROPERTY).equals(m_factory.getFolderType(folder)))
            {
                server.deleteFolder(folder);
            }
            else if (!isNewBean())
            {
                server.removeConfigElement(getConfigBeanName());
            }
        }
        catch (ConfigServiceException e)
        {
            throw new MgmtException("Unable to delete " + getConfigBeanName() + ": " + e.getMessage(), e);
        }
    }

    /**
     * Makes the folder of the element stand for this bean: it is created now, marked with the
     * bean's config type and versions, and is listed and deleted as the bean.
     *
     * @throws MgmtException if the folder exists
     */
    protected void createFolderElement() throws MgmtException
    {
        HashMap attributes = new HashMap();
        attributes.put(MgmtBeanFactory.FOLDER_TYPE_ATTRIBUTE, getProperty(TYPE_PROPERTY));
        attributes.put(MgmtBeanFactory.FOLDER_CONFIG_VERSION_ATTRIBUTE, getProperty(C_VERSION_PROPERTY));
        attributes.put(MgmtBeanFactory.FOLDER_PRODUCT_VERSION_ATTRIBUTE, getProperty(P_VERSION_PROPERTY));
        try
        {
            m_factory.getConfigServer().createFolder(getConfigBeanNamePrefix(), attributes, true);
        }
        catch (ConfigServiceException e)
        {
            throw new MgmtException("Unable to create the folder " + getConfigBeanNamePrefix() + ": " + e.getMessage(), e);
        }
    }

    /**
     * @param hidden true for a name that starts with '_', as the names of the elements that stand
     *            for their folder do
     * @return a new name in the folder of this bean's element
     */
    protected String createUniqueName(boolean hidden)
    {
        return createUniqueName(getConfigBeanNamePrefix(), hidden);
    }

    /**
     * @return a new name in the folder
     */
    protected String createUniqueName(String folder, boolean hidden)
    {
        return folder + "/" + (hidden ? "_" : "") + ConfigFactory.createGUID();
    }

    /**
     * @return the folder of the element: "/Brokers/B1/_Default" gives "/Brokers/B1"
     */
    public String getConfigBeanNamePrefix()
    {
        return MgmtBeanFactory.folderOf(getConfigBeanName());
    }

    public String getConfigBeanNameTail()
    {
        String name = getConfigBeanName();
        return name.substring(name.lastIndexOf('/') + 1);
    }

    public Object getProperty(String name)
    {
        return m_properties.get(name);
    }

    public IConfigBean getConfigBean()
    {
        return m_configBean;
    }

    /**
     * @return true until the element has been stored
     */
    public boolean isNewBean()
    {
        return m_saving ? m_newWhileSaving : m_configBean != null && m_configBean.isNew();
    }

    public MgmtBeanFactory getMgmtBeanFactory()
    {
        return m_factory;
    }

    public IMgmtBase getParent()
    {
        return null;
    }

    Object getContainer(boolean create)
    {
        return m_configBean;
    }

    IAttributeDescription getDescription()
    {
        return m_configBean.getAttributeDescription();
    }

    public String toString()
    {
        return getClass().getName() + "[" + getConfigBeanName() + "]";
    }
}
