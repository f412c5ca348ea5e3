<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Order not confirmed</title></head>
<body>
<h1>Order not confirmed</h1>
<p>The order was not found, or the account balance and overdraft do not cover it.</p>
<p><a href="javascript:history.back()">Back</a></p>
</body>
</html>
