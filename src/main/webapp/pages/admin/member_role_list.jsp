<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Member roles</title></head>
<body>
<h1>Member roles</h1>
<% java.sql.ResultSet rs = new com.cyvario.cnis.cssn.common.MemberRoleHelp().findAllMemberRole(); %>
<%@ include file="/pages/admin/rows.jspf" %>
<h2>Add a role</h2>
<form method="post" action="<%= request.getContextPath() %>/admin/MemberRoleAdd.xf">Code <input name="role_code"/> Name <input name="role_name"/>
Description <input name="description"/> <input type="submit" value="Add"/></form>
<h2>Role privileges</h2>
<% rs = new com.cyvario.cnis.cssn.common.MemberRolePHelp().findAllRolePurview(0, 0); %>
<%@ include file="/pages/admin/rows.jspf" %>
<form method="post" action="<%= request.getContextPath() %>/admin/PrivilegeE.xf">Role code <input name="roleCode"/>
Privilege codes <input name="privilege_code"/> <input name="privilege_code"/> <input type="submit" value="Set"/></form>
<p><a href="<%= request.getContextPath() %>/pages/admin/index.jsp">Back office</a></p>
</body>
</html>
