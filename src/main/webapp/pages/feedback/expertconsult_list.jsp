<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Expert consulting</title></head><body>
<h2>Expert consulting</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.feedback.ExpertConsultHelp().findAll(0, 0);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/ExpertConsultDelete.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="id" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/ExpertConsultDelete.xf" value="ExpertConsultDelete"/>
</form>
<h3>ExpertConsultAdd</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/ExpertConsultAdd.xf">
writer <input name="writer"/><br/>
email <input name="email"/><br/>
tel <input name="tel"/><br/>
question <textarea name="question"></textarea><br/>
answer <textarea name="answer"></textarea><br/>
<input type="submit" value="ExpertConsultAdd"/>
</form>
<h3>ExpertConsultModify</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/ExpertConsultModify.xf">
id <input name="id"/><br/>
writer <input name="writer"/><br/>
email <input name="email"/><br/>
tel <input name="tel"/><br/>
question <textarea name="question"></textarea><br/>
answer <textarea name="answer"></textarea><br/>
<input type="submit" value="ExpertConsultModify"/>
</form>
</body></html>
