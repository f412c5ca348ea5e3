/*
 * Checked error for a failed project replacement query, passing class, method, description and
 * cause to XException.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;

public class ProjectReplaceException extends XException
{
  public ProjectReplaceException() {
        super();
  }
  public ProjectReplaceException(String className, String functionName, String description, Throwable recursive) {
        super(className, functionName, description, recursive);
  }
}
