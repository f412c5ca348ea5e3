<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Administrators</title></head>
<body>
<h1>Administrators</h1>
<% java.sql.ResultSet rs = new com.cyvario.cnis.cssn.common.UserHelp().findAllUser(0, 0); %>
<%@ include file="/pages/admin/rows.jspf" %>
<h2>Add an administrator</h2>
<form method="post" action="<%= request.getContextPath() %>/admin/UserM.xf">Login name <input name="userid"/> Password <input type="password" name="password"/>
Name <input name="name"/> <input type="submit" value="Add"/></form>
<h2>User roles</h2>
<% rs = new com.cyvario.cnis.cssn.common.UserRoleHelp().findAllUserRole(0, 0); %>
<%@ include file="/pages/admin/rows.jspf" %>
<form method="post" action="<%= request.getContextPath() %>/admin/userRoleModify.xf">Login name <input name="userid"/> Role code <input name="roleCode"/>
<input type="submit" value="Set"/></form>
<p><a href="<%= request.getContextPath() %>/pages/admin/index.jsp">Back office</a></p>
</body>
</html>
