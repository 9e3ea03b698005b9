package com.bradetec.mx.config;

import com.bradetec.mf.common.config.IAttributeSet;
import com.bradetec.mf.common.config.IBasicElement;
import com.bradetec.mf.common.config.IDeltaAttributeList;
import com.bradetec.mf.common.config.IDeltaAttributeSet;
import com.bradetec.mf.common.config.IDeltaElement;
import com.bradetec.mf.common.config.IElementChange;
import com.bradetec.mf.common.config.IElementDeleteNotification;
import com.bradetec.mf.common.config.IFolderCreateNotification;
import com.bradetec.mf.common.config.IFolderDeleteNotification;
import com.bradetec.mf.common.config.IMetaAttributesChangeNotification;
import com.bradetec.mf.common.config.INamingNotification;
import com.bradetec.mf.common.config.IRenameNotification;
import com.bradetec.mx.config.impl.ConfigPathImpl;
import com.bradetec.mx.config.impl.Util;

import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Represents a configuration change that has occurred in a managed ConfigurationService. 
 *
 * @see IConfigChangeListener
 */
public class ConfigChange extends EventObject {

    /**
     * the change type: new element added.
     */
    public static final short ELEMENT_ADDED = 0;

    /**
     * the change type: element value updated.
     */
    public static final short ELEMENT_UPDATED = 1;
    
    /**
     * the change type: element deleted.
     */
    public static final short ELEMENT_DELETED = 2;
    
    /**
     * the change type: new element added to replace an 
     * existing elemeent that had been deleted.
     */
    public static final short ELEMENT_REPLACED = 3;
    
    /**
     * the change type: new folder added.
     */
    public static final short FOLDER_ADDED = 4;

    /**
     * the change type: existing folder deleted.
     */
    public static final short FOLDER_DELETED = 5;
    
    /**
     * the change type: an element or folder is renamed.
     */
    public static final short RENAME = 6; 

    /**
     * the change type: element's meta-attributes is changed.
     */
    public static final short META_ATTRIBUTES_CHANGE = 7; 
    
    /**
     * the version number of the configuration.
     */
    protected long m_version = -1;

    /**
     * the type of change.
     */
    protected short m_type;

    /**
     * the handback object for this request
     */
    protected Object m_handback = null;
    
    /**
     * the set of attribute names that are part of a new value
     */
    protected Set m_newAttributeNames = new HashSet();

    /**
     * The set of attribute names that have a modified value.
     */
    protected Set m_modifiedAttributeNames = new HashSet();

    /**
     * The set of attribute names that have been deleted.
     * Typically array/list items have been deleted.
     */
    protected Set m_deletedAttributeNames = new HashSet();
    
    /**
     * If this is a rename notification, this field will contain the new name of 
     * the element or folder.
     */
    protected String m_newName = null;

    /**
     * The map of its meta-attributes
     */
    protected Map m_metaAttributes = new HashMap();
    
    /**
     * Flag to indicate if the new version number is a release one.
     */
    protected boolean m_isReleaseVersion = false;
    
    /**
     * Constructor
     * 
     * @param ConfigChange configChange
     * @param Object handback
     */
    public ConfigChange(ConfigChange configChange, Object handback) {
        // Copy constructor used to give an existing change a different handback. Source, version,
        // type, new name and release flag are taken over as they are. The three name sets and the
        // meta-attribute map are filled into this instance's own collections, so adding or
        // removing entries on one change does not alter the other. The path objects inside them
        // are still shared.
        super(configChange.source);
        m_version = configChange.m_version;
        m_type = configChange.m_type;
        m_newAttributeNames.addAll(configChange.m_newAttributeNames);
        m_modifiedAttributeNames.addAll(configChange.m_modifiedAttributeNames);
        m_deletedAttributeNames.addAll(configChange.m_deletedAttributeNames);
        m_newName = configChange.m_newName;
        m_metaAttributes.putAll(configChange.m_metaAttributes);
        m_handback = handback;
        m_isReleaseVersion = configChange.m_isReleaseVersion;
    }
    
