package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;

/**
 * The four-argument form passes class, method, reason and cause through to XException.
 */
public class StandardPlacardException extends XException
{
  /**
   * StandardPlacardException
   */
  public StandardPlacardException()
  {
    super();
  }

  /**
   * StandardPlacardException
   *
   * @param className String
   * @param method String
   * @param reason String
   * @param exp Throwable
   */
  public StandardPlacardException(String className, String method,
				String reason, Throwable exp)
  {
    super(className, method, reason, exp);
  }
}
