package com.bradetec.mf.common.config.impl;

import com.bradetec.mf.common.config.INamedPayload;
import com.bradetec.mf.common.config.NameMapperPathException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This is a map that allows for mapping of names (of the form "/a/b/c/d/e") to
 * objects. Changing a name (i.e. /a/b/c/d/e to /a/b/c/d/f), or displaying all
 * names (/a/b/c/d/e, /a/b/c/d/f, /a/b/c/d/g, etc) with the same parent (/a/b/c/d)
 * is efficient and linear in the number of sibling objects. This class is not
 * synchronized.
 */
public final class NameMapper 
{
    /**
     * Demo that prints the results of set, get, scan, rename and remove.
     */
    public static void main( String[] args ) throws Exception
    {
        NameMapper mapper = new NameMapper();
        EntityName E1 = new EntityName("/a1/b1/l1");
        EntityName E2 = new EntityName("/a1/b1/l2");
        EntityName E3 = new EntityName("/a1/b2/l3");
        EntityName oldEr = new EntityName("/a1");
        EntityName newEr = new EntityName("/x1");
        
        mapper.set(E1, "V1");
        mapper.set(E2, "V2");
        mapper.set(E3, "V3");
        
        System.out.println(mapper.get(E1));
        System.out.println(mapper.get(E2));
        System.out.println(mapper.get(E3));
        
        NamedPayLoad[] fullList = mapper.scan(new EntityName("/a1/b1"));
        for (int i = 0; i < fullList.length; i++) {
			System.out.println(fullList[i]);
		}
        System.out.println();
        NamedPayLoad[] renamedList = mapper.rename(oldEr, newEr);
        for (int i = 0; i < renamedList.length; i++) {
			System.out.println(renamedList[i]);
		}
        System.out.println();
        System.out.println("REMOVE: " + mapper.remove(new EntityName("/x1/b1/l1"))[0]);
        System.out.println();
        fullList = mapper.scan(new EntityName("/"));
        for (int i = 0; i < fullList.length; i++) {
			System.out.println(fullList[i]);
		}
        System.out.println();
        System.out.println("REMOVE: " + mapper.remove(new EntityName("/x1/b1/l2"))[0]);
        System.out.println();
        fullList = mapper.scan(new EntityName("/"));
        for (int i = 0; i < fullList.length; i++) {
			System.out.println(fullList[i]);
		}
        
        System.out.println();
        System.out.println("REMOVE: " + mapper.remove(new EntityName("/x1/b2/l3"))[0]);
        System.out.println();
        fullList = mapper.scan(new EntityName("/"));
        for (int i = 0; i < fullList.length; i++) {
			System.out.println(fullList[i]);
		}
        
        System.out.println();
        E1 = new EntityName("/a1/b1/l1");
        E2 = new EntityName("/a1/b1/l2");
        E3 = new EntityName("/a2/b2/l3");
        mapper.set(E1, "V1");
        mapper.set(E2, "V2");
        mapper.set(E3, "V3");
        
        System.out.println(mapper.get(E1));
        System.out.println(mapper.get(E2));
        System.out.println(mapper.get(E3));
        System.out.println();
        
        fullList = mapper.scan(new EntityName("/"));
        for (int i = 0; i < fullList.length; i++) {
			System.out.println(fullList[i]);
		}
        
        System.out.println();
        oldEr = new EntityName("/a1/b1/l1");
        newEr = new EntityName("/a1/b1/x1");
        renamedList = mapper.rename(oldEr, newEr);
        for (int i = 0; i < renamedList.length; i++) {
			System.out.println("RENAMED: " + renamedList[i]);
		}
        System.out.println();
        
        renamedList = mapper.remove(new EntityName("/a1/b1"));
        for (int i = 0; i < renamedList.length; i++) {
            System.out.println("REMOVED ITEM: " + renamedList[i]);
		}
        System.out.println();
        
        fullList = mapper.scan(new EntityName("/"));
        for (int i = 0; i < fullList.length; i++) {
			System.out.println("NAME: " + fullList[i].getName() + " PAYLOAD: " + fullList[i].getPayload());
		}
    }
    
    /**
     * Interior levels are MapperNodes and leaves are payloads. Keys are stored lowercased, so
     * lookups ignore case.
     */
    MapperNode m_root = new MapperNode();

    /**
     * Set an object keyed by the given name. This will silently overwrite any
     * objects with the same key that were set previously. Setting /a/b/c/d
     * when /a/b/c is already bound to an object throws a
     * NameMapperPathException.
     */
    public void set( EntityName name, Object payLoad )
    {
        // Creates missing interior levels. Setting a name that currently holds a subtree replaces
        // the whole subtree.
        getParent(name, true).put(name.getBaseName().toLowerCase(), payLoad);
    }

    /**
     * Return the object with the given name, or null if there is no such object
     */
    public Object get( EntityName name )
    {
        if (name.isRoot())
        {
            // The root returns the MapperNode itself, which lets scan("/") walk the whole map.
            return m_root;
        }

        MapperNode parent = getParent(name, false);

        if (parent != null)
        {
            // Returns a MapperNode when the name is an interior path, not a leaf.
            return parent.get(name.getBaseName().toLowerCase());
        }
            
        return null;
    }

