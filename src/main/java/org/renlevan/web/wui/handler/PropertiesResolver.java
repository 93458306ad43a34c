/*
 * Declares reading an uploaded file as Java properties in a given charset.
 */
package org.renlevan.web.wui.handler;

import java.util.Properties;

import org.springframework.web.multipart.MultipartFile;

public interface PropertiesResolver {

    Properties resolveProperties(MultipartFile fileData, String charsetName);

}
