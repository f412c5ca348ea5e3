<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Shown after addUserDeliverinfo: the id of the saved delivery info (session's user_deliverinfo_session). --%>
<html>
<head><title>收货信息已保存</title></head>
<body>
<h1>收货信息已保存</h1>
<p>编号：<c:out value="${sessionScope.user_deliverinfo_session}"/></p>
</body>
</html>
