<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>My case</title></head>
<body>
<h1>My case</h1>
<% java.sql.ResultSet rs = new com.cyvario.cnis.cssn.shopping.BookMyCaseHelp().findByUserIdAndBookId(((com.cyvario.cnis.cssn.customersystem.user.Operator) session.getAttribute("operator")).getRealName(), null); %>
<%@ include file="/pages/bookstore/rs_table.jspf" %>
</body>
</html>
