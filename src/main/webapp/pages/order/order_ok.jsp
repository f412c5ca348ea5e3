<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Order</title></head>
<body>
<h1>Your order is taken</h1>
<p>The operation is done.</p>
</body>
</html>
