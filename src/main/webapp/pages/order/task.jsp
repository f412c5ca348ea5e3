<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%-- An order's workflow task: the workflow server's running data of the work effort is kept in the
     session as "value" + workEffortId, the context that OrderAction sends back with each step. --%>
<html>
<head><title>Order task</title></head>
<body>
<%
String workEffortId = request.getParameter("workEffortId");
java.util.Map context = new java.util.HashMap();
context.put("workEffortId", workEffortId);
org.apache.axis.client.Call call = (org.apache.axis.client.Call) new org.apache.axis.client.Service().createCall();
call.setTargetEndpointAddress(new com.cyvario.cnis.cssn.util.RemoteConnection().getServiceUrl());
call.setOperationName(new javax.xml.namespace.QName("BusinessProcessAdminService", "getRunningData"));
java.util.Map data = (java.util.Map) call.invoke(new Object[] {context});
session.setAttribute("value" + workEffortId, new java.util.HashMap(data));
String orderId = (String) data.get("orderId");
String base = request.getContextPath() + "/admin/";
%>
<h1>Task <%= org.apache.commons.lang.StringEscapeUtils.escapeHtml(workEffortId) %> of order <%= org.apache.commons.lang.StringEscapeUtils.escapeHtml(orderId) %>: <%= org.apache.commons.lang.StringEscapeUtils.escapeHtml(String.valueOf(data.get("status"))) %></h1>
<% java.sql.ResultSet rs = new com.cyvario.cnis.cssn.order.OrderQuery().getOrderDetailbyId(orderId);
   String customerId = rs.next() && rs.getObject(2) != null ? rs.getObject(2).toString() : "";
   rs.beforeFirst(); %>
<%@ include file="/pages/bookstore/rs_table.jspf" %>
<% String[] steps = {"AcceptAssignment", "validateOrder", "Quoting", "PreCharge", "Charge", "FinalCharge", "RefuseOrder", "CompleteAssignment"};
   for (int i = 0; i < steps.length; i++) { %>
<form method="post" action="<%= base + steps[i] %>.xf">
  <input type="hidden" name="workEffortId" value="<%= org.apache.commons.lang.StringEscapeUtils.escapeHtml(workEffortId) %>"/>
  <input type="hidden" name="orderId" value="<%= org.apache.commons.lang.StringEscapeUtils.escapeHtml(orderId) %>"/>
  <input type="hidden" name="customerId" value="<%= customerId %>"/>
<% if (steps[i].equals("Quoting")) { %>  Charge <input name="charge"/> Pre-charge <input name="preCharge"/> Rebate <input name="allRebate"/>
  Mailing <input name="mailing"/> EMS <input name="ems"/><% } %>
  Remark <input name="remark"/> <input type="submit" value="<%= steps[i] %>"/>
</form>
<% } %>
</body>
</html>
