/*
 * Configures a web-service protocol, whose settings are stored in a "_Default" element beneath the
 * protocol's own path. Creating the protocol names its direct setting after the last path segment,
 * fills the content map with three default HTTP-to-JMS type pairs, and adds a folder element.
 * Loading appends the same "_Default" suffix, so create and load both take the protocol path. URL
 * endpoint beans are linked to this protocol as their parent when they are created and each time
 * the URL map returns one.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IWSProtocolBean;
import com.bradetec.mq.mgmtapi.config.IWSProtocolUrlEndpointBean;
import com.bradetec.mq.mgmtapi.config.MQMgmtBeanFactory;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractWSProtocolBean;
import com.bradetec.mx.config.ConfigFactory;

public class WSProtocolBean extends AbstractWSProtocolBean implements IWSProtocolBean {

	/**
	 * Each row pairs an HTTP content type with a JMS message type. The rows are added in this
	 * order when the protocol is created.
	 */
	private static final String[][] DEFAULT_CONTENT_MAP =
	    new String[][]{
            { "text/xml", "XML" },
            { "text/*", "TEXT" },
            { "multipart/*", "MULTIPART" }
        };

    public WSProtocolBean(MgmtBeanFactory mgr) {
        super(mgr);
    }

    public void createBean(
            String parentPath,
            String parentType,
            String clientVersion,
            String productVersion)
            throws MgmtException {
        // The stored element is named parentPath plus "/_Default". For example, "/Protocols/ws1"
        // is stored at "/Protocols/ws1/_Default".
        super.createBean(parentPath + "/_Default", parentType, clientVersion, productVersion);

        // extract protocol name
        int index = parentPath.lastIndexOf('/');
        // Takes the last path segment. For "/Protocols/ws1", this gives "ws1". If there is no
        // slash, the index is -1 and the whole path is used.
        String protocolName = parentPath.substring(index+1);

        // This must run while the bean is still new, because setDirectName refuses changes on an
        // existing bean.
        setDirectName(protocolName);
        IWSProtocolBean.IWsProtocolContentMapType directMap = this.getDirectContentMap();
        // create default mappings for default direct bean
        for (int i = 0; i < DEFAULT_CONTENT_MAP.length; i++) {
            IWsContentMapItemType contentMapItem = directMap.createItem();
            contentMapItem.setHttpType(DEFAULT_CONTENT_MAP[i][0]);
            contentMapItem.setJmsType(DEFAULT_CONTENT_MAP[i][1]);
            // Each mapping is keyed by a freshly generated GUID, so keys do not collide with each
            // other.
            directMap.addItem(ConfigFactory.createGUID(), contentMapItem);
        }
        // put in default folder element
        createFolderElement();
    }

    public void loadBean(String elementName, String type) throws MgmtException {
        // The suffix is added here in the same way as in createBean.
        super.loadBean(elementName + "/_Default", type);
    }

    protected void saveBean() throws Exception {
        super.saveBean();
    }

    /**
     * Deletion is handed to the factory. The factory must be an MQMgmtBeanFactory, or the cast
     * throws ClassCastException.
     */
    protected void deleteBean() throws Exception {
        ((MQMgmtBeanFactory) this.getMgmtBeanFactory()).deleteWSProtocolBean(this);
    }

    /**
     * Create a new WS Protocol URL map entry bean.
     * @return new URL map entry bean
     * @throws MgmtException failed to create bean
     */
    public IWSProtocolUrlEndpointBean createWSProtocolUrlEndpointBean()
        throws MgmtException
    {
        WSProtocolUrlEndpointBean urlBean = new WSProtocolUrlEndpointBean(getMgmtBeanFactory());
        // The parent is set before createBean is called on the endpoint.
        urlBean.setParent(this);
        urlBean.createBean(createUniqueName(false), "MQ_WS_PROTOCOL_URL_ENDPOINT", "107", "10.0");
        return urlBean;
    }

    /**
     * Set the direct name; only allowed on a new bean.
     * @param directName value to set
     * @throws MgmtException failed to set
     */
    public void setDirectName(final String directName)
            throws MgmtException {
        // Once the bean is no longer new, any change is refused. This keeps the direct name fixed
        // after creation.
        if (! isNewBean()) {
            throw new MgmtException("Changing DIRECT_NAME attribute isn't supported.");
        }

        super.setDirectName(directName);
    }

    public static class WsProtocolContentMapType extends AbstractWsProtocolContentMapType implements IWsProtocolContentMapType {
        public WsProtocolContentMapType(IMgmtBase parentBean, String memberName, boolean isNewMemberBean) throws MgmtException {
            super(parentBean, memberName, isNewMemberBean);
        }
    }


    public static class WsProtocolURLMapType extends AbstractWsProtocolURLMapType implements IWSProtocolBean.IWsProtocolURLMapType  {
        public WsProtocolURLMapType(IMgmtBase parentBean, String memberName, boolean isNewMemberBean) throws MgmtException
        {
            super(parentBean, memberName, isNewMemberBean);
        }

        public void addItem(String key, IMgmtBeanBase item) throws MgmtException
        {
            // A key whose sibling path already exists in the item's folder is rejected before the
            // item is added.
            if(isNameTaken(key, item))
                throw new MgmtException("Name is not unique: " + key);
            super.addItem(key, item);
        }

        public IMgmtBeanBase getItem(String key) throws MgmtException
        {
            IMgmtBeanBase mgmtBean = super.getItem(key);
            if(mgmtBean == null)
                return null;
            else {
                ((WSProtocolUrlEndpointBean) mgmtBean).setParent((WSProtocolBean) getParent());
                return mgmtBean;
            }
        }

        public void deleteItem(String key) throws MgmtException
        {
            // Fetches the item first, so the factory can delete the bean after its map entry is
            // removed.
            IMgmtBeanBase mgmtBean = getItem(key);
            super.delete(key);
            getMgmtBeanFactory().deleteBean(mgmtBean);
        }

        protected boolean isNameTaken(String key, IMgmtBeanBase item)
        {
            // true if a bean with this name already exists in the item's folder
            String itemBeanPath = item.getConfigBeanName();
            // Follows the same sibling-path rule as in RoutesBean. For example, "/P/ws1/urls/u1"
            // with key "u2" checks "/P/ws1/urls/u2".
            int endIndex = itemBeanPath.lastIndexOf('/');
            itemBeanPath = itemBeanPath.substring(0, endIndex);
            itemBeanPath = itemBeanPath + "/" + key;
            return getMgmtBeanFactory().pathExists(itemBeanPath);
        }
    }


    public static class WsContentMapItemType extends AbstractWsContentMapItemType implements IWsContentMapItemType {
        public WsContentMapItemType(IMgmtBase parentBean, String memberName, boolean isNewMemberBean) throws MgmtException {
            super(parentBean, memberName, isNewMemberBean);
        }

    }
}
