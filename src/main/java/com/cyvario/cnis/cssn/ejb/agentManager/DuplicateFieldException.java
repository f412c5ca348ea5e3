package com.cyvario.cnis.cssn.ejb.agentManager;

/**
 * Thrown by TAgentBiz.addAgent when the agent code or the administrator's user id is already taken.
 */
public class DuplicateFieldException extends Exception {

    public DuplicateFieldException(String field) {
        super(field);
    }
}
