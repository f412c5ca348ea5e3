<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Net magazines</title></head>
<body>
<h1>Net magazines</h1>
<p>The operation is done.</p>
<% java.sql.ResultSet rs = new com.cyvario.cnis.cssn.order.NetMagazineHelp().findAll(1, 100); %>
<%@ include file="/pages/bookstore/rs_table.jspf" %>
<h2>Total index</h2>
<% rs = new com.cyvario.cnis.cssn.order.NetMagazineHelp().findFromNetMagazineIdnum(); %>
<%@ include file="/pages/bookstore/rs_table.jspf" %>
<h2>Add an issue</h2>
<form method="post" enctype="multipart/form-data" action="<%= request.getContextPath() %>/admin/addT_NET_MAGAZINE.xf">
  No. <input name="noid"/> Sub-no. <input name="fennoid"/><br/>
  Content <textarea name="content"></textarea><br/>
  List file <input type="file" name="listname"/> Full text <input type="file" name="fullname"/><br/>
  <input type="submit" value="Add"/>
</form>
</body>
</html>
