/*
 * Form bean for a password reset: a code checked by ResetPasswordCode and the new password.
 */
package org.renlevan.web.wui.form;

import javax.validation.constraints.Size;

import org.renlevan.core.validator.ResetPasswordCode;

public class ResetPasswordForm
{

  @ResetPasswordCode
  private String code;

  /**
   * Accepts 3 to 15 characters inclusive; Size treats null as valid.
   */
  @Size(min = 3, max = 15)
  private String resetPassword;

  public String getCode()
  {
    return code;
  }

  public void setCode(String code)
  {
    this.code = code;
  }

  public String getResetPassword()
  {
    return resetPassword;
  }

  public void setResetPassword(String resetPassword)
  {
    this.resetPassword = resetPassword;
  }

}
