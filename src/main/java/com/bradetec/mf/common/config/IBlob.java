package com.bradetec.mf.common.config;

import java.io.InputStream;

/**
 * Binary content kept with a directory element.
 */
public interface IBlob
{
    InputStream getBlobStream();
}
