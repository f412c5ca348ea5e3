// Working replacement for the xflow framework's BaseActionImpl: the base action class the login actions
// extend; it behaves as XBaseAction.
package com.cyvario.xflow.core;

public abstract class BaseActionImpl extends XBaseAction {
}
