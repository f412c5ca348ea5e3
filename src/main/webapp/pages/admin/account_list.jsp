<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Member accounts</title></head>
<body>
<h1>Member accounts</h1>
<% java.sql.ResultSet rs = new com.cyvario.cnis.cssn.common.AccountHelp().findAllAccount(0, 0); %>
<%@ include file="/pages/admin/rows.jspf" %>
<h2>Change status</h2>
<form method="post" action="<%= request.getContextPath() %>/admin/change_STATUS.xf">Account id <input name="id"/>
<select name="status"><option>ACCOUNT.APPROVED</option><option>ACCOUNT.NEW</option><option>ACCOUNT.CANCELED</option></select>
<input type="submit" value="Change"/></form>
<h2>Change role</h2>
<form method="post" action="<%= request.getContextPath() %>/admin/change_ROLE.xf">Account id <input name="id"/> Role code <input name="roleCode"/>
<input type="submit" value="Change"/></form>
<p><a href="<%= request.getContextPath() %>/pages/admin/index.jsp">Back office</a></p>
</body>
</html>