    /**
     * ConfigChange constructor
     *
     * @param IElementChange elementChange
     * @param Object handback
     */
    public ConfigChange(IElementChange elementChange, Object handback) {
        // The element's identity supplies both the event source (its name) and the version.
        super(elementChange.getElement().getIdentity().getName());
        m_version = elementChange.getElement().getIdentity().getVersion();
        // The reported change type is stored unchanged, so it is read against this class's
        // constants.
        m_type = elementChange.getChangeType();
        // set the handback property
        m_handback = handback;
        // parse the element change
        parseElementChange(elementChange);
    }

    /**
     * Constructor
     *
     * @param String name
     * @param long version
     * @param short type
     */
    public ConfigChange(String name, long version, short type) {
        // Creates a change with no attribute detail. The three name sets and the meta-attribute
        // map stay empty, the handback stays null and the release flag stays false.
        super(name);
        m_version = version;
        m_type = type;
    }

    /**
     * Constructor
     *
     * @param INamingNotification namingNotification
     * @param Object handback
     */
    public ConfigChange(INamingNotification namingNotification, Object handback) throws ConfigServiceException {
        // The type is decided by the first interface that matches, in the order tested here. A
        // notification implementing several of them gets the earliest type. The version is never
        // set on this path, so it stays -1.
        super(namingNotification.getName());
        if (namingNotification instanceof IFolderCreateNotification) {
            m_type = FOLDER_ADDED;
        } else if (namingNotification instanceof IFolderDeleteNotification) {
            m_type = FOLDER_DELETED;
        } else if (namingNotification instanceof IRenameNotification) {
            m_type = RENAME;
            // get the new name for rename notification
            m_newName = ((IRenameNotification) namingNotification).getNewName();
        } else if (namingNotification instanceof IMetaAttributesChangeNotification) {
            m_type = META_ATTRIBUTES_CHANGE;
            Map ma = ((IMetaAttributesChangeNotification) namingNotification).getAttributes();
            // The meta attributes pass through Util.splitToolMetaAttributes before they are
            // stored; the notification's map is not kept itself.
            m_metaAttributes.putAll(Util.splitToolMetaAttributes(ma));
        } else if (namingNotification instanceof IElementDeleteNotification) {
            m_type = ELEMENT_DELETED;
        } else {
            // Any other notification kind is rejected, and its class name is passed as the message
            // argument.
            throw new ConfigServiceException("cc-init-unknown-type", new Object[] {namingNotification.getClass().getName()});
        }

        // set the handback property
        m_handback = handback;
    }

    /**
     * This method parses the config element change and updates the member variables.
     *
     * @param elementChange the element change.
     */
    protected void parseElementChange(IElementChange elementChange) {
        // Only delta elements produce attribute names. For any other element all three name sets
        // stay empty.
        IBasicElement element = elementChange.getElement();
        if (element instanceof IDeltaElement) {
            Object obj = ((IDeltaElement) element).getDeltaAttributes();
            if (obj instanceof IDeltaAttributeSet) {
                // Nested delta sets are walked starting from an empty root path.
                parseDeltaAttributeSet((IDeltaAttributeSet) obj, new ConfigPathImpl());
            }
            else {
                System.err.println("Delta element contains attribute set.");
                // When the delta holds a whole attribute set instead of a delta set, every
                // top-level name is reported as modified. Nothing is reported as new or deleted,
                // and nested names are not expanded.
                Iterator names = ((IAttributeSet) obj).getAttributes().keySet().iterator();
                while (names.hasNext()) {
                    m_modifiedAttributeNames.add(new ConfigPathImpl((String)names.next()));
                }
            }
        }
    }

