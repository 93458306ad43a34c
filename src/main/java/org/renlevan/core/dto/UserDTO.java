/*
 * Identifies a user by id and e-mail address.
 */
package org.renlevan.core.dto;

/**
 * Ordered by e-mail address, so a team is listed alphabetically.
 */
public class UserDTO implements Comparable<UserDTO> {
    private Integer id;
    private String emailAddress;

    public UserDTO(Integer id, String emailAddress) {
        this.id = id;
        this.emailAddress = emailAddress;
    }

    public Integer getId() {
        return id;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    @Override
    public int compareTo(UserDTO other) {
        // Comparison goes by address while equality goes by id. A sorted set therefore treats two
        // users with the same address as one, even when their ids differ.
        return emailAddress.compareTo(other.emailAddress);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof UserDTO && id.equals(((UserDTO) obj).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
