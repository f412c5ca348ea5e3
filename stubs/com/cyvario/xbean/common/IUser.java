// Working replacement for the xbean framework's IUser (written from its callers and
// implementers): a signed-in user as the session holds it.
package com.cyvario.xbean.common;

import java.io.Serializable;

public interface IUser extends Serializable, Cloneable {

    Account getAccount();
}
