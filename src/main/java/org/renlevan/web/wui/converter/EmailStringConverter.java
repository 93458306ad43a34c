/*
 * Turns an Email into its address string for Spring type conversion; a null Email gives null.
 */
package org.renlevan.web.wui.converter;

import org.renlevan.core.domain.Email;
import org.springframework.core.convert.converter.Converter;

public class EmailStringConverter
    implements Converter<Email, String>
{

  @Override
  public String convert(Email email)
  {
    if (email == null) {
      return null;
    }
    return email.getAddress();
  }

}
