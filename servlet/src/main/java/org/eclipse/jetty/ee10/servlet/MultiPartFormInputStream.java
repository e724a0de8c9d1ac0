/*
 * Takes an input stream, content type, config and temp directory without storing them; getParts
 * returns null.
 */
package org.eclipse.jetty.ee10.servlet;

import jakarta.servlet.http.Part;

import java.io.InputStream;
import java.util.List;

public class MultiPartFormInputStream
{

    public MultiPartFormInputStream(InputStream inputStream, String contentType, Object config, Object tempDir) {

    }

    public List<Part> getParts() {
        return null;
    }
}
