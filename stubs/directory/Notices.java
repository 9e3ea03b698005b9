/*
 * Stand-in for the directory service behind the configuration server API: the notices that it
 * sends to its listeners after a transaction.
 */
package stubs.directory;

import com.bradetec.mf.common.config.IBasicElement;
import com.bradetec.mf.common.config.IElementChange;
import com.bradetec.mf.common.config.IFolderCreateNotification;
import com.bradetec.mf.common.config.IFolderDeleteNotification;
import com.bradetec.mf.common.config.IMetaAttributesChangeNotification;
import com.bradetec.mf.common.config.IRenameNotification;

import java.util.HashMap;
import java.util.Map;

final class Notices
{
    private Notices()
    {
    }

    static final class ElementChange implements IElementChange
    {
        private final IBasicElement m_element;
        private final short m_type;

        ElementChange(IBasicElement element, short type)
        {
            m_element = element;
            m_type = type;
        }

        public IBasicElement getElement()
        {
            return m_element;
        }

        public short getChangeType()
        {
            return m_type;
        }
    }

    static final class FolderCreated implements IFolderCreateNotification
    {
        private final String m_name;

        FolderCreated(String name)
        {
            m_name = name;
        }

        public String getName()
        {
            return m_name;
        }
    }

    static final class FolderDeleted implements IFolderDeleteNotification
    {
        private final String m_name;

        FolderDeleted(String name)
        {
            m_name = name;
        }

        public String getName()
        {
            return m_name;
        }
    }

    static final class Renamed implements IRenameNotification
    {
        private final String m_name;
        private final String m_newName;

        Renamed(String name, String newName)
        {
            m_name = name;
            m_newName = newName;
        }

        public String getName()
        {
            return m_name;
        }

        public String getNewName()
        {
            return m_newName;
        }
    }

    static final class MetaAttributesChanged implements IMetaAttributesChangeNotification
    {
        private final String m_name;
        private final HashMap m_attributes;

        MetaAttributesChanged(String name, Map attributes)
        {
            m_name = name;
            m_attributes = new HashMap(attributes);
        }

        public String getName()
        {
            return m_name;
        }

        public Map getAttributes()
        {
            return m_attributes;
        }
    }
}
