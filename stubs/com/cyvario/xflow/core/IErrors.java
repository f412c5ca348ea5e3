// Working replacement for the xflow framework's IErrors (errors of one request, by property), written from its callers.
package com.cyvario.xflow.core;

import java.util.List;

public interface IErrors {

    void add(String property, IError error);

    boolean isEmpty();

    List getErrors();
}
