package com.bradetec.mx.config;

import java.util.EventListener;

/**
 *
 * Interface IConfigChangeListener is used to listen for changes in the configuration store.
 * <p>
 * Instances of IConfigChangeListener are registered using the {@link IConfigServer#addConfigChangeListener addConfigChangeListener(...)}
 * method.
 * <p>
 * A config change represents a change in the version of a node in the configuration store. Any change to a node or one of 
 * its children, causes the version of a node to be re-generated.
 */
public interface IConfigChangeListener extends EventListener
{
	/** Invoked when an element (XML tree) is created in the configuration store */
	public void elementAdded( ConfigChange configChange );

	/** Invoked when an element (XML tree) is updated (at least one of its attributes changed) */
	public void elementUpdated( ConfigChange configChange );

	/** Invoked when an element (XML tree) is deleted from the configuration store */
	public void elementDeleted( ConfigChange configChange );
	
	/** Invoked when an element (XML tree) is deleted from the configuration store
	 * ANd the new element is created with the same name. This event is generated under the same transaction as when the element is deleted
	 */
	public void elementReplaced( ConfigChange configChange );

	/** Invoked when an empty folder is added to the configuration store */
	public void folderAdded( ConfigChange configChange );
	
	/** Invoked when an empty folder is deleted from the configuration store */
	public void folderDeleted( ConfigChange configChange );	
    
    /** Rename event is dispatched when a folder is moved */
    public void rename( ConfigChange configChange );
    
    /**
     * There is one callback for each ConfigChange type constant. This one receives
     * META_ATTRIBUTES_CHANGE events, whose new values come from getMetaAttributes on the change.
     * For a RENAME, getNewName holds the target name.
     */
    public void metaAttributesChanged( ConfigChange configChange );

}
