<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Administrator roles</title></head>
<body>
<h1>Administrator roles</h1>
<% java.sql.ResultSet rs = new com.cyvario.cnis.cssn.common.RoleHelp().findAllRole(); %>
<%@ include file="/pages/admin/rows.jspf" %>
<h2>Add a role</h2>
<form method="post" action="<%= request.getContextPath() %>/admin/RoleM.xf">Code <input name="code"/> Name <input name="name"/>
Description <input name="description"/> <input type="submit" value="Add"/></form>
<h2>Role purviews</h2>
<% rs = new com.cyvario.cnis.cssn.common.RolePurviewHelp().findAllRolePurview(0, 0); %>
<%@ include file="/pages/admin/rows.jspf" %>
<p><a href="<%= request.getContextPath() %>/pages/admin/index.jsp">Back office</a></p>
</body>
</html>
