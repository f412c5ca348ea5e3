<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Feedback</title></head><body>
<h2>Feedback</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.feedback.FeedbackHelp().findAll(0, 0);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/feedbackAdminDelete.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="id" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/feedbackAdminDelete.xf" value="feedbackAdminDelete"/>
</form>
<h3>feedbackUserAdd</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/feedbackAdminUserAdd.xf">
writer <input name="writer"/><br/>
email <input name="email"/><br/>
tel <input name="tel"/><br/>
request <textarea name="request"></textarea><br/>
requestAmd <input name="requestAmd"/><br/>
response <textarea name="response"></textarea><br/>
anwerType <input name="anwerType"/><br/>
<input type="submit" value="feedbackUserAdd"/>
</form>
<h3>feedbackAdminModify</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/feedbackAdminModify.xf">
id <input name="id"/><br/>
writer <input name="writer"/><br/>
email <input name="email"/><br/>
tel <input name="tel"/><br/>
request <textarea name="request"></textarea><br/>
requestAmd <input name="requestAmd"/><br/>
response <textarea name="response"></textarea><br/>
anwerType <input name="anwerType"/><br/>
<input type="submit" value="feedbackAdminModify"/>
</form>
</body></html>
