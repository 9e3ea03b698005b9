/*
 * Holds one named configuration element for a ConfigServer: its attributes (through
 * AttributeMapImpl), a lifecycle state, an optional binary blob, lazily loaded meta attributes, an
 * optional prototype that it is an instance of, and a tool annotation. An element is either built
 * fresh, starting in NEW state and registered with elementCreated, or loaded from a
 * directory-service element through init and refreshFromDSElement. Every change is reported to the
 * config server through elementModified, elementRemoved or elementRenamed. doneUpdate later turns
 * the in-memory element into an IBasicElement for storing: it builds a new directory element for
 * new elements, or merges into the stored one otherwise. State reads and writes, renames and
 * prototype-instance cloning synchronize on the config server object.
 */
package com.bradetec.mx.config.impl;

import com.bradetec.mf.common.config.ConfigException;
import com.bradetec.mf.common.config.IAttributeList;
import com.bradetec.mf.common.config.IAttributeSet;
import com.bradetec.mf.common.config.IBasicElement;
import com.bradetec.mf.common.config.IBlob;
import com.bradetec.mf.common.config.MergeUtil;
import com.bradetec.mf.common.config.impl.Identity;
import com.bradetec.mf.common.dirconfig.ElementFactory;
import com.bradetec.mf.common.dirconfig.IDirElement;
import com.bradetec.mx.config.ConfigFactory;
import com.bradetec.mx.config.ConfigServiceException;
import com.bradetec.mx.config.ConfigServiceRuntimeException;
import com.bradetec.mx.config.IAttributeMap;
import com.bradetec.mx.config.IConfigElement;
import com.bradetec.mx.config.IConfigPath;
import com.bradetec.mx.config.IConfigPrototype;
import com.bradetec.mx.config.IConfigServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 *  The implementaion of an Configuration Element.
 */

public class ConfigElementImpl extends AttributeMapImpl implements IConfigElement
{ 
    /**
     * Type and release version used when the element is created from a name alone.
     */
    protected static final String IDENTITY_ELEMENT_TYPE_STRING    = "ConfigElement";
    protected static final String IDENTITY_ELEMENT_RELEASE_VERSION_STRING   = "1.0";

    /**
     * State codes, which also index STATES_DEBUG, so the two must stay in the same order. isNew
     * accepts LOCAL and NEW, isModified accepts NEW and MODIFIED, and isRemoved accepts REMOVED
     * and DELETED.
     */
    protected final static short LOCAL_STATE = 0;
    protected final static short NEW_STATE = 1;
    protected final static short UNMODIFIED_STATE = 2;
    protected final static short MODIFIED_STATE = 3;
    protected final static short REMOVED_STATE = 4;
    protected final static short DELETED_STATE = 5;

    /**
     * Labels read only by setState's debug output, at the old and new state indexes; a new state
     * code needs a label here or that lookup throws ArrayIndexOutOfBoundsException.
     */
    protected final static String[] STATES_DEBUG = {"LOCAL", "NEW", "UNMODIFIED", "MODIFIED", "REMOVED", "DELETED"};

    protected String                m_name                  = null;
    protected String                m_type                  = null;
    protected String                m_version               = null;
    /**
     * Cached blob content; getInputStream fetches it from the config server when this is null or
     * has no bytes left, and refresh sets it back to null.
     */
    protected InputStream           m_blob                  = null;
    /**
     * Stays -1 until refreshFromDSElement copies the creation timestamp from a loaded directory
     * element.
     */
    protected long                  m_creationTime          = -1L;
    
    /**
     * Null means not yet loaded: getMetaAttributes fetches it on first use, and
     * refreshFromDSElement resets it to null so it is fetched again.
     */
    protected Map                   m_metaAttributes        = null;
    /**
     * Set to true only by setMetaAttributes; nothing in this class resets it.
     */
    protected boolean               m_metaChanged           = false;

    /**
     * When non-null, the element counts as a prototype instance; getSubElements and
     * clonePrototypeInstance go through it.
     */
    protected IConfigPrototype      m_configPrototype       = null;
    /**
     * Directory element name that doneUpdate uses both to create the element to store and to load
     * the stored one.
     */
    protected String                m_dirElementName        = null;

