package com.bradetec.ma.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.mf.common.config.query.FromElementType;
import com.bradetec.mf.common.config.query.Query;
import com.bradetec.mx.config.ConfigServerUtility;
import com.bradetec.mx.config.ConfigServiceException;
import com.bradetec.mx.config.IConfigBean;
import com.bradetec.mx.config.IConfigElement;
import com.bradetec.mx.config.IConfigServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Creates, loads, lists, saves and deletes management beans over the configuration server that
 * connect(...) opens. Each config type that a bean class stands for is registered with
 * registerBean, so that a configuration element read back, as a reference for example, comes back
 * as a bean of the right class.
 * <p>
 * A bean that stands for a whole folder (a broker is the folder that holds its "_Default"
 * element, its routes, queues and acceptors) marks that folder with the meta-attributes TYPE,
 * CONFIG_VERSION and PRODUCT_VERSION. Such a bean is listed under the folder's name, and deleting
 * it deletes the folder.
 */
public class MgmtBeanFactory extends ConfigServerUtility
{
    /** Meta-attribute of a folder that stands for a bean: the config type of the bean. */
    public static final String FOLDER_TYPE_ATTRIBUTE = "TYPE";

    /** Meta-attribute of a folder that stands for a bean: the config type version. */
    public static final String FOLDER_CONFIG_VERSION_ATTRIBUTE = "CONFIG_VERSION";

    /** Meta-attribute of a folder that stands for a bean: the product version. */
    public static final String FOLDER_PRODUCT_VERSION_ATTRIBUTE = "PRODUCT_VERSION";

    /** The registrations, by config type. */
    private final HashMap m_types = new HashMap();

    public MgmtBeanFactory()
    {
    }

    /**
     * @param typeData the config type under IMgmtBeanBase.TYPE_PROPERTY, its versions, the bean
     *            class under CLASS_PROPERTY (with a constructor that takes the factory) and
     *            whether it may be a template
     */
    protected void registerBean(HashMap typeData)
    {
        m_types.put(typeData.get(IMgmtBeanBase.TYPE_PROPERTY), new HashMap(typeData));
    }

    /**
     * @return a copy of the registration of the config type, or null if none was made
     */
    public HashMap getTypeProperties(String type)
    {
        HashMap typeData = (HashMap) m_types.get(type);
        return typeData == null ? null : new HashMap(typeData);
    }

    public IConfigServer getConfigServer()
    {
        IConfigServer server = super.getConfigServer();
        if (server == null)
        {
            throw new IllegalStateException("The bean factory is not connected to a configuration server");
        }
        return server;
    }

    /**
     * @return the names of the beans of the config type, sorted: the folder name of a bean that
     *         stands for its folder, else the name of its element
     */
    public List listConfigElements(String type) throws MgmtException
    {
        IConfigServer server = getConfigServer();
        ArrayList names = new ArrayList();
        try
        {
            Iterator it = server.listConfigElements(new Query().setFrom(new FromElementType(type))).iterator();
            while (it.hasNext())
            {
                String name = (String) it.next();
                String folder = folderOf(name);
                names.add(type.equals(getFolderType(folder)) ? folder : name);
            }
        }
        catch (ConfigServiceException e)
        {
            throw new MgmtException("Unable to list the elements of type " + type, e);
        }
        Collections.sort(names);
        return names;
    }

    /**
     * @return the config type that the folder stands for, or null if it stands for none
     */
    public String getFolderType(String folder) throws MgmtException
    {
        try
        {
            Map attributes = getConfigServer().getMetaAttributes(folder);
            return attributes == null ? null : (String) attributes.get(FOLDER_TYPE_ATTRIBUTE);
        }
        catch (ConfigServiceException e)
        {
            throw new MgmtException("Unable to read the attributes of " + folder, e);
        }
    }

    /**
     * Runs the bean's checks and stores it, with the new and changed elements that it refers to.
     */
    public void saveBean(IMgmtBeanBase bean) throws MgmtException
    {
        ((MgmtBeanBase) bean).save();
    }

    /**
     * Saves the beans one after the other, in the order given.
     */
    public void saveBeans(IMgmtBeanBase[] beans) throws MgmtException
    {
        for (int i = 0; i < beans.length; i++)
        {
            saveBean(beans[i]);
        }
    }

    /**
     * Runs the bean's own delete, which may refuse or hand the bean back here, and removes it.
     */
    public void deleteBean(IMgmtBeanBase bean) throws MgmtException
    {
        ((MgmtBeanBase) bean).delete();
    }

    /**
     * @return true if a folder or a stored element has the name
     */
    public boolean pathExists(String path)
    {
        return getConfigServer().pathExists(path);
    }

    /**
     * @return the beans of the elements in the folder, sorted by name; none if there is no folder
     */
    public List loadBeansInDirectory(String folder) throws MgmtException
    {
        ArrayList beans = new ArrayList();
        try
        {
            ArrayList elements = new ArrayList(getConfigServer().loadConfigElements(folder));
            Collections.sort(elements, new java.util.Comparator()
            {
                public int compare(Object a, Object b)
                {
                    return ((IConfigElement) a).getName().compareTo(((IConfigElement) b).getName());
                }
            });
            for (Iterator it = elements.iterator(); it.hasNext();)
            {
                Object element = it.next();
                if (element instanceof IConfigBean)
                {
                    beans.add(createBeanObject((IConfigBean) element));
                }
            }
        }
        catch (ConfigServiceException e)
        {
            throw new MgmtException("Unable to load the beans in " + folder, e);
        }
        return beans;
    }

    /**
     * @return a bean of the class registered for the element's config type, over the element
     */
    public IMgmtBeanBase createBeanObject(IConfigBean configBean) throws MgmtException
    {
        String type = configBean.getConfigType() == null ? null : configBean.getConfigType().getName();
        HashMap typeData = (HashMap) m_types.get(type);
        if (typeData == null)
        {
            throw new MgmtException("No bean is registered for the config type " + type + " of " + configBean.getName());
        }
        MgmtBeanBase bean;
        try
        {
            bean = (MgmtBeanBase) ((Class) typeData.get(IMgmtBeanBase.CLASS_PROPERTY)).getConstructor(new Class[] {MgmtBeanFactory.class})
                .newInstance(new Object[] {this});
        }
        catch (Exception e)
        {
            throw new MgmtException("Unable to create the bean for " + configBean.getName(), e);
        }
        bean.loadBean(configBean);
        return bean;
    }

    /**
     * @param name the name of a configuration element
     * @return the bean over the element
     */
    public IMgmtBeanBase getBean(String name) throws MgmtException
    {
        IConfigElement element;
        try
        {
            element = getConfigServer().loadConfigElement(name);
        }
        catch (ConfigServiceException e)
        {
            throw new MgmtException("Unable to load " + name, e);
        }
        if (!(element instanceof IConfigBean))
        {
            throw new MgmtException("There is no bean " + name);
        }
        return createBeanObject((IConfigBean) element);
    }

    public void setFolderMetaAttributes(String folder, HashMap attributes) throws MgmtException
    {
        try
        {
            getConfigServer().setMetaAttributes(folder, attributes);
        }
        catch (ConfigServiceException e)
        {
            throw new MgmtException("Unable to set the attributes of " + folder, e);
        }
    }

    /**
     * @return the folder of an element name: "/a/b/_Default" gives "/a/b"
     */
    public static String folderOf(String name)
    {
        int index = name.lastIndexOf('/');
        return index <= 0 ? "/" : name.substring(0, index);
    }
}
