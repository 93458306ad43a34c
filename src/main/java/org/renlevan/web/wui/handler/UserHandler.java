package org.renlevan.web.wui.handler;

/**
 * UserHandler
 * + get current user id
 *
 */
public interface UserHandler {

    /**
     * Boxed Integer: unboxing it into an int throws NullPointerException if an implementation
     * returns null.
     */
    Integer getUserId();

}
