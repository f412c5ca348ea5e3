<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Experts</title></head><body>
<h2>Experts</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.news.ExpertInfoHelp().findAllExpertInfo(0, 0);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/delete_EXPERT_INFO.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="radio" name="id" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/delete_EXPERT_INFO.xf" value="delete_EXPERT_INFO"/>
</form>
<h3>add_EXPERT_INFO</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/add_EXPERT_INFO.xf" enctype="multipart/form-data">
id <input name="id"/><br/>
expertName <input name="expertName"/><br/>
address <input name="address"/><br/>
email <input name="email"/><br/>
introduction <textarea name="introduction"></textarea><br/>
status <input name="status"/><br/>
expertImage <input type="file" name="expertImage"/><br/>
<input type="submit" value="add_EXPERT_INFO"/>
</form>
<h3>modify_EXPERT_INFO</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/modify_EXPERT_INFO.xf" enctype="multipart/form-data">
id <input name="id"/><br/>
expertName <input name="expertName"/><br/>
address <input name="address"/><br/>
email <input name="email"/><br/>
introduction <textarea name="introduction"></textarea><br/>
status <input name="status"/><br/>
expertImage <input type="file" name="expertImage"/><br/>
<input type="submit" value="modify_EXPERT_INFO"/>
</form>
</body></html>
