<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Shopping car: the session's stan_shopingcar (TNvShopingcar items), with forms for updateShopCar,
     deleteShopCar and addOrder. Item numbers are list indexes. --%>
<html>
<head><title>购物车</title></head>
<body>
<h1>购物车</h1>
<c:choose>
<c:when test="${empty sessionScope.stan_shopingcar}"><p>购物车是空的。</p></c:when>
<c:otherwise>
<form method="post" action="updateShopCar.xf">
<table border="1">
<tr><th></th><th>A100</th><th>名称</th><th>数量</th><th>单价</th></tr>
<c:forEach var="item" items="${sessionScope.stan_shopingcar}" varStatus="s">
<tr><td><input type="checkbox" name="checkboxPrice" value="${s.index}"/></td>
<td><c:out value="${item.a100}"/></td><td><c:out value="${item.entityName}"/> <c:out value="${item.engTitle}"/></td>
<td><input type="text" name="txtQUANTITY${s.index}" value="${item.quantity}" size="3"/></td>
<td><c:out value="${item.unitPrice}"/></td></tr>
</c:forEach>
</table>
<input type="submit" value="更新数量"/>
<input type="submit" value="删除" formaction="deleteShopCar.xf"/>
</form>
<h2>下订单</h2>
<form method="post" action="addOrder.xf">
收货人 <input type="text" name="s_name"/> 单位 <input type="text" name="s_orgs"/><br/>
电话 <input type="text" name="s_phone"/> 手机 <input type="text" name="s_mobile"/> 传真 <input type="text" name="s_tax"/><br/>
Email <input type="text" name="s_email"/> 地址 <input type="text" name="s_address"/> 邮编 <input type="text" name="s_post"/><br/>
付款方式 <input type="text" name="pay_mode"/> 邮寄方式 <input type="text" name="send_mode"/>
紧急程度 <input type="text" name="priority"/> 缺货处理 <input type="text" name="oos_handle"/><br/>
备注 <input type="text" name="s_remark"/> 发票 <input type="text" name="invoice"/>
<input type="hidden" name="feeType" value="advance"/>
<input type="submit" value="提交订单"/>
</form>
</c:otherwise>
</c:choose>
</body>
</html>
