<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Meetings</title></head><body>
<h2>Meetings</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.news.MeetingHelp().findAll(0, 0, null);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/meetingDelete.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="checkbox" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/meetingDelete.xf" value="meetingDelete"/>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/meetingCheck.xf" value="meetingCheck"/>
</form>
<h3>meetingAdd</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/meetingAdd.xf">
id <input name="id"/><br/>
meetingDate <input name="meetingDate"/><br/>
address <input name="address"/><br/>
topic <input name="topic"/><br/>
summary <textarea name="summary"></textarea><br/>
unitMain <input name="unitMain"/><br/>
unitAux <input name="unitAux"/><br/>
contact <input name="contact"/><br/>
<input type="submit" value="meetingAdd"/>
</form>
<h3>meetingModify</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/meetingModify.xf">
id <input name="id"/><br/>
meetingDate <input name="meetingDate"/><br/>
address <input name="address"/><br/>
topic <input name="topic"/><br/>
summary <textarea name="summary"></textarea><br/>
unitMain <input name="unitMain"/><br/>
unitAux <input name="unitAux"/><br/>
contact <input name="contact"/><br/>
<input type="submit" value="meetingModify"/>
</form>
</body></html>
