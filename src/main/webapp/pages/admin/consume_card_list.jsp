<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Consume cards</title></head>
<body>
<h1>Consume cards</h1>
<% java.sql.ResultSet rs = new com.cyvario.cnis.cssn.common.ConsumeCardHelp().findCardByAccountId(request.getParameter("accountId")); %>
<%@ include file="/pages/admin/rows.jspf" %>
<form method="get" action="">Account id <input name="accountId"/> <input type="submit" value="Show"/></form>
<h2>Open a card</h2>
<form method="post" action="<%= request.getContextPath() %>/admin/addt_consume_card.xf">Account id <input name="accountId"/>
Status <input name="status" value="valid"/> Credit <input name="credit"/> Overdraft <input name="overdraft" value="0"/>
Rebate <input name="rebate" value="0"/> Amount <input name="addAmount"/> Note <input name="description"/> <input type="submit" value="Open"/></form>
<h2>Change a card</h2>
<form method="post" action="<%= request.getContextPath() %>/admin/modifyt_consume_card.xf">Card id <input name="id"/> Account id <input name="accountId"/>
Current amount <input name="amount"/> Add <input name="addAmount" value="0"/> Take <input name="minusAmount" value="0"/>
Note <input name="description"/> <input type="submit" value="Change"/></form>
<p><a href="<%= request.getContextPath() %>/pages/admin/index.jsp">Back office</a></p>
</body>
</html>
