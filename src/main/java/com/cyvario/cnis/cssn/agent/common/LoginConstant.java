package com.cyvario.cnis.cssn.agent.common;

public class LoginConstant {
	/* the role of login action. */
	public static String loginRoleAgent = "agent";
}