    /**
     * Records the path of every deleted, new and modified attribute under the given path,
     * recursing into nested delta sets. append returns the same path object, so each entry is
     * built on a fresh copy of the path. That keeps the caller's path unchanged between loop
     * iterations. For example, path [a] with name b records [a, b] and leaves [a] as it was.
     */
    protected void parseDeltaAttributeSet(IDeltaAttributeSet attrSet, IConfigPath path) 
    {
        // check deleted attributes
        String[] attrNames = attrSet.getDeletedAttributesNames();
        // Deleted names are recorded without reading any value.
        for (int i = 0; i < attrNames.length; i++) {
            m_deletedAttributeNames.add(new ConfigPathImpl(path).append(attrNames[i]));
        }
        // check new attributes
        attrNames = attrSet.getNewAttributesNames();
        for (int i = 0; i < attrNames.length; i++) {
            Object attrValue = null;
            // A value that cannot be read is skipped silently, and its name goes into no set.
            try {
                attrValue = attrSet.getNewValue(attrNames[i]);
            } 
            catch (Exception e) {
                continue;
            }
            // A nested delta set is recursed into, so only its own leaf changes are recorded, not
            // the container's name.
            if (attrValue instanceof IDeltaAttributeSet) {
                parseDeltaAttributeSet((IDeltaAttributeSet)attrValue,
                                       new ConfigPathImpl(path).append(attrNames[i]));
            } 
            else if (attrValue instanceof IDeltaAttributeList) {
                // A delta list is recorded as one entry under its own path; individual list items
                // are not broken out.
                m_newAttributeNames.add(new ConfigPathImpl(path).append(attrNames[i]));
            } 
            else {
                // An attribute set whose only entry is RELEASE_VERSION marks the whole change as a
                // release version. Its name is still recorded. Once set, the flag is never
                // cleared.
                if (attrValue instanceof IAttributeSet) {
                    Map attributes = ((IAttributeSet)attrValue).getAttributes();
                    if (attributes.size() == 1 && 
                        attributes.get("RELEASE_VERSION") != null) 
                    {
                        m_isReleaseVersion = true;
                    }
                }
                m_newAttributeNames.add(new ConfigPathImpl(path).append(attrNames[i]));
            }
        }
        // check modified attributes
        attrNames = attrSet.getModifiedAttributesNames();
        // Modified attributes follow the same rules as new ones, but the results go into the
        // modified set.
        for (int i = 0; i < attrNames.length; i++) {
            Object attrValue = null;
            try {
                // The current value of a modified attribute is also read with getNewValue.
                attrValue = attrSet.getNewValue(attrNames[i]);
            } 
            catch (Exception e) {
                continue;
            }
            if (attrValue instanceof IDeltaAttributeSet) {
                parseDeltaAttributeSet((IDeltaAttributeSet)attrValue,
                                       new ConfigPathImpl(path).append(attrNames[i]));
            }
            else if (attrValue instanceof IDeltaAttributeList) {
                m_modifiedAttributeNames.add(new ConfigPathImpl(path).append(attrNames[i]));
            } 
            else {
                if (attrValue instanceof IAttributeSet) {
                    Map attributes = ((IAttributeSet)attrValue).getAttributes();
                    if (attributes.size() == 1 && 
                        attributes.get("RELEASE_VERSION") != null) 
                    {
                        m_isReleaseVersion = true;
                    }
                }
                m_modifiedAttributeNames.add(new ConfigPathImpl(path).append(attrNames[i]));
            }
        }
    }
    
    /**
     * This method returns the change type.
     *
     * @return the change type.
     */
    public short getChangeType() {
        return m_type;
    }

    /**
     * This method returns the config element or folder name of the change.
     *
     * @return the config folder name of the change.
     */
    public String getName() {
        // Every constructor supplies a String as the source, so this cast holds.
        return (String) getSource();
    }

    /**
     * This method returns the new name of the element or folder after the rename event.
     *
     * @return the new name of the folder after the rename event.
     */
    public String getNewName() {
        return m_newName;
    }

    /**
     * This method returns the versionNumber for the change.
     *
     * @return the version number.
     */
    public long getVersion() {
        return m_version;
    }

