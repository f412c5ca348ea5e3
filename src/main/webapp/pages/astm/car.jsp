<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="java.util.*,com.cyvario.cnis.cssn.astm.util.OrderItemsWrap" %>
<%-- ASTM shopping car: puts the ASTM record posted from the search result into the session's
     ASTM_CAR (car=DEMO_CAR: an agent's DEMO_CAR), lists the car and gives the order forms. --%>
<%
	request.setCharacterEncoding("UTF-8");
	String car = "DEMO_CAR".equals(request.getParameter("car")) ? "DEMO_CAR" : "ASTM_CAR";
	HashMap items = (HashMap) session.getAttribute(car);
	String stanId = request.getParameter("stan_ID");
	if (stanId != null && stanId.length() > 0) {
		OrderItemsWrap item = new OrderItemsWrap();
		item.setStanId(stanId);
		item.setA100(stanId);
		item.setA104(request.getParameter("a104"));
		item.setA847(request.getParameter("a847"));
		item.setChiTitle(request.getParameter("chin_title"));
		item.setEngTitle(request.getParameter("engl_title"));
		item.setPrices(new Float(request.getParameter("price")));
		item.setQuantity(new Integer(request.getParameter("page_num")));
		item.setElecId(request.getParameter("elecId"));
		item.setPrintTime(new Integer(0));
		item.setIsPrinted(new Integer(0));
		if (items == null) items = new HashMap();
		items.put(stanId, item);
		session.setAttribute(car, items);
	}
	Map user = session.getAttribute("user") instanceof Map ? (Map) session.getAttribute("user") : null;
%>
<html>
<head><title>购物车</title></head>
<body>
<h1><%= car %></h1>
<table border="1">
<tr><th>标准号</th><th>标题</th><th>页数</th><th>价格</th></tr>
<%	if (items != null) for (Iterator it = items.values().iterator(); it.hasNext();) {
		OrderItemsWrap i = (OrderItemsWrap) it.next(); %>
<tr><td><%= i.getStanId() %></td><td><%= i.getEngTitle() %> <%= i.getChiTitle() %></td><td><%= i.getQuantity() %></td><td><%= i.getPrices() %></td></tr>
<%	} %>
</table>
<%	if (user != null) { %>
<form method="post" action="/agent/<%= car.equals("DEMO_CAR") ? "createDemoOrder" : "createOrder" %>.xf">
<input type="hidden" name="agentId" value="<%= user.get("AGENT_ID") %>"/><input type="hidden" name="employeeId" value="<%= user.get("ID") %>"/>
客户 <input name="user_name"/> 电话 <input name="cPhone"/> 地址 <input name="cAddress"/> 总计 <input name="sumPrice"/>
<input type="submit" value="提交订单"/>
</form>
<%	} else { %>
<form method="post" action="/astm/astmCreateOrder.xf">
支付 <select name="pay_mode"><option value="A">帐户扣款</option><option value="B">其他方式</option></select>
发票 <select name="fpfs"><option value="bfs">不要发票</option><option value="fs">要发票</option></select>
抬头 <input name="invoice"/> 姓名 <input name="s_name"/> 单位 <input name="s_orgs"/> 地址 <input name="s_address"/> 邮编 <input name="s_post"/> 邮费 <input name="postPrice" value="0"/>
<input type="submit" value="提交订单"/>
</form>
<form method="post" action="/astm/astmCreateDelegateOrder.xf">
代印用户 <input name="user_name"/> 媒材费 <input name="cost" value="0"/> 总计 <input name="sumPrice" value="0"/>
<input type="submit" value="代印订单"/>
</form>
<%	} %>
</body>
</html>
