/*
 * Parses an uploaded multipart file into Properties, decoding it with the named charset.
 */
package org.renlevan.web.wui.handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

@Component
public class PropertiesResolverImpl implements PropertiesResolver {

    @Override
    public Properties resolveProperties(MultipartFile fileData, String charsetName) {
	// Try-with-resources closes the stream; any IOException, including
	// UnsupportedEncodingException for an unknown charset name, is printed and returns null, so
	// callers must check for null.
	try (InputStream stream = fileData.getInputStream()) {
	    Properties properties = new Properties();
	    Reader r = new InputStreamReader(stream, charsetName);
	    properties.load(r);
	    return properties;
	} catch (IOException e) {
	    e.printStackTrace();
	    return null;
	}
    }

}
