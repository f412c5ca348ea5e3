<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Shown after a search feedback is sent; the standard feedback leaves its outcome in session "status". --%>
<html>
<head><title>反馈</title></head>
<body>
<c:choose>
<c:when test="${sessionScope.status == 'error'}"><p>反馈未能保存。</p></c:when>
<c:otherwise><p>谢谢，您的反馈已保存。</p></c:otherwise>
</c:choose>
</body>
</html>