    /**
     * This method returns set of attribute names that are part of a new value.
     *
     * @return the new attribute names.
     */
    public Set getNewAttributeNames() {
        // Returns the internal set itself, so changes made by the caller are seen by anyone else
        // holding this change. The same holds for the other name-set getters and
        // getMetaAttributes.
        return m_newAttributeNames;
    }

    /**
     * This method returns set of attribute names that have a modified value.
     *
     * @return the modified attribute names.
     */
    public Set getModifiedAttributeNames() {
        return m_modifiedAttributeNames;
    }

    /**
     * This method returns set of attribute names that have a deleted value.
     *
     * @return the deleted attribute names.
     */
    public Set getDeletedAttributeNames() {
        return m_deletedAttributeNames;
    }

    /**
     * This method returns the handback object for this config change.
     *
     * @return the handback object.
     */
    public Object getHandback() {
        return m_handback;
    }
    
    /**
     * This method returns the map of meta-attributes associated with the element/folder.
     *
     * @return the hash map of meta-attributes.
     */
    public Map getMetaAttributes() {
        return m_metaAttributes;
    }
    
    /**
     * This method returns whether the changed version is a release version.
     *
     * @return boolean
     */
    public boolean isReleaseVersion() {
        return m_isReleaseVersion;
    }

    /**
     * This method returns a string representation of this ConfigChange.
     *
     * @return String that represents this ConfigChange.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("ConfigChange:\n");
        buffer.append("{\n");
        buffer.append("  Config Element Name:" + getName() + "\n");
        buffer.append("  New Config Element Name:" + getNewName() + "\n");
        buffer.append("  Config Element Version:" + getVersion() + "\n");
        buffer.append("  Type:" + type2String(m_type) + "\n");
        buffer.append("  Handback:" + m_handback + "\n");
        buffer.append("  Is Release Version:" + m_isReleaseVersion + "\n");
        buffer.append("  NewAttributeNames:\n");
        buffer.append("  {\n");
        // Set entries print in HashSet iteration order, which is not stable between runs.
        for (Iterator it = m_newAttributeNames.iterator(); it.hasNext();) {
            buffer.append("    ").append(it.next()).append("\n");
        }
        buffer.append("  }\n");
        buffer.append("  ModifiedAttributeNames:\n");
        buffer.append("  {\n");
        for (Iterator it = m_modifiedAttributeNames.iterator(); it.hasNext();) {
            buffer.append("    ").append(it.next()).append("\n");
        }
        buffer.append("  }\n");
        buffer.append("  DeletedAttributeNames:\n");
        buffer.append("  {\n");
        for (Iterator it = m_deletedAttributeNames.iterator(); it.hasNext();) {
            buffer.append("    ").append(it.next()).append("\n");
        }
        buffer.append("  }\n");
        buffer.append("  MetaAttributes:\n");
        buffer.append("  {\n");
        for (Iterator it = m_metaAttributes.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            buffer.append("    ").append(entry.getKey()).append(" = ").append(entry.getValue()).append("\n");
        }
        buffer.append("  }\n");
        buffer.append("}\n");
        return buffer.toString();
    }

    /**
     * Codes outside the eight constants map to an empty string.
     */
    private String type2String(short type) {
        switch (type) {
            case ELEMENT_ADDED :
                return "ELEMENT_ADDED";
            case ELEMENT_DELETED :
                return "ELEMENT_DELETED";
            case ELEMENT_UPDATED :
                return "ELEMENT_UPDATED";
            case ELEMENT_REPLACED :
                return "ELEMENT_REPLACED";
            case FOLDER_ADDED :
                return "FOLDER_ADDED";
            case FOLDER_DELETED :
                return "FOLDER_DELETED";
            case RENAME :
                return "RENAME";
            case META_ATTRIBUTES_CHANGE :
                return "META_ATTRIBUTES_CHANGE";
        }
        return "";
    }

}
