package com.ixravio.management.measurement.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * An extension of Properties class which is created from the passed in filePath.
 * If the passed in filePath could not be converted into a File, the "getProperty"
 * method will return null.
 */
public class MeasurementPropertiesFile extends Properties {

    /**
     * Class Serial ID.
     */
    private static final long serialVersionUID = 2104609241428045420L;
    /** File Path */
    private final String filePath;

    /**
     * A null path or a path to a missing file leaves this object empty rather than failing, so
     * getProperty returns null for every key. A directory path gets an empty default file created
     * inside it.
     */
    public MeasurementPropertiesFile( String measurementPropertiesFilePath, String defaultName ) throws IOException, FileNotFoundException {
        filePath = measurementPropertiesFilePath;
        File currentFile = validateFile( measurementPropertiesFilePath, defaultName );
        if ( currentFile != null && currentFile.exists() ) {
            FileInputStream currentFileStream = new FileInputStream( currentFile );
            try {
                load( currentFileStream );
            } catch ( IOException e ) {
                throw e;
            } finally {
                // A failure while closing is ignored so it cannot replace an exception thrown by
                // load.
                try {
                    currentFileStream.close();
                } catch ( IOException e ) { }
            }
        }
    }

    /**
     * @return the filePath
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * Returns null only for a null path. A non-directory path is returned even when nothing exists
     * there.
     */
    private static File validateFile( String path, String defaultFile ) throws IOException {
        File result = null;

        if ( path != null ) {
            // if the path is a directory, use the default file inside it,
            // creating it when it does not exist yet.
            File file = new File( path );
            if ( file.isDirectory() ) {
                result = new File( file, defaultFile );
                if ( ! result.exists() ) {
                    result.createNewFile();
                }
            }
            else {
                result = file;
            }
        }

        return result;
    }
}