    /**
     * Starts as NEW so a freshly constructed element counts as both new and modified; init moves
     * loaded elements to UNMODIFIED.
     */
    protected short                 m_state                 = NEW_STATE;
    protected String                m_annotation    = null; 

    /**
     * Leaves name, type and state at their defaults; the caller must fill them in, for example
     * through init.
     */
    protected ConfigElementImpl( ConfigServer configServer )
    {
        super( configServer );
    }
    
    protected ConfigElementImpl( String name, ConfigServer configServer )
        throws ConfigServiceException
    {
        this(name, IDENTITY_ELEMENT_TYPE_STRING, IDENTITY_ELEMENT_RELEASE_VERSION_STRING, configServer);
    }

    /**
     * The name is validated before elementCreated, so an invalid name throws before the server
     * ever sees the element; registration comes last so the server receives fully set fields.
     */
    protected ConfigElementImpl( String name, String elementType, 
        String releaseVersion, ConfigServer configServer )
            throws ConfigServiceException
    {
        super( configServer );
        
        if ( configServer == null )
        {
            throw new ConfigServiceException( "ce-init-cs-is-null" );
        }
        
        m_name = validateName( name );
        m_type = elementType;
        m_version = releaseVersion;
        m_configServer = configServer;
        m_owner = this;
        
        // this is done so that we can get the owner's instance specific info
        m_instanceOwner = this;
        
        m_configServer.elementCreated( this );
    }

    /**
     * Builds the AttributeMapImpl part from configElement and takes type, version and server from
     * it, under a new validated name.
     */
    protected ConfigElementImpl( String name, ConfigElementImpl configElement , boolean isInstance)
        throws ConfigServiceException
    {
        super( configElement );

        m_name = validateName( name );
        m_type = configElement.m_type;
        m_version = configElement.m_version;
        m_configServer = configElement.m_configServer;
        
        setOwner(this);
        m_configServer.elementCreated( this );
    }

    /**
     * Loads an existing element; init does all the work, so the server must already be reachable
     * through m_configServer.
     */
    protected ConfigElementImpl( IDirElement dsElement, 
        ConfigServer configServer ) 
            throws ConfigServiceException
    {
        super( configServer );

        init( dsElement );
    }

    /**
     * The prototype is resolved before refreshFromDSElement, so the instance's prototype link is
     * in place before its attributes are copied, and elementLoaded is called only once the element
     * is complete.
     */
    protected final void init( IDirElement dsElement )
        throws ConfigServiceException
    {
        m_owner = this;
        //init the instances owner, for element it is a reference to itself all the time
        m_instanceOwner = this;
        m_name = dsElement.getIdentity().getName();
        m_type = dsElement.getIdentity().getType();

        m_state = UNMODIFIED_STATE;

        // if a template tag exists then attempt to set the template
        if ( dsElement.getSuperElementName() != null )
        {
            // The super element named in the directory element must load as an IConfigPrototype;
            // any other result fails with ce-init-super-is-not-proto.
            IConfigElement configElement = 
                m_configServer.loadConfigElement( dsElement.getSuperElementName() );
            if ( configElement instanceof IConfigPrototype )
            {
                m_configPrototype = (IConfigPrototype) configElement;
            }
            else
            {
                throw new ConfigServiceException( "ce-init-super-is-not-proto" );
            }
        }

        refreshFromDSElement( dsElement );
        m_configServer.elementLoaded( this );
    }

