<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>订单</title></head>
<body>
<h1>订单已提交</h1>
<c:if test="${not empty sessionScope.orederId}"><p>订单号：<c:out value="${sessionScope.orederId}"/></p></c:if>
<c:if test="${not empty sessionScope.priority}"><p>紧急级别：<c:out value="${sessionScope.priority}"/></p></c:if>
</body>
</html>
