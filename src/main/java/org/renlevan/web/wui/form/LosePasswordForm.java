/*
 * Form bean holding one email address that must pass the RegisteredEmail constraint when
 * validated.
 */
package org.renlevan.web.wui.form;

import org.renlevan.core.validator.RegisteredEmail;

public class LosePasswordForm
{

  @RegisteredEmail
  private String emailAddress;

  public String getEmailAddress()
  {
    return emailAddress;
  }

  public void setEmailAddress(String emailAddress)
  {
    this.emailAddress = emailAddress;
  }

}
