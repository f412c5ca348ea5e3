<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>WTO notifications</title></head><body>
<h2>WTO notifications</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.wto.WtoNotificationHelp().findAll(0, 0);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/wtoNotificationDelete.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="checkbox" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/wtoNotificationDelete.xf" value="wtoNotificationDelete"/>
</form>
<h3>wtoNotificationAdd</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/wtoNotificationAdd.xf">
notifyCode <input name="notifyCode"/><br/>
member <input name="member"/><br/>
department <input name="department"/><br/>
committee <input name="committee"/><br/>
type <input name="type"/><br/>
classify <input name="classify"/><br/>
title <input name="title"/><br/>
language <input name="language"/><br/>
pages <input name="pages"/><br/>
coverProduct <input name="coverProduct"/><br/>
summary <textarea name="summary"></textarea><br/>
reason <input name="reason"/><br/>
correlationDoc <input name="correlationDoc"/><br/>
clause <input name="clause"/><br/>
approveDate <input name="approveDate"/><br/>
validateDate <input name="validateDate"/><br/>
feedbackLastdate <input name="feedbackLastdate"/><br/>
notifyDate <input name="notifyDate"/><br/>
textualFile <input name="textualFile"/><br/>
textualLang <input name="textualLang"/><br/>
status <input name="status"/><br/>
influence <input name="influence"/><br/>
advice <input name="advice"/><br/>
remark <input name="remark"/><br/>
<input type="submit" value="wtoNotificationAdd"/>
</form>
<h3>wtoNotificationModify</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/wtoNotificationModify.xf">
id <input name="id"/><br/>
notifyCode <input name="notifyCode"/><br/>
member <input name="member"/><br/>
department <input name="department"/><br/>
committee <input name="committee"/><br/>
type <input name="type"/><br/>
classify <input name="classify"/><br/>
title <input name="title"/><br/>
language <input name="language"/><br/>
pages <input name="pages"/><br/>
coverProduct <input name="coverProduct"/><br/>
summary <textarea name="summary"></textarea><br/>
reason <input name="reason"/><br/>
correlationDoc <input name="correlationDoc"/><br/>
clause <input name="clause"/><br/>
approveDate <input name="approveDate"/><br/>
validateDate <input name="validateDate"/><br/>
feedbackLastdate <input name="feedbackLastdate"/><br/>
notifyDate <input name="notifyDate"/><br/>
textualFile <input name="textualFile"/><br/>
textualLang <input name="textualLang"/><br/>
status <input name="status"/><br/>
influence <input name="influence"/><br/>
advice <input name="advice"/><br/>
remark <input name="remark"/><br/>
<input type="submit" value="wtoNotificationModify"/>
</form>
</body></html>
