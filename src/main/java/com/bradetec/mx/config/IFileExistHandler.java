package com.bradetec.mx.config;

import java.io.File;

/**
 * Asked what to do when a config file already exists. fileExists must return one of the four int
 * constants below (CANCEL is 0), and YES_ALL is the only answer meant to cover later files too.
 */
public interface IFileExistHandler
{
    /**
     * The possible return values from <code>fileExists()</code>.
     */
    public final static int CANCEL = 0;
    
    /**
     * Do not overwrite the file.
     */
    public final static int NO = 1;
    
    /**
     * Overwrite the file.
     */
    public final static int YES = 2;
    
    
    /**
     * Overwrite all files.
     */
    public final static int YES_ALL = 3;
    
    
    /**
     * This method is called each time a config file exists in the file system,
     *  and the caller did not specify an overwrite option
     *  in the method call.
     *
     * @param file The file in question.
     * @param isDirty true if the creation of a new file will overwrite a file with unsaved changes.
     * @return The value of CANCEL, NO, YES, or YES_ALL constants defined in this interface.
     */
    public int fileExists(File file, boolean isDirty);
    
}
