<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>FAQ</title></head><body>
<h2>FAQ</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.feedback.FaqHelp().findAll(0, 0);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/FaqDelete.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="id" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/FaqDelete.xf" value="FaqDelete"/>
</form>
<h3>FaqAdd</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/FaqAdd.xf">
question <textarea name="question"></textarea><br/>
answer <textarea name="answer"></textarea><br/>
<input type="submit" value="FaqAdd"/>
</form>
<h3>FaqModify</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/FaqModify.xf">
id <input name="id"/><br/>
question <textarea name="question"></textarea><br/>
answer <textarea name="answer"></textarea><br/>
<input type="submit" value="FaqModify"/>
</form>
<h3>ExpertConsultToFaq</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/ExpertConsultToFaq.xf">
id <input name="id"/><br/>
question <textarea name="question"></textarea><br/>
answer <textarea name="answer"></textarea><br/>
<input type="submit" value="ExpertConsultToFaq"/>
</form>
</body></html>