    /**
     * Replaces all local attributes with those of dsElement. A null dsElement throws
     * ce-refresh-from-dse-ce-is-null, which refresh() takes to mean the element was removed.
     */
    protected void refreshFromDSElement( IDirElement dsElement )
        throws ConfigServiceException
    {
        if ( dsElement == null )
        {
            throw new ConfigServiceException( "ce-refresh-from-dse-ce-is-null" );
        }

        m_configServer.debugPrintln( "refreshFromDSElement " 
            + dsElement.getIdentity().getName() + " version="
            + dsElement.getIdentity().getVersion() );
        
        try
        {
            // Clear the old attributes and removed list
            _clear();
    
            // all the attributes in an element must be refreshed,
            // so set this to null instead of just clearing the current Map
            m_metaAttributes = null;

            // now copy over the data from the dsElement
            m_version = dsElement.getIdentity().getReleaseVersion();
            // Release version and creation time are overwritten on every refresh, not only on the
            // first load.
            m_creationTime = dsElement.getIdentity().getCreationTimestamp();

            IAttributeSet mapSet = dsElement.getAttributes();
            HashMap attributes = mapSet.getAttributes();
            for ( Iterator keysIt = attributes.keySet().iterator() ; keysIt.hasNext() ; )
            {
                String key = (String)keysIt.next();
                // The system attribute set carries the annotation. When TOOL_ANNOTATION is absent,
                // the annotation is cleared and the set itself is skipped by continue. Otherwise
                // the value is unwrapped: "<![CDATA[ note ]]>" loses its first 9 characters and
                // its last 3, giving " note ", which setAnnotation stores trimmed as "note".
                if(key.equals("_MF_SYSTEM_ATTRIBUTES")){
                   
                    // if we have annotation change it.
                IAttributeSet systemAttr = (IAttributeSet)attributes.get("_MF_SYSTEM_ATTRIBUTES");
                String value =  (String) systemAttr.getAttribute("TOOL_ANNOTATION");
                // remove the annotation from here
                if(value == null){

                    if(m_annotation!= null){
                        m_annotation =null;

                    }

                    continue;

                }else{
                    int indx = value.indexOf("<![CDATA[");
                    String annotation = null;
                    if(indx == -1){
                        annotation = value;
                    }else{
                        annotation  = value.substring("<![CDATA[".length());
                        // A value of exactly "<![CDATA[]]>" leaves only "]]>" after the prefix is
                        // cut, and so yields an empty annotation.
                        if(annotation.length() == "]]>".length()){
                            annotation = "";
                        }else{
                            annotation  = annotation.substring(0, annotation.length() - "]]>".length());
                        }
                    }
                    // if we already have the annotation changed the already set.
                    if(!annotation.equals(m_annotation)){
                       setAnnotation(annotation.trim());
                    }
                            
                }
            }
                // List attributes are always copied; other attributes are copied only when they
                // are not inherited from the template, so inherited values are not written into
                // this element's own map.
                if ( mapSet.getAttribute( key ) instanceof IAttributeList || 
                    !mapSet.getAttributeMetaData( key ).isFromTemplate() )
                {
                    put( key, mapSet.getAttribute( key ), false );
                }
            }
            // Attributes deleted in this subclassed element are stored as RemovedAttribute markers
            // under their names.
            String[] removedAttributes = mapSet.getDeletedAttributesInThisSubclassed();
            for ( int i = 0; i < removedAttributes.length; i++ )
            {
                put( removedAttributes[i], new RemovedAttribute(), false );
            }
            
            m_configServer.elementRefreshed( this );
        }
        catch ( ConfigServiceRuntimeException e )
        {
            // put reports failures as ConfigServiceRuntimeException; the linked cause is rethrown
            // here as the checked ConfigServiceException.
            throw (ConfigServiceException) e.getLinkedException();
        }
    }
    
    /**
     * Keeps the directory part of the name and replaces the last segment with a new GUID: "/a/b/x"
     * becomes "/a/b/" followed by the GUID. A name with no '/' gives idx -1, so the clone's name
     * is the GUID alone.
     */
    public Object clone()
    {
        int idx = m_name.lastIndexOf( '/' );
        String name = m_name.substring( 0, idx + 1 ) + ConfigFactory.createGUID();

        return clone( m_configServer, name );
    }

    /**
     * The copy is reset to NEW, loses its blob and prototype link, owns itself and is registered
     * with configServer. If registration fails, the copy is unregistered again and the error is
     * wrapped in a runtime exception, since clone declares no checked exceptions.
     */
    protected Object clone( ConfigServer configServer, String name )
    {
        ConfigElementImpl copy = null;
        
        try
        {
            copy = (ConfigElementImpl) super.clone( configServer );
            copy.m_name = name;
            copy.m_state = NEW_STATE;
            copy.m_blob   = null;

            //we should not copy the m_configPrototype, we can always get this information 
            //from the variable of the owner of this object
            copy.m_configPrototype = null;
            copy.setOwner(copy);
            configServer.elementCreated( copy );
            
            return copy;
        }
        catch ( ConfigServiceException e )
        {
            if ( copy != null )
            {
                try { configServer.elementRemoved( copy ); }
                catch( Exception ex ) { }
            }
            e.printStackTrace(System.err);
            throw new ConfigServiceRuntimeException( "ce-clone-failed", e );
        }
    }
    
