/*
 * Checked error for a failed project adoption query, passing class, method, description and cause
 * to XException.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;

public class ProjectAdoptionException extends XException
{
  public ProjectAdoptionException() {
        super();
  }
  public ProjectAdoptionException(String className, String functionName, String description, Throwable recursive) {
        super(className, functionName, description, recursive);
  }
}
