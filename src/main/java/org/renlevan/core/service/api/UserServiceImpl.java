/*
 * Manages user rows: registration, lookup by id, an address check, and changes of address and
 * password. Passwords are always passed through PasswordEncoder before being stored. Changes apply
 * to the user id that LoginService reports as current, so callers need a logged-in user. A
 * DuplicateKeyException on the insert or the address update becomes JlotException
 * "error.user.exists" with the address as its argument.
 */
package org.renlevan.core.service.api;

import javax.inject.Inject;

import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.exception.JlotException;
import org.renlevan.core.form.EditEmailForm;
import org.renlevan.core.form.EditPasswordForm;
import org.renlevan.core.form.UserRegistrationForm;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UserServiceImpl implements UserService {

    /**
     * Reads only id and email_address; the password column is never loaded into a UserDTO.
     */
    static final RowMapper<UserDTO> USER = (rs, row) -> new UserDTO(rs.getInt("id"), rs.getString("email_address"));

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Inject
    private PasswordEncoder passwordEncoder;

    @Inject
    private LoginService loginService;

    @Override
    public UserDTO register(UserRegistrationForm userRegistrationForm) {
        String emailAddress = userRegistrationForm.getEmailAddress();
        try {
            // Only the encoded password is written; the form's plain password is not stored.
            jdbcTemplate.update("INSERT INTO users (email_address, password) VALUES (?, ?)", emailAddress,
                    passwordEncoder.encode(userRegistrationForm.getPassword()));
        } catch (DuplicateKeyException e) {
            throw new JlotException("error.user.exists", emailAddress);
        }
        // The new user's id is read back by querying the address just inserted, which the
        // transaction can see.
        return Rows.one(jdbcTemplate.query("SELECT id, email_address FROM users WHERE email_address = ?", USER,
                emailAddress), "error.user.notfound");
    }

    @Override
    public UserDTO loadUserById(Integer userId) {
        // Throws "error.user.notfound" when no row has the id.
        return Rows.one(jdbcTemplate.query("SELECT id, email_address FROM users WHERE id = ?", USER, userId),
                "error.user.notfound");
    }

    @Override
    public boolean isRegistered(String emailAddress) {
        // COUNT(*) always returns one row, so queryForObject has a value to return; the check is
        // true for one or more matching rows.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM users WHERE email_address = ?", Integer.class,
                emailAddress) > 0;
    }

    @Override
    public void editEmail(EditEmailForm editEmailForm) {
        try {
            // Updates the current user's row; a change to an address another user has raises the
            // duplicate error below.
            jdbcTemplate.update("UPDATE users SET email_address = ? WHERE id = ?", editEmailForm.getEmailAddress(),
                    loginService.getCurrentUserId());
        } catch (DuplicateKeyException e) {
            throw new JlotException("error.user.exists", editEmailForm.getEmailAddress());
        }
    }

    @Override
    public void editPassword(EditPasswordForm editPasswordForm) {
        // Stores the encoded new password for the current user; the old password is not checked
        // here.
        jdbcTemplate.update("UPDATE users SET password = ? WHERE id = ?",
                passwordEncoder.encode(editPasswordForm.getPassword()), loginService.getCurrentUserId());
    }
}
