/*
 * Ends the user's session by invalidating it, then returns the "Success" forward from the mapping
 * whatever happened during invalidation.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.xbean.XLogger;
import com.cyvario.xflow.core.BaseActionImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IErrors;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LogoutAction extends BaseActionImpl {

  public LogoutAction() {
  }

   public IForward perform(
          IControl servlet,
          IMapping mapping,
          HttpServletRequest request,
          HttpServletResponse response)
          throws IOException, ServletException, StatusNotDefinedException, PageNotDefinedException
  {

    XLogger.getLog().enter("com.cyvario.xbean.common.LogoutAction", "perform(,,,)");
    IForward lForward =  null;

    IErrors errors = null;

    /*
     * start up the action procedure.
     */
       try {
           // Any exception here is ignored, for example the IllegalStateException the servlet API
           // raises for a session already invalidated, so logout still reaches the "Success"
           // forward.
           request.getSession().invalidate();
       } catch(Exception e) {
       }

    XLogger.getLog().exit("com.cyvario.xbean.common.LogoutAction", "perform(,,,)");
    return  mapping.getForward("Success");
  }
}
