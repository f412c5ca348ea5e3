<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="java.util.*,com.cyvario.cnis.cssn.fstand.util.TFstanOrderitemWrap" %>
<%-- Foreign standards car: puts the record posted from the search result into the session's
     FSTAN_CAR, lists the car and gives the order form. --%>
<%
	request.setCharacterEncoding("UTF-8");
	TreeMap items = (TreeMap) session.getAttribute("FSTAN_CAR");
	String stanId = request.getParameter("stan_ID");
	if (stanId != null && stanId.length() > 0) {
		TFstanOrderitemWrap item = new TFstanOrderitemWrap();
		item.setAstmId(stanId);
		item.setChiTitle(request.getParameter("chin_title"));
		item.setEngTitle(request.getParameter("engl_title"));
		item.setPageCount(new Long(request.getParameter("page_count")));
		item.setPrintType("MainInfo");
		if (items == null) items = new TreeMap();
		items.put(stanId, item);
		session.setAttribute("FSTAN_CAR", items);
	}
%>
<html>
<head><title>购物车</title></head>
<body>
<h1>FSTAN_CAR</h1>
<table border="1">
<tr><th>标准号</th><th>标题</th><th>页数</th></tr>
<%	if (items != null) for (Iterator it = items.values().iterator(); it.hasNext();) {
		TFstanOrderitemWrap i = (TFstanOrderitemWrap) it.next(); %>
<tr><td><%= i.getAstmId() %></td><td><%= i.getEngTitle() %> <%= i.getChiTitle() %></td><td><%= i.getPageCount() %></td></tr>
<%	} %>
</table>
<form method="post" action="/fstand/CreateFStanOrder.xf">
支付 <select name="pay_mode"><option value="A">帐户扣款</option><option value="B">其他方式</option></select>
<input type="submit" value="提交订单"/>
</form>
</body>
</html>
