<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="java.util.*,java.sql.ResultSet,com.cyvario.cnis.cssn.shoppingcar.*" %>
<%-- Book car: puts the book chosen in the catalogue (hId, a whole-number quantity) into the session's
     Merchandise_Car, lists the car and gives the order form. --%>
<%
	request.setCharacterEncoding("UTF-8");
	MerchandiseCar car = (MerchandiseCar) session.getAttribute(CarConstant.SHOPPING_CAR_NAME);
	String hId = request.getParameter("hId");
	String quantity = request.getParameter("quantity");
	if (hId != null && hId.length() > 0 && quantity != null && quantity.matches("[0-9]{1,9}")) {
		ResultSet rs = new com.cyvario.cnis.cssn.bookstore.TDbProductHelp().findTDbProductById(hId);
		if (rs.next()) {
			BookOrderItem item = new BookOrderItem();
			item.setMercId(rs.getString("ID"));
			item.setMercName(rs.getString("H_NAME"));
			item.setMarkPrice(rs.getFloat("H_OUTPUT_PRICE"));
			item.setRealPrice(rs.getFloat("H_OUTPUT_PRICE"));
			item.setMercType("IT_BOOK");
			item.setQuantity(Integer.parseInt(quantity));
			if (car == null) car = new MerchandiseCar();
			car.addItem(item);
			session.setAttribute(CarConstant.SHOPPING_CAR_NAME, car);
		}
		rs.close();
	}
%>
<html>
<head><title>Book car</title></head>
<body>
<h1>Book car</h1>
<% if (hId != null && hId.length() > 0 && (quantity == null || !quantity.matches("[0-9]{1,9}"))) { %><p>The quantity must be a whole number.</p><% } %>
<table border="1">
<tr><th>Book</th><th>Quantity</th><th>Price</th></tr>
<%	if (car != null && car.getBooks() != null) for (Iterator it = car.getBooks().iterator(); it.hasNext();) {
		BookOrderItem i = (BookOrderItem) it.next(); %>
<tr><td><%= i.getMercName() %></td><td><%= i.getQuantity() %></td><td><%= i.getMarkPrice() %></td></tr>
<%	} %>
</table>
<form method="post" action="/shop/orderAdd.xf">
Name <input name="name"/> Address <input name="address"/> Postcode <input name="postcode"/> Tel <input name="tel"/>
Email <input name="email"/> <input type="submit" value="Order"/>
</form>
</body>
</html>
