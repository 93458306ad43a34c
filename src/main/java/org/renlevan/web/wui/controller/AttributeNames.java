/*
 * Shared attribute keys; SUCCESS_CODE serves as a session key.
 */
package org.renlevan.web.wui.controller;

public class AttributeNames {
    
    public static final String SUCCESS_CODE = "successCode";
    public static final String MENU_NAVIGATION_LIST = "menuNavigationList";

    

}
