<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="java.util.*,com.cyvario.cnis.cssn.selfservice.*,com.cyvario.cnis.cssn.agent.AgentSearchHelp,com.cyvario.cnis.eis.ejb.agent.TBProcessElectronInfoAll" %>
<%-- Self-service car: puts the statute posted from the search result (read again through
     CFRECSelfServPrintObjectManagerImpl, with its electronic file from the EIS bean) into the session's
     SELFSERVICE_CAR, lists the car and gives the order form. --%>
<%
	request.setCharacterEncoding("UTF-8");
	SelfServShoppingCar car = (SelfServShoppingCar) session.getAttribute(SelfServiceConstant.SELFSERVICE_CAR_NAME);
	String id = request.getParameter("column_identify");
	if (id != null && id.length() > 0) {
		CFRECInfoDto item = new CFRECSelfServPrintObjectManagerImpl().getPrintObjectInfo(id, request.getParameter("tech_liability"));
		if (item != null) {
			ArrayList files = new AgentSearchHelp().findElectronById(null, item.getStatuteNo());
			if (files != null && !files.isEmpty()) {
				TBProcessElectronInfoAll file = (TBProcessElectronInfoAll) files.get(0);
				item.setElecId(file.getId());
				item.setElecName(file.getFilename());
			}
			if (car == null) car = new SelfServShoppingCar();
			car.addItem(item);
			session.setAttribute(SelfServiceConstant.SELFSERVICE_CAR_NAME, car);
		}
	}
%>
<html>
<head><title>购物车</title></head>
<body>
<h1>SELFSERVICE_CAR</h1>
<table border="1">
<tr><th>编号</th><th>标题</th><th>页数</th><th>价格</th></tr>
<%	if (car != null) for (Iterator it = car.getAllItems().iterator(); it.hasNext();) {
		ISelfServShoppingCarItem i = (ISelfServShoppingCarItem) it.next(); %>
<tr><td><%= i.getShoppingCarItemNo() %></td><td><%= i.getShoppingCarItemEnTitle() %></td><td><%= i.getShoppingCarPageCount() %></td><td><%= i.getShoppingCarItemPrice() %></td></tr>
<%	} %>
</table>
<form method="post" action="/selfservice/createSelfservOrder.xf">
支付 <select name="pay_mode"><option value="A">帐户扣款</option><option value="B">其他方式</option></select>
<input type="submit" value="提交订单"/>
</form>
</body>
</html>
