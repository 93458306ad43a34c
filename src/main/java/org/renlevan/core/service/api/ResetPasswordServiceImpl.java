/*
 * Issues and redeems password-reset codes kept in the reset_password table. losePassword finds the
 * user by address, stores a random UUID code with the current time and returns it.
 * isResetPasswordCode only checks that a code row exists. resetPassword turns a code into its
 * user, stores the encoded new password, deletes the code so it can be used once, and returns the
 * user through UserService. All of this runs in the class-level transaction, so the password
 * update and the code deletion commit or roll back together.
 */
package org.renlevan.core.service.api;

import java.util.Date;
import java.util.UUID;

import javax.inject.Inject;

import org.renlevan.core.domain.ResetPassword;
import org.renlevan.core.dto.UserDTO;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ResetPasswordServiceImpl implements ResetPasswordService {

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Inject
    private UserService userService;

    @Inject
    private PasswordEncoder passwordEncoder;

    @Override
    public ResetPassword losePassword(String emailAddress) {
        // Rows.one throws JlotException "error.user.notfound" when no user has the address, so no
        // code row is written for an unknown address; if several users matched, the first id would
        // be used.
        Integer userId = Rows.one(jdbcTemplate.queryForList("SELECT id FROM users WHERE email_address = ?",
                Integer.class, emailAddress), "error.user.notfound");
        // The code is a random UUID string, and created comes from the application clock rather
        // than the database.
        ResetPassword resetPassword = new ResetPassword(UUID.randomUUID().toString(), userId, emailAddress, new Date());
        jdbcTemplate.update("INSERT INTO reset_password (code, user_id, created) VALUES (?, ?, ?)",
                resetPassword.getCode(), userId, resetPassword.getCreated());
        return resetPassword;
    }

    @Override
    public boolean isResetPasswordCode(String code) {
        return !jdbcTemplate.queryForList("SELECT user_id FROM reset_password WHERE code = ?", Integer.class, code)
                .isEmpty();
    }

    @Override
    public UserDTO resetPassword(String code, String password) {
        // An unknown or already used code throws "error.resetpassword.code" before any update.
        Integer userId = Rows.one(jdbcTemplate.queryForList("SELECT user_id FROM reset_password WHERE code = ?",
                Integer.class, code), "error.resetpassword.code");
        // Only the encoded form of the new password is stored.
        jdbcTemplate.update("UPDATE users SET password = ? WHERE id = ?", passwordEncoder.encode(password), userId);
        // Deleting the code in the same transaction makes a second reset with that code fail at
        // the lookup above.
        jdbcTemplate.update("DELETE FROM reset_password WHERE code = ?", code);
        return userService.loadUserById(userId);
    }
}