    /**
     * Only a prototype instance can be cloned this way: the prototype makes a fresh instance, and
     * then this element's own entries are copied over it while the server is locked.
     */
    public Object clonePrototypeInstance( String name )
    {
        if ( !isPrototypeInstance() )
        {
            throw new ConfigServiceRuntimeException( "ce-clone-pi-not-pi" );
        }

        ConfigElementImpl copy = null;

        try 
        { 
            //lock on m_configServer to make sure objects are not modified while copying         
            synchronized ( m_configServer )
            {
                copy = (ConfigElementImpl) getPrototype().newInstance( name );
                
                // Only entries stored locally are copied; inherited values come from the prototype
                // through newInstance.
                for ( Iterator it = _keySet().iterator() ; it.hasNext() ; )
                { 
                    Object key = it.next();
                    copy.put( key, _get( key ) );
                }
            }
    
            return copy;
        }
        catch ( ConfigServiceException e ) 
        { 
            if ( copy != null )
            {
                try { m_configServer.elementRemoved( copy ); }
                catch( Exception ex ) { }
            }
            
            throw new ConfigServiceRuntimeException( "ce-clone-pi-failed", e );
        }
    }

    public String toString()
    {
        StringBuffer    buffer = new StringBuffer();
        String          className = getClass().getName();
        String          typeName = className.substring( className.lastIndexOf( "." ) + 1 );

        // Output is the name and the simple class name, then the attributes inside braces,
        // indented one level.
        buffer.append( getName() + "  [" + typeName + "] =\n" );
        buffer.append( "{\n" );
        buffer.append( toString( 1, false ) );
        buffer.append( "}\n" );

        return buffer.toString();
    }

    // public host control methods

    public boolean isRemoved()
    {
        return ( m_state==REMOVED_STATE || m_state==DELETED_STATE );
    }

    /**
     * Does not change m_state itself; it notifies the server, and skips the notification when the
     * element is already removed or deleted.
     */
    protected void setRemoved()
        throws ConfigServiceException
    {
        if ( !isRemoved() )
        {
            m_configServer.elementRemoved( this );
        }
    }

    public boolean isDeleted()
    {
        return ( m_state==DELETED_STATE );
    }

    public boolean isModified()
    {
        return ( m_state==MODIFIED_STATE || m_state==NEW_STATE );
    }

    /**
     * Any ConfigServiceException from elementModified is caught here, so callers such as
     * setInputStream, setMetaAttributes and setAnnotation never see it.
     */
    protected void setModified()
    {
        try
        {
            m_configServer.elementModified( this );
        }
        catch( ConfigServiceException e )
        {
        }
    }

    public boolean isNew()
    {
        return ( m_state==NEW_STATE || m_state==LOCAL_STATE );
    }

    public boolean isLocal()
    {
        return ( m_state==LOCAL_STATE );
    }

    protected short getState()
    {
        // Locks on the config server so state reads agree with state changes made under the same
        // lock.
        synchronized ( m_configServer )
        {
            return m_state;
        }
    }

    protected void setState( short state )
    {
        synchronized ( m_configServer )
        {
            if (ConfigServer.DEBUG && state != m_state)
            {
                m_configServer.debugPrintln( "setState for " + getName() + " from(" +
                    STATES_DEBUG[m_state] + ") to(" + STATES_DEBUG[state] + ")" );
            }
            m_state = state;
        }
    }

    protected String getDirectoryElementName()
    {
        return m_dirElementName;
    }

    protected void setDirectoryElementName( String name )
    {
        m_dirElementName = name;
    }
    
    /*
     * Interface implementation
     */

    public String getName()
    {
        return m_name;
    }

    /**
     * The name is validated and the server rename is attempted before m_name changes, so if either
     * one throws, the old name stays and the error is wrapped as ce-set-name-failed.
     */
    public void setName( String name )
        throws ConfigServiceException
    {
        try
        {
            synchronized ( m_configServer )
            {
                validateName( name );
                m_configServer.elementRenamed( m_name, name, this );
                m_name = name;
            }
        }
        catch( Exception e )
        {
            throw new ConfigServiceException( "ce-set-name-failed", e );
        }
    }

