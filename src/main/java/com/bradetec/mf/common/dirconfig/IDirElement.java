package com.bradetec.mf.common.dirconfig;

import com.bradetec.mf.common.config.IBasicElement;
import com.bradetec.mf.common.config.IDeltaElement;
import com.bradetec.mf.common.config.IElement;
import com.bradetec.mf.common.config.INextVersionToken;
import com.bradetec.mf.common.config.ReadOnlyException;

/**
 * Directory-side element with naming, writable cloning, completion of updates as full or delta
 * forms, and template and subclassing queries.
 */
public interface IDirElement extends IElement
{
    /**
     * Sets the name of the element or a template.
     * 
     * @param name
     *            The simple name to set. No '/' separators are allowed.
     */
    void setName( String name ) throws ReadOnlyException;
    
    /**
     * Return a writable version of this opbject.
     * 
     * @return the new writable clone, or null if the clone could not be
     *         constructed.
     */
    IElement createWritableClone();

    /**
     * Completes the update operation on an element instance.
     * 
     * @return the full representation of the new instance, or null if the instance is unchanged
     * @throws ReadOnlyException
     */
    IBasicElement doneUpdate() throws ReadOnlyException;

    /**
     * Completes the update operation on an element instance.
     * 
     * @return a delta representation of the new instance, or null if the instance is unchanged
     * @throws ReadOnlyException
     */
    IBasicElement doneUpdateForSubclassing() throws ReadOnlyException;

    /**
     * @return true if this element instance has been updated in some way.
     */
    boolean isDirty();

    String[] getSubclassedList();

    String getSuperElementName();
        
    /**
	 * @return The next version of the element that can be retrieved from the
	 *         directory based on the given next version token, or null if the
	 *         element has not changed.
	 */
    IDirElement getNextVersion(INextVersionToken token);

    boolean isTemplate();

    boolean isSubclassedElement();

    IDeltaElement getSubclassingDelta();
}
