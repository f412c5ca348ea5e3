<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Standard drafts</title></head><body>
<h2>Standard drafts</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.standard.StandardDraftHelp().findAllStandardDraft(0, 0);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/delete_STANDARD_DRAFT.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="id" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/delete_STANDARD_DRAFT.xf" value="delete_STANDARD_DRAFT"/>
</form>
<h3>add_STANDARD_DRAFT</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/add_STANDARD_DRAFT.xf" enctype="multipart/form-data">
standardId <input name="standardId"/><br/>
draftCode <input name="draftCode"/><br/>
draftType <input name="draftType"/><br/>
draftNameCn <input name="draftNameCn"/><br/>
draftNameEn <input name="draftNameEn"/><br/>
tecCommittee <input name="tecCommittee"/><br/>
branchCommittee <input name="branchCommittee"/><br/>
workGroup <input name="workGroup"/><br/>
phase1 <input name="phase1"/><br/>
phase2 <input name="phase2"/><br/>
fileOption <select name="fileOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
filename1 <input type="file" name="filename1"/><br/>
filename2 <input type="file" name="filename2"/><br/>
filename3 <input type="file" name="filename3"/><br/>
filename4 <input type="file" name="filename4"/><br/>
filename5 <input type="file" name="filename5"/><br/>
<input type="submit" value="add_STANDARD_DRAFT"/>
</form>
<h3>modify_STANDARD_DRAFT</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/modify_STANDARD_DRAFT.xf" enctype="multipart/form-data">
id <input name="id"/><br/>
standardId <input name="standardId"/><br/>
draftCode <input name="draftCode"/><br/>
draftType <input name="draftType"/><br/>
draftNameCn <input name="draftNameCn"/><br/>
draftNameEn <input name="draftNameEn"/><br/>
tecCommittee <input name="tecCommittee"/><br/>
branchCommittee <input name="branchCommittee"/><br/>
workGroup <input name="workGroup"/><br/>
phase1 <input name="phase1"/><br/>
phase2 <input name="phase2"/><br/>
fileOption <select name="fileOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
filename1 <input type="file" name="filename1"/><br/>
filename2 <input type="file" name="filename2"/><br/>
filename3 <input type="file" name="filename3"/><br/>
filename4 <input type="file" name="filename4"/><br/>
filename5 <input type="file" name="filename5"/><br/>
<input type="submit" value="modify_STANDARD_DRAFT"/>
</form>
</body></html>
