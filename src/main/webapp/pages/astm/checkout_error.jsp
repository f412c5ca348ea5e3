<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>订单</title></head>
<body>
<h1>Error</h1>
<p>订单未能结算。</p>
</body>
</html>
