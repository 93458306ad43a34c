/*
 * Wraps a string in a new Email for Spring type conversion; a null string gives null, not an
 * Email.
 */
package org.renlevan.web.wui.converter;

import org.renlevan.core.domain.Email;
import org.springframework.core.convert.converter.Converter;

public class StringEmailConverter
    implements Converter<String, Email>
{

  @Override
  public Email convert(String source)
  {
    if (source == null) {
      return null;
    }
    return new Email(source);
  }

}
