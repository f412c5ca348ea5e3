<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Policy laws</title></head><body>
<h2>Policy laws</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.policy.PolicyLawHelp().findAllPolicyLaw(0, 0);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/check_POLICY_LAW.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="idCheckBox" value="<%= rs.getObject(1) %>"/> <button type="submit" formaction="<%= request.getContextPath() %>/admin/delete_POLICY_LAW.xf" name="id" value="<%= rs.getObject(1) %>">delete_POLICY_LAW</button></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/check_POLICY_LAW.xf" value="check_POLICY_LAW"/>
</form>
<h3>add_POLICY_LAW</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/add_POLICY_LAW.xf" enctype="multipart/form-data">
title <input name="title"/><br/>
lawNumber <input name="lawNumber"/><br/>
lawType <input name="lawType"/><br/>
lawLevel <input name="lawLevel"/><br/>
classify <input name="classify"/><br/>
region <input name="region"/><br/>
approveUnit <input name="approveUnit"/><br/>
approveNumber <input name="approveNumber"/><br/>
approveDate <input name="approveDate"/><br/>
publishDate <input name="publishDate"/><br/>
content <textarea name="content"></textarea><br/>
fileOption <select name="fileOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
filename <input type="file" name="filename"/><br/>
<input type="submit" value="add_POLICY_LAW"/>
</form>
<h3>modify_POLICY_LAW</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/modify_POLICY_LAW.xf" enctype="multipart/form-data">
id <input name="id"/><br/>
title <input name="title"/><br/>
lawNumber <input name="lawNumber"/><br/>
lawType <input name="lawType"/><br/>
lawLevel <input name="lawLevel"/><br/>
classify <input name="classify"/><br/>
region <input name="region"/><br/>
approveUnit <input name="approveUnit"/><br/>
approveNumber <input name="approveNumber"/><br/>
approveDate <input name="approveDate"/><br/>
publishDate <input name="publishDate"/><br/>
content <textarea name="content"></textarea><br/>
fileOption <select name="fileOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
filename <input type="file" name="filename"/><br/>
<input type="submit" value="modify_POLICY_LAW"/>
</form>
</body></html>