    /*
     * Replaces the leading oldPrefix of this element's name with newPrefix
     */
    protected void rename( String oldPrefix, String newPrefix )
        throws ConfigServiceException
    {
        if ( !m_name.startsWith( oldPrefix ) )
        {
            throw new ConfigServiceException( "" );
        }

        // Example: name "/a/b/c", oldPrefix "/a", newPrefix "/x" gives "/x/b/c". The server is not
        // notified and the new name is not validated.
        String suffix = m_name.substring( oldPrefix.length() );
        m_name = newPrefix + suffix;
    }

    /*
     *  Various methods for manipulating attributes
     */
    public InputStream getInputStream()
        throws ConfigServiceException
    {
        m_configServer.debugPrintln( "ConfigElementImpl::getInputStream(" + m_name + ")" );

        boolean isReadable = true;
        
        // A cached blob is kept only while it still reports bytes available; an exhausted or
        // failing stream forces a refetch.
        if( m_blob != null ) {
        	try {
        		m_blob.available();
        		if( m_blob.available() == 0) {
        			isReadable = false;
        		}
        	}
			catch (IOException ie) {
				isReadable = false;
        	}
        }

        if( m_blob == null || !isReadable ) {
            // If the server has no blob under this name, m_blob is left as it was, which may be
            // null or an exhausted stream.
            IBlob blob = m_configServer.getBlob( m_name );
            if ( blob != null ) {
                m_blob = blob.getBlobStream();
            }
        }

        return m_blob;
    }

    /*
     * This implementation only reads in the stream and stores it in a byte array
     */
    public void setInputStream( InputStream stream )
        throws ConfigServiceException
    {
        m_configServer.debugPrintln( "ConfigElementImpl::setInputStream(" + m_name + ")" );

        try
        {
            ByteArrayOutputStream oStream = new ByteArrayOutputStream( 4096 );
            byte[] buffer = new byte[ 4096 ];
            int len = 0;

            // read returns -1 at end of stream; a zero-length read writes nothing and the loop
            // goes on.
            while ( (len = stream.read( buffer )) >= 0 )
            {
                oStream.write( buffer, 0, len );
            }

            m_blob = new ByteArrayInputStream( oStream.toByteArray() );
            oStream.close();

            setModified();
        }
        catch ( Exception e )
        {
            throw new ConfigServiceException( "ce-set-input-stream-failed", e );
        }
    }

    public  IConfigPath[] getReferences()
        throws ConfigServiceException
    {
        return m_configServer.getReferences( m_name );
    }

    public boolean isMetaAttributesModified()
    {
        return m_metaChanged;
    }
    
    public HashMap getMetaAttributes()
        throws ConfigServiceException
    {
        // Loaded once from the server and split by Util.splitToolMetaAttributes; later calls reuse
        // the stored map until a refresh clears it.
        if ( m_metaAttributes == null )
        {
            m_metaAttributes = 
                Util.splitToolMetaAttributes( m_configServer.getMetaAttributes( m_name ) );
        }

        return m_metaAttributes != null ? Util.mapToHashMap( m_metaAttributes ) : null;
    }
    
    public void setMetaAttributes( HashMap attributes )
    {
        // A null or empty map is ignored, so this method cannot clear meta attributes; a non-empty
        // map is stored as given and marks the element modified.
        if ( attributes == null || attributes.isEmpty() )
        {
            return;
        }
        m_metaAttributes = attributes;
        m_metaChanged = true;
        setModified();
    }
    
    /*
     * IConfigPrototype interface methods
     */
    public IConfigPrototype getPrototype()
    {
        return m_configPrototype;
    }

    /*
     * ConfigAttributeMap methods for setting prototype
     */
    public boolean isPrototypeInstance()
    {
        return ( m_configPrototype != null );
    }
    
    /*
     * ConfigAttributeMap methods for setting prototype
     */
    protected IAttributeMap getProtoMap()
    {
        return m_configPrototype;
    }

    /*
     * ConfigAttributeMap methods for removing prototype dependencies
     */
    public void unshare()
        throws ConfigServiceException
    {
        // Only a prototype instance has something to unshare; other elements fail with
        // ce-unshare-failed.
        if ( !isPrototypeInstance() )
        {
            throw new ConfigServiceException( "ce-unshare-failed" );
        }
        m_configServer.unshareConfigElement( this );
    }
    
