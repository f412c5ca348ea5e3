<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>Error</title></head>
<body><h1>Error</h1><p>The file you asked for cannot be delivered.</p></body></html>
