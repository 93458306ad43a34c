/*
 * Immutable holder of one e-mail address, set once in the constructor.
 */
package org.renlevan.core.domain;

public class Email {
    private final String address;

    public Email(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