    /*
     * ConfigAttributeMap implementation of the quick
     * method of creating prototypes
     */
    public IConfigPrototype createPrototype( String name )
        throws ConfigServiceException
    {
        return new ConfigElementPrototype( name, this );
    }

    /*
     * package protected utility functions
     */
    protected IBasicElement doneUpdate()
        throws ConfigServiceException
    {
        // New elements get a new directory element. An instance first receives its prototype's
        // attributes and then its own with overlay set, while other new elements get a plain
        // element. Existing elements load the stored element, take the current name, and have the
        // local attributes merged into it. In both paths, an annotation on a prototype or an
        // instance is rejected, and otherwise the annotation is written or deleted before
        // doneUpdate.
        IBasicElement storeThis = null;
        if ( m_name == null || m_name.length() == 0 )
        {
            throw new ConfigServiceException( "ce-done-update-no-name" );
        }

        if ( isNew() )
        {
            boolean isPrototype = ( this instanceof IConfigPrototype );
            IDirElement localDirElement = null;            
            boolean overlay = false;
            
            if ( this.isPrototypeInstance() )
            {
                localDirElement = ElementFactory.createInstanceElement(
                    m_dirElementName, m_type, m_version, getPrototype().getName() );

                // have localDirElement copy the prototype's attributes.
                ( ( ConfigElementImpl ) getPrototype() ).toAttributeSet( localDirElement.getAttributes() );
                
                // overlay is true only here, where the prototype's attributes were already written
                // into the same attribute set.
                overlay = true;
            }
            else
            {
                localDirElement = ElementFactory.createElement( 
                    m_dirElementName, m_type, m_version, isPrototype );
            }
            
            toAttributeSet( localDirElement.getAttributes(), overlay );

            try
            {        
                // This exception is raised inside the try block, so the catch wraps it once more
                // as ce-done-update-failed, with the annotation error as its cause.
                if(m_annotation !=  null && (this.isPrototypeInstance() || this instanceof IConfigPrototype)){
                    throw new ConfigServiceException("ce-done-update-failed", new Object[] { m_name },
                            new Exception("Annotation are not supported for template and instances"));
                }
                addAnnotationToElement(localDirElement);
                storeThis = localDirElement.doneUpdate();
            }
            catch ( Exception e )
            {
                throw new ConfigServiceException( 
                    "ce-done-update-failed", new Object[] { m_name }, e );
            }   
        }
        else
        {
            // The stored element must still exist; if it cannot be loaded, the update fails with
            // ce-done-update-element-removed.
            IDirElement loadedDirElement = 
                m_configServer.loadDirElement( m_dirElementName );
            if ( loadedDirElement == null )
            {
                throw new ConfigServiceException( 
                    "ce-done-update-element-removed", new Object[] { m_name } );
            }

            // On a possible rename
            ( ( Identity ) loadedDirElement.getIdentity() ).setName( m_name );  
            
            // A scratch element with no identity, used only to collect the local attributes that
            // mergeModifications applies to the loaded element.
            IDirElement localDirElement = ElementFactory.createElement( 
                null, null, null );
            
            boolean isInstance = this.isPrototypeInstance();
            
            toAttributeSet( localDirElement.getAttributes() );
            
            try
            {
                MergeUtil.mergeModifications( 
                    loadedDirElement, localDirElement, isInstance );

                // annotations are not allowed on template or instance elements.
                if(m_annotation !=  null && (this.isPrototypeInstance() || this instanceof IConfigPrototype)){
                    throw new ConfigServiceException("ce-done-update-failed", new Object[] { m_name },
                            new Exception("Annotations are not supported for template and instances"));
                }
                addAnnotationToElement(loadedDirElement);
                storeThis = loadedDirElement.doneUpdate();
            }
            catch ( Exception e )
            {
                throw new ConfigServiceException( 
                    "ce-done-update-failed", new Object[] { m_name }, e );
            }   
        }
        
        return storeThis;
    }
    