    /**
     * Return the object from the mapper that is closest to the root element. Other extra and unmapped
     * parts of the entity name will
     * be ignored. If no object is found, null is returned. Never returns MapperNode objects.
     */
    public Object getPrefix( EntityName name )
    {
        if (name.isRoot() )
        {
            return null;
        }

        Object currentNode = m_root;

        String[] nameComponents = name.getNameComponents();

        // Stops at the first payload on the path. Example: with a payload at /a/b,
        // getPrefix("/a/b/c/d") returns it. A path ending on an interior node gives null.
        for (int i = 0; i < nameComponents.length; i++)
        {
            currentNode = ((MapperNode)currentNode).get(nameComponents[i].toLowerCase());

            if (currentNode == null)
            {
                return null;
            }

            if ( !( currentNode instanceof MapperNode ) )
            {
                return currentNode;
            }
        }

        return null;
    }

    /**
     * Remove the object with the given name. If no such object is currently in
     * the map, this will do nothing.
     */
    public NamedPayLoad[] remove( EntityName name )
    {
        // Scans before removing, so the result lists every leaf under the name. Removing an
        // interior name drops its whole subtree.
        NamedPayLoad[] result = scan(name);
        removeInternal( name );
        return result;        
    }

    /**
     * Returns the removed object, which is either a payload or a subtree node. Parents left empty
     * are pruned bottom-up.
     */
    private Object removeInternal( EntityName name )
    {
        MapperNode parent = getParent(name, false);

        if (parent == null)
        {
            return null;
        }

        Object result = parent.remove(name.getBaseName().toLowerCase());

        if (parent.size() == 0)
        {
            // No more children -- delete parent.
            EntityName parentName = name.getParentEntity();

            // The root is never removed, even when it becomes empty.
            if (!parentName.isRoot())
            {
                removeInternal(parentName);
            }
        }

        return result;
    }

    static public final class NamedPayLoad implements INamedPayload
    {
        EntityName m_name;
        Object m_payload;
        
        NamedPayLoad( EntityName name, Object payload )
        {
            m_name = name;
            m_payload = payload;
        }
        
        public String toString()
        {
            return m_name + " " + m_payload;
        }

        /* (non-Javadoc)
         * @see com.bradetec.mf.common.config.INamedPayload#getName()
         */
        public String getName()
        {
            return m_name.getName();
        }

        /* (non-Javadoc)
         * @see com.bradetec.mf.common.config.INamedPayload#getPayload()
         */
        public Object getPayload()
        {
            return m_payload;
        }
    }

    /**
     * Returns null if oldName is absent. The removed object may be a subtree, so whole branches
     * move to newName, and the empty ancestors of oldName are pruned.
     */
    public NamedPayLoad[] rename( EntityName oldName, EntityName newName )
    {
        Object renamedObject = removeInternal( oldName );
        if (renamedObject == null)
        {
            return null;
        }
        try
        {
            set(newName, renamedObject);
        }
        catch (NameMapperPathException e)
        {
            // Put the object back under its old name before passing the error on.
            set(oldName, renamedObject);
            throw e;
        }
        return scan(newName);        
    }

    /**
     * Results come in HashMap iteration order, not sorted. The array is empty when nothing exists
     * at the name.
     */
    public NamedPayLoad[] scan( EntityName nodeName )
    {
        ArrayList namedPayLoads = new ArrayList();
        scan(nodeName, get(nodeName), namedPayLoads);
        
        NamedPayLoad[] result = new NamedPayLoad[namedPayLoads.size()];
        namedPayLoads.toArray(result);
        
		return result;
    }
    
    private void scan( EntityName name, Object nodeObject, ArrayList namedPayLoads )
    {
        if (nodeObject == null)
        {
            return;
        }

        if ( !( nodeObject instanceof MapperNode ) )
        {
            namedPayLoads.add(new NamedPayLoad(name, nodeObject));
        }
        else
        {
            MapperNode node = (MapperNode) nodeObject;
            Iterator items = node.entrySet().iterator();

            while (items.hasNext())
            {
                Map.Entry entry = (Map.Entry) items.next();
                String baseName = (String)entry.getKey();
                // Child names are built from the lowercased keys, so returned names are lowercase
                // whatever case was used in set.
                scan(name.createChild(baseName), entry.getValue(), namedPayLoads);
            }
        }
    }

    /**
     * Get parent mapper node. Creates the tree if necessary and ensureExistence is set.
     */
    private MapperNode getParent( EntityName name, boolean ensureExistence)
    {
        // For "/a/b/c" the parent components are a and b. triedPath keeps the caller's case for
        // the exception message.
        String[] parentComponents = name.getParentComponents();
        String triedPath = "";
        MapperNode currentDir = m_root;

        for (int i = 0; i < parentComponents.length; i++)
        {
            Object nextLevel = currentDir.get(parentComponents[i].toLowerCase());

            triedPath += "/" + parentComponents[i];
            
            // A payload on the path blocks descent. Example: a payload at /a/b makes /a/b/c
            // illegal.
            if ( nextLevel != null && !( nextLevel instanceof MapperNode ))
            {
                throw new NameMapperPathException(name + " is illegal", triedPath, nextLevel);
            }

            MapperNode nextDir = (MapperNode)nextLevel;            
            if ((nextDir == null))
            {
                if ( ensureExistence )
                {
                    nextDir = new MapperNode();
                    currentDir.put(parentComponents[i].toLowerCase(), nextDir);
                }
                else
                {
                    // A lookup without ensureExistence never creates levels.
                    return null;
                }
            }

            currentDir = nextDir;
        }

        return currentDir;
    }

    /**
     * Marker type that separates interior levels from payloads. A plain HashMap stored as a
     * payload is still a leaf.
     */
    private static final class MapperNode extends HashMap<String, Object>
    {
    }
     
}
