<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>订单处理</title></head>
<body>
<h1>操作成功</h1>
</body>
</html>