    public void refresh()
        throws ConfigServiceException
    {
        try
        {
            // The cached blob is dropped only after a successful refresh, so the next
            // getInputStream fetches it again. A missing directory element
            // (ce-refresh-from-dse-ce-is-null) marks this element removed instead of failing.
            m_configServer.refreshElement( this );
            m_blob = null;
        }
        catch( ConfigServiceException e )
        {
            if ( e.getErrorKey().equals( "ce-refresh-from-dse-ce-is-null" ) )
            {
                setRemoved();
            }
            else
            {
                throw e;
            }
        }
    }

    public Set getSubElements()
        throws ConfigServiceException
    {
        HashSet subElements = new HashSet();
        
        super.getSubElements( subElements );

        // For an instance, the prototype and, recursively, its sub elements are included as well.
        if ( m_configPrototype != null )
        {
            subElements.add( m_configPrototype );
            subElements.addAll( ((ConfigElementImpl)m_configPrototype).getSubElements() );
        }
        
        return subElements;
    }

    public String getDSDirectory()
    {
        // Example: "/a/b/c" gives "/a/b/"; a name without '/' gives the empty string.
        return m_name != null ? m_name.substring( 0, m_name.lastIndexOf( "/" ) + 1 ) : null;
    }

    public IConfigServer getConfigServer()
    {
        return m_configServer;
    }

    /**
     * Every check runs, and each failure overwrites error, so only the last failing rule is
     * reported. For example, "a<" fails both the leading-'/' check and the '<' check, and the
     * message is "Cannot contain '<'". A valid name is returned unchanged.
     */
    protected static String validateName( String name ) throws ConfigServiceException
    {
        String error = null;
        
        if ( name == null || name.length() <= 0 )
        {
            error = "Cannot be an empty string";
        }
        else
        {
            // "/" is required at the beginning of a name
            if ( name.charAt( 0 ) != '/' )
            {
                error = "Name does not begin with a '/'";
            }
    
            // "$" is not allowed at the beginning of a name
            if ( name.indexOf( "$" ) == 0 )
            {
                error = "Cannot contain '$'";
            }
    
            if ( name.indexOf( "\\" ) >= 0 )
            {
                error = "Cannot contain '\\'";
            }
    
            if ( name.indexOf( "::" ) >= 0 )
            {
                error = "Cannot contain '::'";
            }
    
            if ( name.indexOf( ".*." ) >= 0 )
            {
                error = "Cannot contain '.*.'";
            }

            if ( name.indexOf( ".#." ) >= 0 )
            {
                error = "Cannot contain '.#.'";
            }
    
            if ( name.indexOf( "<" ) >= 0 )
            {
                error = "Cannot contain '<'";
            }
    
            if ( name.indexOf( ">" ) >= 0 )
            {
                error = "Cannot contain '>'";
            }
    
            if ( name.indexOf( "&" ) >= 0 )
            {
                error = "Cannot contain '&'";
            }
        }
        
        if ( error != null )
        {
            throw new ConfigServiceException( "Name is invalid: " + error );
        }
        
        return name;
    }
    
    public IConfigPath getAttributeName()
    {    
        return new ConfigPathImpl( m_name );
    }

    public long getCreationTime()
    {
        return m_creationTime;
    }
    
    public void setAnnotation(String value){
        m_annotation = value;
        // In NEW state the element already counts as modified, so no notification is sent; LOCAL
        // and other states call setModified.
        if ( getState() == NEW_STATE)
        {
            return;
        }
        setModified();
    
    }
    
    public String getAnnotation(){
       return m_annotation;
    }
    
    /**
     * The CDATA wrapping matches the unwrapping in refreshFromDSElement. The system attribute set
     * is created when missing, and a null annotation deletes TOOL_ANNOTATION.
     */
    private void addAnnotationToElement(IDirElement element) throws ConfigException{
        IAttributeSet systemAttributes = 
            (IAttributeSet) element.getAttributes().getAttribute("_MF_SYSTEM_ATTRIBUTES");
        if(systemAttributes == null){
           systemAttributes = element.getAttributes().createAttributeSet("_MF_SYSTEM_ATTRIBUTES");
        }
        
        if(m_annotation == null){
           systemAttributes.deleteAttribute("TOOL_ANNOTATION");
        }else{ 
        // we change the insert the value as CDATA so that $ and other string are allowed.
         systemAttributes.setStringAttribute("TOOL_ANNOTATION",
                 "<![CDATA["+m_annotation+"]]>");
        }
    }
   
}
