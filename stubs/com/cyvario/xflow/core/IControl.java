// Working replacement for the xflow framework's IControl (the controller handed to each action), written from its callers.
package com.cyvario.xflow.core;

import javax.servlet.ServletContext;

public interface IControl {

    ServletContext getServletContext();
}
