/*
 * Handles a web shop's cart and order requests for standard items in e-book, whole-book and
 * service form. perform picks one of seven handlers by the mapping's validator id and passes each
 * the validated form map and the request. The cart is an ArrayList of TNvShopingcar kept in the
 * session under "stan_shopingcar". Handlers change that list in place and, for a logged-in
 * operator, mirror the change through TNvShopingCarDegate. The three order handlers copy form
 * fields into delivery and end-user objects, call a delegate create method, then move the result
 * into "order_session" and drop the cart. Failures put a translated message in session "ERROR" and
 * return the "error" forward.
 */
package com.cyvario.cnis.cssn.salesystem.trade;

import com.cyvario.cnis.cssn.common.exception.PaymentException;
import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.customersystem.NVCustomerQuery;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.salesystem.NvElecEntityHelp;
import com.cyvario.cnis.cssn.salesystem.order.TNvShopingCarDegate;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvDeliverinfo;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderEnduserinfo;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderServFee;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvShopingcar;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvUserDeliverinfo;
import com.cyvario.cnis.cssn.salesystem.order.service.TProductStandardElec;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.IUser;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IError;
import com.cyvario.xflow.core.IErrors;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.RuleNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.hibernate.Session;
import org.omg.CORBA.OBJECT_NOT_EXIST;

/**
 * Declares no fields of its own. All per-user state is read from and written to the HTTP session:
 * "operator", "admin", "locale", "DRM_FLAG", "hmAgentRela", "hmRoleRela", the cart list, and the
 * result keys "ERROR", "order_session", "priority" and "user_deliverinfo_session".
 */
public class TradeAction extends XBaseAction {

    /**
     * 用户订单管理相关操作
     */
    public IForward perform(IControl servlet,
                            IMapping mapping,
                            HttpServletRequest request,
                            HttpServletResponse response) throws IOException, ServletException,
                                                                 StatusNotDefinedException, PageNotDefinedException {
        // Entry point for every request mapped to this action. The validated values come from
        // getValideData() as a Map, and the session attribute "admin" is cast to IUser and handed
        // on, though the handlers shown read the operator from the session instead. A matching
        // handler returns its own forward directly, so the exit trace at the end runs only on the
        // RuleNotDefinedException path.
        XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

        IForward lForward = null;
        IErrors errors = null;
        String status = null;
        // The locale is taken from the session before any ErrorImpl is built, and is written back
        // once validation data has been read, so the session holds the locale used for this
        // request.
        setLocale((Locale) request.getSession().getAttribute("locale"));
        errors = new ErrorsImpl();
        try {

            String validateId = mapping.getValidateRule().getValidatorId();
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                                   "The validateId is " + validateId);
            Map result = getValideData().get();
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                                   " result = " + result);

            request.getSession().setAttribute("locale", getLocale());
            IUser user = (IUser) request.getSession().getAttribute("admin");
            // Ids are compared exactly, case included, and the first match wins. The id
            // "queryTrade" is the one that adds items to the cart, so the id strings do not follow
            // the handler names.
            if (validateId.equals("queryTrade")) {
                return addShopingCar(result, mapping, user, request);
            } else if (validateId.equals("addOrderaa")) {
                return addOrderaa(result, mapping, user, request);
            } else if (validateId.equals("addOrderIso")) {
                return addOrderIso(result, mapping, user, request);
            } else if (validateId.equals("addOrder")) {
                return addOrder(result, mapping, user, request);
            } else if (validateId.equals("updateShopCar")) {
                return updateShopCar(result, mapping, user, request);
            } else if (validateId.equals("deleteShopCar")) {
                return deleteShopCar(result, mapping, user, request);
            } else if (validateId.equals("addUserDeliverinfo")) {
                return addUserDeliverinfo(result, mapping, user, request);
            }
        } catch (NamingException e) { // J2EE异常,需要重定向到错误界面
            e.printStackTrace();
            return handleOtherException(e, mapping, request, "NamingException");
        } catch (ClassCastException e) { // J2EE异常,需要重定向到错误界面
            e.printStackTrace();
            return handleOtherException(e, mapping, request, "ClassCastException");
        } catch (OBJECT_NOT_EXIST e) { // CORBA异常
            e.printStackTrace();
            return handleOtherException(e, mapping, request, "RemoteException");
        } catch (RemoteException e) { // RMI异常
            e.printStackTrace();
            return handleOtherException(e, mapping, request, "RemoteException");
        } catch (RuleNotDefinedException e) { // 规则没有找到
            // Unlike the other catches, this one uses the "admin" bundle and does not return at
            // once. It stores lForward so control falls through to the exit trace, which logs the
            // error page URL.
            IError failure = new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");
            errors = new ErrorsImpl();
            errors.add("Error", failure);
            XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);

            request.getSession().setAttribute("ERROR", translateErrors(errors));
            status = "ERROR";
            lForward = mapping.getForward(status);
        } catch (Exception e) {
            e.printStackTrace();
            return handleOtherException(e, mapping, request, "dbSystemException");
        }

        XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)", lForward.getURL());
        return lForward;
    }
    /**
	 * 添加购物车
	 *
	 * @param result  Map
	 * @param mapping IMapping
	 * @param user    IUser
	 * @param request HttpServletRequest
	 * @return IForward
	 * @throws Exception
	 */
	private IForward addShopingCar(Map result, IMapping mapping, IUser user, HttpServletRequest request) throws Exception {
		// Adds items to the session cart. Item codes come from the a001 request values, and a
		// non-empty comma-separated a001All replaces them. Each code takes one of three branches:
		// DRM_FLAG set, operator with a non-empty ukey id, or neither. An optional validated id
		// then adds one whole book. A duplicate bumps the quantity of the existing row instead of
		// adding a new one. The status becomes "success" only if nothing threw.
		String status = "error";
		String[] A001 = (String[]) null;
		String carCheckBox = null;	
		String[] carCheckBoxA = (String[]) null;	
		String id = null;
		ResultSet rs = null;
		ResultSet rst = null;
		HashMap emap = null;
		HashMap rmap = null;
		ArrayList list = null;
		String isUK = null;
		String a001All = null;
		// The session list object is reused, not copied. Rows added or quantities bumped by the
		// isexist helpers therefore change the session cart even before the list is stored again
		// near the end.
		if (request.getSession().getAttribute("stan_shopingcar") != null) {
			list = (ArrayList) (request.getSession().getAttribute("stan_shopingcar"));
		} else {
			list = new ArrayList();
		}

		A001 = request.getParameterValues("a001");
		carCheckBox = request.getParameter("carCheckBox");
		// carCheckBox is a comma list of version entity IDs picked on the page. It is used only in
		// the multi-version ukey branch to limit which versions get added. The literal value
		// "null" switches that filter off.
		if(carCheckBox !=null && carCheckBox.length()>0 ){
			 carCheckBoxA = carCheckBox.split(",");
		}
		a001All = request.getParameter("a001All");
		// The split result replaces the a001 parameter values entirely. For example, a001=["X"]
		// with a001All="A,B" gives A001={"A","B"}, and X is ignored.
		if(a001All !=null && a001All.length()>0 ){
			A001 = a001All.split(",");
		}
		// Only a non-empty id is kept. It drives the separate whole-book step after the item loop,
		// which runs even when no item codes were sent.
		if (result.get("id") != null && !"".equals(result.get("id"))) {
			id = (String) (result.get("id")); //电子书ID

		}

		// The operator is null for a visitor who is not logged in. Rows are then kept only in the
		// session list: delegate.add is never called and accountId and loginName stay unset.
		Operator operator = (Operator) request.getSession().getAttribute("operator");

		// emap and rmap are passed unchanged to every delegate.add call. They stay null when the
		// session attributes are absent.
		if (request.getSession().getAttribute("hmAgentRela") != null) {

			emap = (HashMap) request.getSession().getAttribute("hmAgentRela");
		}
		if (request.getSession().getAttribute("hmRoleRela") != null) {
			rmap = (HashMap) request.getSession().getAttribute("hmRoleRela");
		}

		// 从session 里面取出用户的k宝id
		if (operator != null) {
			isUK = operator.getUkeyId();
		}


		String drm_flag = null;
		// Any non-null DRM_FLAG is turned into a string. An empty string counts as no flag,
		// because the branch test below also checks for "".
		if (request.getSession().getAttribute("DRM_FLAG") != null) {
			drm_flag = ((request.getSession().getAttribute("DRM_FLAG")).toString());
		}

		// 查询相应信息
		NvElecEntityHelp help = new NvElecEntityHelp();
		TNvShopingCarDegate shopingCarDegate = TNvShopingCarDegate.newInstance();
		TNvShopingcar shopingcar = null;
		//步骤1，获取电子书基本信息
		try {
			// With no a001 codes this whole loop is skipped and only the id step below can add
			// anything.
			if (A001 != null && A001.length > 0) {
				for (int i = 0; i < A001.length; i++) {

					// DRM branch: one row per code, with no split by version. Price, entity id and
					// page count come from the first electronic-version row only. An empty price
					// string makes new Double throw NumberFormatException, which the outer catch
					// turns into the dbSystemException error page.
					if (drm_flag != null && !"".equals(drm_flag)) { //检查session里是否存在授权标志DRM_FLAG
						rst = help.getStandard(A001[i]); //A001信息
						shopingcar = new TNvShopingcar();
						if (rst != null && rst.next()) {
							String a001 = "";
							String a100 = "";
							String a847 = "";
							String a298 = "";
							String a302 = "";
							String a104 = "";

							a001 = (rst.getString("a001") == null ? "" : rst.getString("a001")); //获取流水号
							a100 = (rst.getString("a100") == null ? "" : rst.getString("a100")); //国标号
							a847 = (rst.getString("a847") == null ? "" : rst.getString("a847")); //图书分类
							a298 = (rst.getString("a298") == null ? "" : rst.getString("a298")); //中文标题
							a302 = (rst.getString("a302") == null ? "" : rst.getString("a302")); //英文标题
							a104 = (rst.getString("a104") == null ? "" : rst.getString("a104"));
							//是否存在
							boolean isex = isexist(a100, request);
							if (!isex) {
								shopingcar.setA001(a001);
								shopingcar.setA100(a100);
								shopingcar.setA847(a847);
								shopingcar.setA102(a104);
								shopingcar.setEngTitle(a302);
								shopingcar.setEntityName(a298);
								if (operator != null) {
									shopingcar.setAccountId(operator.getAccountId());
								}
								shopingcar.setItemType("IT_ELEC");
								shopingcar.setQuantity(new Integer(1)); //电子商品数量加1
								if (operator != null) {
									shopingcar.setLoginName(operator.getLoginName());
								}

								rst = null;
								rs = help.getTproductStandardElecRs(A001[i]);
								if (rs != null && rs.next()) { //单品情况
									String entityid = "";
									String pages = "";
									String price = ""; //准标准电子书单价，用于购物车显示
									price = (rs.getString("price") == null ? "" : rs.getString("price"));
									shopingcar.setUnitPrice(new Double(price));
									entityid = (rs.getString("ID") == null ? "" : rs.getString("ID")); //电子书ID, 关联TProductStandardElec表
									pages = (rs.getString("PAGENUMBER") == null ? "" : rs.getString("PAGENUMBER")); //电子书页数, 关联TProductStandardElec表
									shopingcar.setEntityId(Long.valueOf(entityid));
									shopingcar.setPages(Long.valueOf(pages));
								}

								// Persisting through the delegate needs an operator, but the row
								// joins the session list either way, so the visible cart and the
								// stored cart can differ for anonymous users.
								if (operator != null) {
									shopingCarDegate.add(shopingcar, emap, rmap, a104);
								}
								list.add(shopingcar);

							}
						}
					} else {
						// Ukey branch, taken when there is no DRM flag and the operator has a
						// non-empty ukey id. It first counts the electronic versions of the code
						// to choose between the multi-version path and the single-row path.
						if (isUK != null && !"".equals(isUK)) { // 选了k宝

							rst = help.getStandard(A001[i]); //A001信息	获取产品名称信息，

							shopingcar = new TNvShopingcar();
							if (rst != null && rst.next()) {
								String a001 = "";
								String a100 = "";
								String a847 = "";
								String a298 = "";
								String a302 = "";
								String a104 = "";

								a001 = (rst.getString("a001") == null ? "" : rst.getString("a001")); //获取流水号
								a100 = (rst.getString("a100") == null ? "" : rst.getString("a100")); //国标号
								a847 = (rst.getString("a847") == null ? "" : rst.getString("a847")); //图书分类
								a298 = (rst.getString("a298") == null ? "" : rst.getString("a298")); //中文标题
								a302 = (rst.getString("a302") == null ? "" : rst.getString("a302")); //英文标题
								a104 = (rst.getString("a104") == null ? "" : rst.getString("a104"));
								
								
								// 根据 A001 查看是否存在多个电子版本
									 ResultSet rs3 = help.getTproductStandardElecRs(a001); // 查电子版本
									 // One TProductStandardElec is built per version row. The
									 // set's size is at most the row count, and only a size above
									 // 1 sends the code down the multi-version path.
									 Set<TProductStandardElec> dingSet1 =new HashSet<TProductStandardElec>();
									 TProductStandardElec duixiang3 = null;
									 String fun1  = "";
									 String fun2  = "";
									 String fun3  = "";
									 String fun4  = "";

									while (rs3 != null && rs3.next()) {
										
										duixiang3 = new TProductStandardElec();
										fun4 = (rs3.getString("ID") == null ? "" : rs3.getString("ID"));//电子书中 entity_id
										fun1 = (rs3.getString("FUNCTYPE") == null ? "" : rs3.getString("FUNCTYPE")); 
										fun2 = (rs3.getString("TRANSTYPE") == null ? "" : rs3.getString("TRANSTYPE"));
										fun3 = (rs3.getString("LANGUAGE") == null ? "" : rs3.getString("LANGUAGE"));
										duixiang3.setId(new Long(fun4));//电子书中 entity_id
										duixiang3.setFuncType(fun1);
										duixiang3.setTransType(fun2);
										duixiang3.setLanguage(fun3);
										dingSet1.add(duixiang3);
										
									}
									rs3.close();
									rs3=null;
									duixiang3 =null;
									
								// rs1 runs the same query again. It is advanced one row per pass
								// of the label loop below, so its cursor position follows the loop
								// index c.
								ResultSet rs1 = help.getTproductStandardElecRs(a001); // 查电子版本 
									Set<TProductStandardElec> dingSet =null;
									List<TProductStandardElec> list6 =null;
									List<TProductStandardElec> listtemp =null;
									TProductStandardElec duixiangf =null;
									
									TProductStandardElec duixiangf1 = new TProductStandardElec();
									String FUNCTYPE1="";
									String TRANSTYPE1="";
									String LANGUAGE1="";
									String FUNCTYPE2="";
									String TRANSTYPE2="";
									String LANGUAGE2="";
									
									
								// Multi-version path. list6 holds the FUNCTYPE, TRANSTYPE and
								// LANGUAGE of each version row, from a third run of the same
								// query. It becomes the source of the labels that mark each
								// version's cart row.
								if(dingSet1.size()>1){//说明有多个电子版本,那样就要去掉重复的
									 dingSet =new HashSet<TProductStandardElec>();
									//创建list，将set中的数据给添加到list中去
									  list6 =new ArrayList<TProductStandardElec>();
									  rs = help.getTproductStandardElecRs(a001); 
									  listtemp =new ArrayList<TProductStandardElec>();
									  while (rs != null && rs.next()) {
										
										duixiangf = new TProductStandardElec();
										 FUNCTYPE1 = (rs.getString("FUNCTYPE") == null ? "" : rs.getString("FUNCTYPE")); 
										 TRANSTYPE1 = (rs.getString("TRANSTYPE") == null ? "" : rs.getString("TRANSTYPE"));
										 LANGUAGE1 = (rs.getString("LANGUAGE") == null ? "" : rs.getString("LANGUAGE"));
										
										duixiangf.setFuncType(FUNCTYPE1);
										duixiangf.setTransType(TRANSTYPE1);
										duixiangf.setLanguage(LANGUAGE1);
										list6.add(duixiangf);
										
									}
									rs.close();
									//重新将Set中的数据添加到list集合中去
									 Iterator<TProductStandardElec> it=dingSet.iterator();
									    while(it.hasNext()){
									    	TProductStandardElec StandardElec=it.next();
									    	list6.add(StandardElec);
									    }
									   
									   // 所有记录该类别都相同时，将该类别置为"null"
									
				                                    int bb=0;
													int cc=0;
													int dd=0;
													// The first entry is the reference. bb, cc and dd
													// count the rows, this one included, whose FUNCTYPE,
													// TRANSTYPE or LANGUAGE equal the reference value.
													listtemp.add(list6.get(0));
													for(int j=0;j<list6.size();j++){
														if(list6.get(j).getFuncType().equals(listtemp.get(0).getFuncType())){
															bb=bb+1;
														}
														if(list6.get(j).getTransType().equals(listtemp.get(0).getTransType())){
															cc=cc+1;
														}
														if(list6.get(j).getLanguage().equals(listtemp.get(0).getLanguage())){
															dd=dd+1;
														}
													}
													// A field shared by every version cannot tell them
													// apart, so it is set to the literal "null". That
													// value matches no case in the label chains below
													// and becomes an empty label. For example, with two
													// rows both TEXT but languages en and zh, bb=2
													// equals the size, FUNCTYPE is blanked and only the
													// language labels differ.
													if(bb==list6.size()){//说明集合中全是一样的类别
														for(int sd=0;sd<list6.size();sd++){
															list6.get(sd).setFuncType("null");
														}
													}
													if(cc==list6.size()){//说明集合中全是一样的类别
														for(int sdd=0;sdd<list6.size();sdd++){
															list6.get(sdd).setTransType("null");
														}
													}
													if(dd==list6.size()){//说明集合中全是一样的类别
														for(int sddd=0;sddd<list6.size();sddd++){
															list6.get(sddd).setLanguage("null");
														}
													}
									  
									   for(TProductStandardElec kd : list6){
							        	  
							        	  System.out.print(kd.getFuncType()+kd.getLanguage()+kd.getTransType()+"--------------------这是去掉后的集合-------");
							           };
								           String bfunctype="";
								           String btranstype="";
								           String blanguage="";
								           duixiangf1 = new TProductStandardElec();
								    // On each pass, duixiangf1 is overwritten with the display
								    // labels for list6 row c, and then rs1 moves to its row c.
								    // Each version's cart row therefore gets the labels of the
								    // list6 row at the same position. Codes not in a chain give an
								    // empty label.
								    for(int c=0;c<list6.size();c++){
							              
							            	  System.out.print("一到空指针--------33------------");
							                  if(list6.get(c).getFuncType().equals("TEXT")){
							                	  duixiangf1.setFuncType("正文");
							                	  System.out.print("一到空指针----------444----------");
							                  }else if(list6.get(c).getFuncType().equals("SUPPLEMENT")){
							                	  duixiangf1.setFuncType("补充件");
							                  }else if(list6.get(c).getFuncType().equals("MODIFICATION")){
							                	  duixiangf1.setFuncType("修改件");
							                  }else if(list6.get(c).getFuncType().equals("ATTACHMENT")){
							                	  duixiangf1.setFuncType("附件");
							                  }else if(list6.get(c).getFuncType().equals("CORRIGENDA")){
							                	  duixiangf1.setFuncType("勘误");
							                  }else if(list6.get(c).getFuncType().equals("TEXT+MODIFICATION")){
							                	  duixiangf1.setFuncType("正文+修改信息");
							                  }else{
							                	  duixiangf1.setFuncType("");
							                  }
							                  if(list6.get(c).getTransType().equals("TEXT")){
							                	  duixiangf1.setTransType("原文");
							               	 }else if(list6.get(c).getTransType().equals("TRANSLATION")){
							               		 duixiangf1.setTransType("译文");
							               	 }else if(list6.get(c).getTransType().equals("ACCESSORIES")){
							               	  duixiangf1.setTransType("附件");
							               	 }else{
							               		 duixiangf1.setTransType("");
							               	 }
							              
							                  
							                  
							                  if(list6.get(c).getLanguage().equals("en")){
							                	  duixiangf1.setLanguage("英语");               	
							                	 }else if(list6.get(c).getLanguage().equals("zh")){
							                		 duixiangf1.setLanguage("汉语");
							                	 }else if(list6.get(c).getLanguage().equals("ru")){
							                		 duixiangf1.setLanguage("俄语");
							                	 }else if(list6.get(c).getLanguage().equals("de")){
							                		 duixiangf1.setLanguage("德语");
							                	 }else if(list6.get(c).getLanguage().equals("ja")){
							                		 duixiangf1.setLanguage("日语");
							                	 }else if(list6.get(c).getLanguage().equals("fr")){
							                		 duixiangf1.setLanguage("法语");
							                	 }else if(list6.get(c).getLanguage().equals("zz")){
							                		 duixiangf1.setLanguage("其他");
							                	 }else if(list6.get(c).getLanguage().equals("bg")){
							                		 duixiangf1.setLanguage("保加利亚语");
							                	 }else if(list6.get(c).getLanguage().equals("pl")){
							                		 duixiangf1.setLanguage("波兰语");
							                	 }else if(list6.get(c).getLanguage().equals("ko")){
							                		 duixiangf1.setLanguage("朝鲜语");
							                	 }else if(list6.get(c).getLanguage().equals("da")){
							                		 duixiangf1.setLanguage("丹麦语");
							                	 }else if(list6.get(c).getLanguage().equals("nl")){
							                		 duixiangf1.setLanguage("荷兰语");
							                	 }else if(list6.get(c).getLanguage().equals("cs")){
							                		 duixiangf1.setLanguage("捷克语");
							                	 }else if(list6.get(c).getLanguage().equals("ro")){
							                		 duixiangf1.setLanguage("罗马尼亚语");
							                	 }else if(list6.get(c).getLanguage().equals("no")){
							                		 duixiangf1.setLanguage("挪威语");
							                	 }else if(list6.get(c).getLanguage().equals("pt")){
							                		 duixiangf1.setLanguage("葡萄牙语");
							                	 }else if(list6.get(c).getLanguage().equals("sla")){
							                		 duixiangf1.setLanguage("斯拉夫语");
							                	 }else if(list6.get(c).getLanguage().equals("th")){
							                		 duixiangf1.setLanguage("泰语");
							                	 }else if(list6.get(c).getLanguage().equals("es")){
							                		 duixiangf1.setLanguage("西班牙语");
							                	 }else if(list6.get(c).getLanguage().equals("0000")){
							                		 duixiangf1.setLanguage("多种语言");
							                	 }else if(list6.get(c).getLanguage().equals("en;fr")){
							                		 duixiangf1.setLanguage("双语(英,法)");
							                	 }else if(list6.get(c).getLanguage().equals("en;fr;ru")){
							                		 duixiangf1.setLanguage("多语(英,法,俄)");
							                	 }else if(list6.get(c).getLanguage().equals("it")){
							                		 duixiangf1.setLanguage("意大利语");
							                	 }else if(list6.get(c).getLanguage().equals("zh;ja")){
							                		 duixiangf1.setLanguage("双语(中,日)");
							                	 }else if(list6.get(c).getLanguage().equals("en;de")){
							                		 duixiangf1.setLanguage("双语(英,德)");
							                	 }else if(list6.get(c).getLanguage().equals("en;ja")){
							                		 duixiangf1.setLanguage("双语(英,日)");
							                	 }else if(list6.get(c).getLanguage().equals("sv")){
							                		 duixiangf1.setLanguage("瑞典语");
							                	 }else if(list6.get(c).getLanguage().equals("bs")){
							                		 duixiangf1.setLanguage("波斯尼亚语");
							                	 }else if(list6.get(c).getLanguage().equals("sl")){
							                		 duixiangf1.setLanguage("斯里兰卡语");
							                	 }else if(list6.get(c).getLanguage().equals("hu")){
							                		 duixiangf1.setLanguage("匈牙利语");
							                	 }else if(list6.get(c).getLanguage().equals("tr")){
							                		 duixiangf1.setLanguage("土耳其语");
							                	 }else if(list6.get(c).getLanguage().equals("uk")){
							                		 duixiangf1.setLanguage("乌克兰语");
							                	 }else if(list6.get(c).getLanguage().equals("vi")){
							                		 duixiangf1.setLanguage("越南语");
							                	 }else if(list6.get(c).getLanguage().equals("ar")){
							                		 duixiangf1.setLanguage("阿拉伯语");
							                	 }else if(list6.get(c).getLanguage().equals("en;fr;de")){
							                		 duixiangf1.setLanguage("多语(英,法,德)");
							                	 }else if(list6.get(c).getLanguage().equals("en;fr;ru;de")){
							                		 duixiangf1.setLanguage("多语(英,法,俄,德)");
							                	 }else if(list6.get(c).getLanguage().equals("en;ru")){
							                		 duixiangf1.setLanguage("双语(英,俄)");
							                	 }else{
							                		 duixiangf1.setLanguage("");
							                	 }
									    
									  // One rs1 row is read per pass of the label loop. Once rs1
									  // runs out, the remaining passes add nothing.
									  if (rs1 != null && rs1.next()) {
										 
										  
										  // With a page selection, a version is added only if its
										  // ID appears in carCheckBoxA. For example, carCheckBox
										  // "11,12" adds only versions 11 and 12. Without a
										  // selection every version row is added.
										  if(carCheckBoxA!=null && carCheckBoxA.length>0 && !"null".equals(carCheckBox)){  //如果有值，就走这一下
													for(int v=0;v<carCheckBoxA.length;v++){
														   if(carCheckBoxA[v].toString().equals(rs1.getString("ID"))){
															   shopingcar = new TNvShopingcar();
															   // Versions are matched by entity id, not a100,
															   // because they share one a100. A match bumps that
															   // row's quantity and skips building a new row.
															   boolean isex =   isexistByEntityId(rs1.getString("ID"),request);  
														       System.out.print("这是走的方法中---------------------");
															      if(!isex){ //不存在
															    	shopingcar.setA001(a001);
										  							shopingcar.setA100(a100);
										  							shopingcar.setA847(a847);
										  							shopingcar.setA102(a104);
										  							shopingcar.setEngTitle(a302);
										  							shopingcar.setEntityName(a298);
										  							if(operator!=null)  shopingcar.setAccountId(operator.getAccountId());								    								  							
										  							shopingcar.setItemType("IT_ELEC");
										  							shopingcar.setQuantity(new Integer(1)); //电子商品数量加1
										  							if(operator!=null) shopingcar.setLoginName(operator.getLoginName());							  
																  rst = null;
																  String pagenum="";
																  String entityid = "";
										  						  String pages = "";
										  						  String price = "";
																  pagenum=(rs1.getString("PAGENUMBER") == null ? "" :rs1.getString("PAGENUMBER") );
										  						  price = (rs1.getString("price") == null ? "" : rs1.getString("price"));
										  						  // An empty or "0" price falls back to 4.5 times the
										  						  // page count. For example, PAGENUMBER "20" gives a
										  						  // unit price of 90.0. An empty page count makes
										  						  // Integer.parseInt throw, and the outer catch turns
										  						  // that into the error page.
										  						  if("".equals(price) || "0".equals(price)){
										  							  shopingcar.setUnitPrice(new Double(4.5*Integer.parseInt(pagenum)));
										  						  }else{
										  							  shopingcar.setUnitPrice(new Double(price));
										  						  }
										  						  entityid = (rs1.getString("ID") == null ? "" : rs1.getString("ID")); //电子书ID, 关联TProductStandardElec表
										  						  pages = (rs1.getString("PAGENUMBER") == null ? "" : rs1.getString("PAGENUMBER")); //电子书页数, 关联TProductStandardElec表
										  						  shopingcar.setEntityId(Long.valueOf(entityid));
										  						  shopingcar.setPages(Long.valueOf(pages));
										  						  
										  						// a100 gets the labels and page count appended. For
										  						// example, a100 "X" with TEXT, TEXT, en and 12 pages
										  						// becomes "X(正文原文  英语  12页)". The entity-id check
										  						// already ran, so this decorated value plays no part
										  						// in finding duplicates.
										  						shopingcar.setA100(a100+"("+duixiangf1.getFuncType()+duixiangf1.getTransType()+"  "+duixiangf1.getLanguage()+"  "+pages+"页"+")");
  										  					    	if (operator != null) {
  										  							shopingCarDegate.add(shopingcar, emap, rmap, a104);
  										  					 }
  										  				list.add(shopingcar);
  										  				shopingcar = null;
												}//判断库里是否存在的
													   }
												}// 从页面拿到的
								       }else{	
											// No page selection: the current version row is added
											// on the same rules as the selected case, keyed by its
											// entity id.
											System.out.print("jkkkdsjjf这是装连个-------GFFFFFFFFFFFFF------------");
												  shopingcar = new TNvShopingcar();
												  boolean isex =   isexistByEntityId(rs1.getString("ID"),request);  
											      System.out.print("这是走的方法中---------------------");
											      if(!isex){ //不存在
											    	shopingcar.setA001(a001);
						  							shopingcar.setA100(a100);
						  							shopingcar.setA847(a847);
						  							shopingcar.setA102(a104);
						  							shopingcar.setEngTitle(a302);
						  							shopingcar.setEntityName(a298);
						  							if(operator!=null)  shopingcar.setAccountId(operator.getAccountId());								    								  							
						  							shopingcar.setItemType("IT_ELEC");
						  							shopingcar.setQuantity(new Integer(1)); //电子商品数量加1
						  							if(operator!=null) shopingcar.setLoginName(operator.getLoginName());							  
												  rst = null;
												  String pagenum="";
												  String entityid = "";
						  						  String pages = "";
						  						  String price = "";
												  pagenum=(rs1.getString("PAGENUMBER") == null ? "" :rs1.getString("PAGENUMBER") );
						  						  price = (rs1.getString("price") == null ? "" : rs1.getString("price"));
						  						  if("".equals(price) || "0".equals(price)){
						  							  shopingcar.setUnitPrice(new Double(4.5*Integer.parseInt(pagenum)));
						  						  }else{
						  							  shopingcar.setUnitPrice(new Double(price));
						  						  }
						  						  entityid = (rs1.getString("ID") == null ? "" : rs1.getString("ID")); //电子书ID, 关联TProductStandardElec表
						  						  pages = (rs1.getString("PAGENUMBER") == null ? "" : rs1.getString("PAGENUMBER")); //电子书页数, 关联TProductStandardElec表
						  						  shopingcar.setEntityId(Long.valueOf(entityid));
						  						  shopingcar.setPages(Long.valueOf(pages));
								  				  shopingcar.setA100(a100+"("+duixiangf1.getFuncType()+duixiangf1.getTransType()+"  "+duixiangf1.getLanguage()+"  "+pages+"页"+")");
								  				  if (operator != null) {
	  									      shopingCarDegate.add(shopingcar, emap, rmap, a104);
								  				}
								  				list.add(shopingcar);
								  				shopingcar = null;
                                              }// 从库在拿的
									    
									      }
									  }//rs1 == null  end
									}//end for
								} //end if 2个以上
									
								else{//只有一条记录的时候
									// Single-version path. Duplicates are found by the plain a100,
									// as in the DRM branch. The page count is read up front
									// through a separate Hibernate query but is used only when the
									// price is empty or "0". If the info-type query returns no
									// row, the row is still added without price, entity id or
									// pages.
									shopingcar = new TNvShopingcar();
									  boolean isex =   isexist(a100,request);  
								      if(!isex){ //不存在
								    	shopingcar.setA001(a001);
			  							shopingcar.setA100(a100);
			  							shopingcar.setA847(a847);
			  							shopingcar.setA102(a104);
			  							shopingcar.setEngTitle(a302);
			  							shopingcar.setEntityName(a298);
			  							if(operator!=null)  shopingcar.setAccountId(operator.getAccountId());								    								  							
			  							shopingcar.setItemType("IT_ELEC");
			  							shopingcar.setQuantity(new Integer(1)); //电子商品数量加1
			  							if(operator!=null) shopingcar.setLoginName(operator.getLoginName());	
			  							String pagenum = getPageNumByA001(a001);
							  			rst = null;
							  			rs = help.getTproductStandardElecRs_InfoType(A001[i]);
							  			if(rs != null && rs.next()){
							  				String entityid = "";
					  						String pages = "";
					  						String price = "";
					  						price = (rs.getString("price") == null ? "" : rs.getString("price"));
					  					if("".equals(price) || "0".equals(price)){
					  						shopingcar.setUnitPrice(new Double(4.5*Integer.parseInt(pagenum)));
			  							}else{
			  								shopingcar.setUnitPrice(new Double(price));
			  							}
							  			entityid = (rs.getString("ID") == null ? "" : rs.getString("ID")); //电子书ID, 关联TProductStandardElec表
							  			pages = (rs.getString("PAGENUMBER") == null ? "" : rs.getString("PAGENUMBER")); //电子书页数, 关联TProductStandardElec表
							  			shopingcar.setEntityId(Long.valueOf(entityid));
							  			shopingcar.setPages(Long.valueOf(pages));  
									  }
							  			if (operator != null) {
  									      shopingCarDegate.add(shopingcar, emap, rmap, a104);
							  				}
							  				list.add(shopingcar);
									}
									  }
								}
					    
					   }else {
							if (operator != null) {
								if (!"D".equals(operator.getAccountRole()) && !"OLD".equals(operator.getAccountRole())) {
									//此处整本在线查询，默认独立用户查询
									rs = help.getNvBook(A001[i],id);
								}
							} else {
								//此处整本在线查询，未登录用户可查询
								rs = help.getNvBook(A001[i],id);
							}	
							shopingcar = new TNvShopingcar();
							// Whole-book row: a100 is filled from STANDARD_CODE and entityName
							// from BOOK_NAME, with item type IT_BOOK. The English title is not set
							// on this path.
							if (rs != null && rs.next()) { //整本品
								String price = "";
								String a001 = "";
								String a100 = "";
								String a847 = "";
								String a298 = "";
								String a302 = "";
								String a104 = "";
								String entityId = "";
								String entityName = "";
								
								price = (rs.getString("price") == null ? "" : rs.getString("price"));
								a001 = (rs.getString("a001") == null ? "" : rs.getString("a001")); //获取流水号
								a100 = (rs.getString("STANDARD_CODE") == null ? "" : rs.getString("STANDARD_CODE")); //国标号
								a847 = (rs.getString("a847") == null ? "" : rs.getString("a847")); //图书分类
								a298 = (rs.getString("a298") == null ? "" : rs.getString("a298")); //中文标题
								a302 = (rs.getString("a302") == null ? "" : rs.getString("a302")); //英文标题
								a104 = (rs.getString("a104") == null ? "" : rs.getString("a104"));
								entityId = (rs.getString("Id") == null ? "" : rs.getString("Id"));// id
								entityName = (rs.getString("BOOK_NAME") == null ? "" : rs.getString("BOOK_NAME"));

								boolean isex =   isexist(a100,request);  
							    if(!isex){ //不存在
							    	shopingcar.setA001(a001);
  									shopingcar.setA100(a100);
  									shopingcar.setA847(a847);
  									shopingcar.setEntityName(entityName);
  									shopingcar.setA102(a104);
  									shopingcar.setItemType("IT_BOOK");
								 
  									if(operator!=null) shopingcar.setAccountId(operator.getAccountId());								    								  							
								
  									if(operator!=null) shopingcar.setLoginName(operator.getLoginName());
								
  									shopingcar.setUnitPrice(new Double(price));
  									shopingcar.setEntityId(new Long(entityId));
  									shopingcar.setQuantity(new Integer(1)); //电子商品数量加1
								
  									if(operator!=null) shopingCarDegate.add(shopingcar, emap, rmap, a104);
							  
  									list.add(shopingcar);
							    }
							} else {
								//进入这里表示电子也没有查到，也没有整本书
								rst = help.getStandard(A001[i]); //A001信息	
								// Fallback service row, type IT_SERV, added when the code has no
								// whole-book match. Here isUK is null or empty, and the row is
								// added only when it is null. No price or entity id is set on this
								// row.
								if (rst != null && rst.next() && isUK ==null) {
									String a001 = "";
									String a100 = "";
									String a847 = "";
									String a298 = "";
									String a302 = "";
									String a104 = "";
									a001 = (rst.getString("a001") == null ? "" : rst.getString("a001"));
									a100 = (rst.getString("a100") == null ? "" : rst.getString("a100"));
									a847 = (rst.getString("a847") == null ? "" : rst.getString("a847"));
									a298 = (rst.getString("a298") == null ? "" : rst.getString("a298"));
									a302 = (rst.getString("a302") == null ? "" : rst.getString("a302"));
									a104 = (rst.getString("a104") == null ? "" : rst.getString("a104"));
									
									boolean isex =   isexist(a100,request);  
								    if(!isex){ //不存在
								    	shopingcar.setA001(a001);
	  									shopingcar.setA100(a100);
	  									shopingcar.setA847(a847);
	  									shopingcar.setA102(a104);
	  									if(operator!=null) shopingcar.setAccountId(operator.getAccountId());								    								  							
									
	  									shopingcar.setItemType("IT_SERV");
	  									shopingcar.setQuantity(new Integer(1)); //电子商品数量加1
									
	  									if(operator!=null) shopingcar.setLoginName(operator.getLoginName());
									
	 									if(operator!=null) shopingCarDegate.add(shopingcar, emap, rmap, a104);
								  
	 									list.add(shopingcar);
								    }
								}
							}
						}
					} //end else 没有授权标志
				} //end for 查看的那个书有几本 所以要执行几次

			}   // end if 从页面传过来的ID的大小

			// Adds one whole book by the validated id after all codes are handled. The duplicate
			// key is STANDARD_CODE, a space, then BOOK_NAME: for example, "S1" and "Handbook" give
			// "S1 Handbook". Rows keyed by the bare a100 never match it. The delegate gets null
			// instead of an a104 value.
			if (id != null && !"".equals(id)) { // 按电子书ID加入整本图书
				System.out.print("这里是走的最后-----------------------------------");
				rs = help.getNvBook(null,id);
				shopingcar = new TNvShopingcar();
				if (rs != null && rs.next()) {
					String price = "";
					String entityId = "";
					String entityName = "";
					String entityA100 = "";
					price = (rs.getString("price") == null ? "" : rs.getString("price"));
					entityId = (rs.getString("Id") == null ? "" : rs.getString("Id"));// id
					entityName = (rs.getString("BOOK_NAME") == null ? "" : rs.getString("BOOK_NAME"));
					entityA100 = (rs.getString("STANDARD_CODE") == null ? "" : rs.getString("STANDARD_CODE"));
					
					boolean isex1 =   isexist(entityA100+" "+entityName,request);  
				     if(!isex1){ //不存在
				       shopingcar.setA100(entityA100+" "+entityName);
					   if(operator!=null) shopingcar.setAccountId(operator.getAccountId());								    								  							
				
					   shopingcar.setItemType("IT_BOOK");
					  
					  
					   if(operator!=null) shopingcar.setLoginName(operator.getLoginName());
					   
					   shopingcar.setUnitPrice(new Double(price));
					   shopingcar.setEntityId(new Long(entityId));
					   shopingcar.setQuantity(new Integer(1)); // 电子商品数量加1
					   
					   if(operator!=null) shopingCarDegate.add(shopingcar, emap, rmap,null);
					   
						list.add(shopingcar);
				     }
				   }
				 }
		    // The list is stored again so a newly created list, used when the session had no cart,
		    // becomes the session cart.
		    request.getSession().setAttribute("stan_shopingcar", list);
			shopingCarDegate = null;
			shopingcar = null;
            status = "success";
			XLogger.getLog().trace(this.getClass().getName(), "addShopCar()",
			" addShopCar begin");
			XLogger.getLog().trace(this.getClass().getName(),
												   "addShopingCar(,,,)",
												   "get page param success");
		} catch (Exception e) {
			e.printStackTrace();
			return handleOtherException(e, mapping, request, "dbSystemException");
		}
		return mapping.getForward(status);
	}
	
	/**
	 * Returns the pagenumber of the first t_product_standard_elec row for the code, as a string.
	 * Any exception, including list.get(0) on an empty result, is printed and gives null. A null
	 * here makes the later Integer.parseInt throw when the price fallback needs it.
	 */
	public String getPageNumByA001(String a001){
		String ret = null ;
		Session session = null;
		List list = null;
		// The session is obtained before the try block. The finally block closes the current
		// session on success and on failure.
		session = HibernateSessionFactory.currentSession();
		try {
			String sql = "select pagenumber from t_product_standard_elec v where v.a001=?" ;  //要执行的sql语句
	        list = session.createSQLQuery(sql).setString(0, a001.toString()).list(); 
	        if(list != null ){
	        	ret=list.get(0).toString();
	        }	    
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
        return ret;
	}
	
	/**
	 * Linear scan for the first cart row whose a100 equals the argument. On a match its quantity
	 * is increased by one and true is returned. The argument must be non-null, since equals is
	 * called on it; the callers in this class pass "" rather than null. With no cart in the
	 * session it returns false and stores nothing.
	 */
	public boolean isexist(String a100,HttpServletRequest request){
		boolean flag = false;
		ArrayList list = null;
		TNvShopingcar shopingcar = null;
		if(request.getSession().getAttribute("stan_shopingcar")!=null){
			 list=(ArrayList)request.getSession().getAttribute("stan_shopingcar");

   				 for (int i=0;i<list.size();i++){
   					 shopingcar = ((TNvShopingcar)(list.get(i)));
   					 if(a100.equals(shopingcar.getA100())){
   						 shopingcar.setQuantity(new Integer(shopingcar.getQuantity().intValue()+1)); 
   						 list.set(i, shopingcar);
   						 flag = true;
   						 break;
   					 }
   				 }
   				// The attribute is set again even when nothing matched. It holds the same list
   				// object, so this only re-registers it with the session.
   				request.getSession().setAttribute("stan_shopingcar", list);
		} 
		return flag;
	}
	
	/**
	 * Same scan and quantity bump as isexist, but keyed on a001 instead of a100, for callers that
	 * group rows by that code.
	 */
	public boolean isexistByA001(String a001,HttpServletRequest request){
		boolean flag = false;
		ArrayList list = null;
		TNvShopingcar shopingcar = null;
		if(request.getSession().getAttribute("stan_shopingcar")!=null){
			 list=(ArrayList)request.getSession().getAttribute("stan_shopingcar");

   				 for (int i=0;i<list.size();i++){
   					 shopingcar = ((TNvShopingcar)(list.get(i)));
   					 if(a001.equals(shopingcar.getA001())){
   						 shopingcar.setQuantity(new Integer(shopingcar.getQuantity().intValue()+1)); 
   						 list.set(i, shopingcar);
   						 flag = true;
   						 break;
   					 }
   				 }
   				request.getSession().setAttribute("stan_shopingcar", list);
		} 
		return flag;
	}
	
	
	
	
	/**
	 * Compares against String.valueOf of each row's entity id. "42" matches a row whose entity id
	 * is 42L, and a row with a null entity id matches only the string "null". The quantity is
	 * bumped in place on the session list without setting the attribute again.
	 */
	private boolean isexistByEntityId(String entityId,HttpServletRequest request){
		ArrayList list = (ArrayList)request.getSession().getAttribute("stan_shopingcar");
		if(list == null || entityId == null) return false;
		for (int i=0;i<list.size();i++){
			TNvShopingcar shopingcar = (TNvShopingcar)list.get(i);
			if(entityId.equals(String.valueOf(shopingcar.getEntityId()))){
				shopingcar.setQuantity(new Integer(shopingcar.getQuantity().intValue()+1));
				return true;
			}
		}
		return false;
	}

	/**
	 * Each checkboxPrice value is a position in the cart list, not a database id. The new quantity
	 * comes from the request parameter "txtQUANTITY" plus that position. For example,
	 * checkboxPrice "1" with txtQUANTITY1 "3" sets row 1 to quantity 3.
	 */
	private IForward updateShopCar(Map result, IMapping mapping, IUser user, HttpServletRequest request) throws Exception {
       
	   TNvShopingCarDegate shopingCarDegate = TNvShopingCarDegate.newInstance();

	   TNvShopingcar shopingcar = null;
	   String[] checkboxPrice = request.getParameterValues("checkboxPrice");
	   ArrayList carlist=null;
	   if(request.getSession().getAttribute("stan_shopingcar")!=null){
			 carlist=(ArrayList)request.getSession().getAttribute("stan_shopingcar");	
	   }

	    if (checkboxPrice != null && checkboxPrice.length > 0 && carlist != null) { //有数据的时候
	    	ArrayList list =new ArrayList();
	    	for (int i = 0; i < checkboxPrice.length ; i++) {
	    		Long id = new Long(checkboxPrice[i]);
	    		// A position outside the list, or a quantity that is not a number, throws out of
	    		// this method. perform's broad catch then shows the dbSystemException page.
	    		shopingcar = ((TNvShopingcar)(carlist.get(id.intValue())));
	    		String qutity = request.getParameter("txtQUANTITY"+id);
	    		Integer quantity = Integer.valueOf(qutity);
	    		// Zero or negative quantities are ignored, not treated as removals. The delegate
	    		// update runs only for rows that carry a database id.
	    		if (quantity.intValue() > 0) {
	    			shopingcar.setQuantity(quantity); //更新商品数量
	    			carlist.set(id.intValue(), shopingcar);
	    			if (shopingcar.getId() != null) shopingCarDegate.update(shopingcar);
	    		}
	 	    }
	    	request.getSession().setAttribute("stan_shopingcar", carlist);
	    }
		
		shopingCarDegate = null;
		shopingcar = null;
        String status = "success";
		XLogger.getLog().trace(this.getClass().getName(), "updateShopCar()",
		" updateShopCar begin");
		return mapping.getForward(status);
	}
	


	/**
	 * Removes the cart rows at the positions in checkboxPrice. The database rows are deleted
	 * first, while the positions still point at the right entries.
	 */
	private IForward deleteShopCar(Map result, IMapping mapping, IUser user, HttpServletRequest request) throws Exception {
       
	   TNvShopingCarDegate shopingCarDegate = TNvShopingCarDegate.newInstance();

	   ArrayList carlist=null;
	   if(request.getSession().getAttribute("stan_shopingcar")!=null){
			 carlist=(ArrayList)request.getSession().getAttribute("stan_shopingcar");	
	   }
	   String[] checkboxPrice = request.getParameterValues("checkboxPrice");

	    if (checkboxPrice != null && checkboxPrice.length > 0 && carlist != null) { //有数据的时候
	        	for (int i = 0; i < checkboxPrice.length; i++) {
	        		// Only rows with a non-null id are deleted through the delegate. Session-only
	        		// rows are just dropped from the list.
	        		Long carId = ((TNvShopingcar) carlist.get(Integer.parseInt(checkboxPrice[i]))).getId();
	        		if (carId != null) shopingCarDegate.delete(carId);
	        	}
	        	// Several positions are first turned into row objects, because removing by index
	        	// one at a time would shift later positions. For example, positions 0 and 2 in
	        	// [a,b,c] collect [a,c] and leave [b]. removeAll uses equals, so it also drops any
	        	// other row equal to a selected one.
	        	if(checkboxPrice.length>1){
	        		Object[] removlist = new Object[checkboxPrice.length];
	        		for (int i = 0; i < checkboxPrice.length ; i++) {
	    	    		Long id = new Long(checkboxPrice[i]);
	    	    		removlist[i] = carlist.get(id.intValue());
	    	 	    }
	        		List sub2 = Arrays.asList(removlist);
	        		carlist.removeAll(sub2);
	        	}if(checkboxPrice.length==1){
	        		// Integer.parseInt yields an int, so this calls the remove(int index)
	        		// overload, not remove(Object).
	        		carlist.remove(Integer.parseInt(checkboxPrice[0]));
	        	}
	    		request.getSession().setAttribute("stan_shopingcar", carlist);
	    }
		
		shopingCarDegate = null;
        String status = "success";
		XLogger.getLog().trace(this.getClass().getName(), "updateShopCar()",
		" updateShopCar begin");
		return mapping.getForward(status);
	}
	

	/**
	 * Places an order from the cart. The operator must be in the session: a null operator throws
	 * NullPointerException here, and perform turns it into the dbSystemException page.
	 */
	private IForward addOrder(Map result, IMapping mapping, IUser user, HttpServletRequest request) throws Exception {
	   
	   Operator operator = (Operator) request.getSession().getAttribute("operator");
	   Long account_id = operator.getAccountId();
	   String loginname =operator.getLoginName();
	   
	   String s_name = null;
       String s_orgs = null;
       String s_phone = null;
       String s_tax = null;
       String s_mobile = null;
       String s_email =null;
       String s_address =null;
       String s_post =null;

       String pay_mode =null;
       String send_mode =null;
       String priority =null;
       String oos_handle =null;
       String  s_remark =null;
       
       String enduserName =null;
       String enduserOrgs =null;
       String enduserType =null;
       String enduserTele =null;
       String enduserCellphone =null;
       String enduserEmail =null;
       String enduserAddr =null;
       String enduserPostcode =null;
       
       String feeType =null;
       String Flag_Serv =null;
       String invoice=null;
       
       String status = "error";
       
      
       // Each form value is copied only when present. Absent fields reach the setters as null.
       if (result.get("s_name") != null) {
    	   s_name = (String) result.get("s_name");
		}
       if (result.get("s_orgs") != null) {
    	   s_orgs = (String) result.get("s_orgs");
		}
       if (result.get("s_phone") != null) {
    	   s_phone = (String) result.get("s_phone");
		}
       if (result.get("s_tax") != null) {
    	   s_tax = (String) result.get("s_tax");
		}
       if (result.get("s_mobile") != null) {
    	   s_mobile = (String) result.get("s_mobile");
		}
       if (result.get("s_email") != null) {
    	   s_email = (String) result.get("s_email");
		}
       if (result.get("s_address") != null) {
    	   s_address = (String) result.get("s_address");
		}
       if (result.get("s_post") != null) {
    	   s_post = (String) result.get("s_post");
		}
       if (result.get("pay_mode") != null) {
    	   pay_mode = (String) result.get("pay_mode");
		}
       if (result.get("send_mode") != null) {
    	   send_mode = (String) result.get("send_mode");
		}
       if (result.get("priority") != null) {
    	   priority = (String) result.get("priority");
		}
       if (result.get("oos_handle") != null) {
    	   oos_handle = (String) result.get("oos_handle");
		}
       if (result.get("s_remark") != null) {
    	   s_remark = (String) result.get("s_remark");
		}
       if (result.get("enduserName") != null) {
    	   enduserName = (String) result.get("enduserName");
		}
       if (result.get("enduserOrgs") != null) {
    	   enduserOrgs = (String) result.get("enduserOrgs");
		}
       if (result.get("enduserType") != null) {
    	   enduserType = (String) result.get("enduserType");
		}
       if (result.get("enduserTele") != null) {
    	   enduserTele = (String) result.get("enduserTele");
		}
       if (result.get("enduserCellphone") != null) {
    	   enduserCellphone = (String) result.get("enduserCellphone");
		}
       if (result.get("enduserEmail") != null) {
    	   enduserEmail = (String) result.get("enduserEmail");
		}
       if (result.get("enduserAddr") != null) {
    	   enduserAddr = (String) result.get("enduserAddr");
		}
       if (result.get("enduserPostcode") != null) {
    	   enduserPostcode = (String) result.get("enduserPostcode");
		}
       
       if (result.get("feeType") != null) {
    	   feeType = (String) result.get("feeType");
		}
       if (result.get("Flag_Serv") != null) {
    	   Flag_Serv = (String) result.get("Flag_Serv");
		}
       if (result.get("invoice") != null) {
    	   invoice = (String) result.get("invoice");
		}

       TNvShopingCarDegate shopingCarDegate = TNvShopingCarDegate.newInstance();
	   TNvDeliverinfo deliverinfo = new TNvDeliverinfo();
	   TNvOrderEnduserinfo enduserinfo = new TNvOrderEnduserinfo();
	   TNvOrderServFee iservfee = new TNvOrderServFee();

	   deliverinfo.setIncepter(s_name);
	   deliverinfo.setDorg_name(s_orgs);
	   deliverinfo.setTelephone(s_phone);
	   deliverinfo.setFax(s_tax);
	   deliverinfo.setCellphone(s_mobile);
	   deliverinfo.setEmail(s_email);
	   deliverinfo.setAddress(s_address);
	   deliverinfo.setPostcode(s_post);
	   deliverinfo.setPaymentType(pay_mode);
	   deliverinfo.setPostType(send_mode);
	   deliverinfo.setUrgentLevel(priority);
	   deliverinfo.setLackProcess(oos_handle);
	   deliverinfo.setRemark(s_remark);
	   
       enduserinfo.setEnduserName(enduserName);
       enduserinfo.setEnduserOrgs(enduserOrgs);
       enduserinfo.setEnduserType(enduserType);
       enduserinfo.setEnduserTele(enduserTele);
       enduserinfo.setEnduserCellphone(enduserCellphone);
       enduserinfo.setEnduserEmail(enduserEmail);
       enduserinfo.setEnduserAddr(enduserAddr);
       enduserinfo.setEnduserPostcode(enduserPostcode);
       
       
       String order_list = null;
       // 订单紧急程度保存到Session中 保存名字priority
       if(priority!=null&&!"".equals(priority)){
    	   request.getSession().setAttribute("priority", priority);
    	   System.out.println("==========================="+priority+"======================");
       }
       
       try {
    	   // Order creation happens in the delegate and returns a string. PaymentException maps to
    	   // the "PaymentException" key, and every other failure maps to "dbSystemException", both
    	   // in the "trade" bundle. The cart stays in the session after a failure.
    	   order_list = shopingCarDegate.createOrder(account_id,loginname,deliverinfo,enduserinfo,feeType,Flag_Serv,invoice);
       } catch (PaymentException e) {
	       IError failure = new ErrorImpl(getLocale(), "trade", "PaymentException");
		   IErrors errors = new ErrorsImpl();
		   errors.add("Error", failure);
		   request.getSession().setAttribute("ERROR", translateErrors(errors));
		   status = "error";
	       return mapping.getForward(status);
	   } catch (ServiceException e) {
		   IError failure = new ErrorImpl(getLocale(), "trade", "dbSystemException");
		   IErrors errors = new ErrorsImpl();
		   errors.add("Error", failure);
		   request.getSession().setAttribute("ERROR", translateErrors(errors));
		   status = "error";
	       return mapping.getForward(status);
       } catch (Exception e) {
		   IError failure = new ErrorImpl(getLocale(), "trade", "dbSystemException");
		   IErrors errors = new ErrorsImpl();
		   errors.add("Error", failure);
		   request.getSession().setAttribute("ERROR", translateErrors(errors));
		   status = "error";
	       return mapping.getForward(status);
       }
	    shopingCarDegate = null;
	    deliverinfo = null;
	    enduserinfo = null;
		
		// Success needs a result that is not null, not empty and not the literal "null". Otherwise
		// the status stays "error" with no ERROR message set. On success the result goes to
		// "order_session" and the cart is dropped.
		if (order_list != null && !order_list.equals("") && !order_list.equals("null")) {
			status = "success";
			request.getSession().setAttribute("order_session",order_list);
	        request.getSession().removeAttribute("stan_shopingcar");
		}
		XLogger.getLog().trace(this.getClass().getName(), "addOrder()",
		" addOrder begin");
        return mapping.getForward(status);
	}

	//保存用户收货信息
	   private IForward addUserDeliverinfo(Map result, IMapping mapping, IUser user, HttpServletRequest request) throws Exception {
	   
	   	   // Saves the operator's delivery address. It uses the same fields as an order plus
	   	   // province and city. A null operator throws NullPointerException before any field is
	   	   // read.
	   	   Operator operator = (Operator) request.getSession().getAttribute("operator");
	   	   Long account_id = operator.getAccountId();
		   String loginname =operator.getLoginName();
		   
		   String s_name = null;
	       String s_orgs = null;
	       String s_phone = null;
	       String s_tax = null;
	       String s_mobile = null;
	       String s_email =null;
	       String s_address =null;
	       String s_post =null;

	       String pay_mode =null;
	       String send_mode =null;
	       String priority =null;
	       String oos_handle =null;
	       String  s_remark =null;
	       
	       String s_province=null;
	       String s_city=null;
       
           String status = "error";
      
           if (result.get("s_province") != null) {
    	       s_province = (String) result.get("s_province");
    	   }
           if (result.get("s_city") != null) {
    	       s_city = (String) result.get("s_city");
    	   }
	       if (result.get("s_name") != null) {
	    	   s_name = (String) result.get("s_name");
			}
	       if (result.get("s_orgs") != null) {
	    	   s_orgs = (String) result.get("s_orgs");
			}
	       if (result.get("s_phone") != null) {
	    	   s_phone = (String) result.get("s_phone");
			}
	       if (result.get("s_tax") != null) {
	    	   s_tax = (String) result.get("s_tax");
		    }
	       if (result.get("s_mobile") != null) {
	    	   s_mobile = (String) result.get("s_mobile");
		    }
	       if (result.get("s_email") != null) {
	    	   s_email = (String) result.get("s_email");
		    }
	       if (result.get("s_address") != null) {
	    	   s_address = (String) result.get("s_address");
		    }
	       if (result.get("s_post") != null) {
	    	   s_post = (String) result.get("s_post");
		    }
	       if (result.get("pay_mode") != null) {
	    	   pay_mode = (String) result.get("pay_mode");
			}
	       if (result.get("send_mode") != null) {
	    	   send_mode = (String) result.get("send_mode");
			}
	       if (result.get("priority") != null) {
	    	   priority = (String) result.get("priority");
			}
	       if (result.get("oos_handle") != null) {
	    	   oos_handle = (String) result.get("oos_handle");
			}
	       if (result.get("s_remark") != null) {
	    	   s_remark = (String) result.get("s_remark");
			}
	       
	       TNvShopingCarDegate shopingCarDegate = TNvShopingCarDegate.newInstance();
		   TNvUserDeliverinfo deliverinfo = new TNvUserDeliverinfo();
		
		   deliverinfo.setLoginName(loginname);	   
		   deliverinfo.setIncepter(s_name);
		   deliverinfo.setDorg_name(s_orgs);
		   deliverinfo.setTelephone(s_phone);
		   deliverinfo.setFax(s_tax);
		   deliverinfo.setCellphone(s_mobile);
		   deliverinfo.setEmail(s_email);
		   deliverinfo.setAddress(s_address);
		   deliverinfo.setPostcode(s_post);
		   deliverinfo.setPaymentType(pay_mode);
		   deliverinfo.setPostType(send_mode);
		   deliverinfo.setUrgentLevel(priority);
		   deliverinfo.setLackProcess(oos_handle);
		   deliverinfo.setRemark(s_remark);
		   
		   deliverinfo.setProvince(s_province);//省
		   deliverinfo.setCity(s_city);//市	   
		   
		   
	       Long udid = null;
	       try {
	    	   // The login name is set on the delivery object and also passed separately. The
	    	   // delegate returns the new record's id, or null.
	    	   udid = shopingCarDegate.createUserDeliverinfo(loginname,deliverinfo);
	    	 
	       } catch (PaymentException e) {
		       IError failure = new ErrorImpl(getLocale(), "trade", "PaymentException");
			   IErrors errors = new ErrorsImpl();
			   errors.add("Error", failure);
			   request.getSession().setAttribute("ERROR", translateErrors(errors));
			   status = "error";
		       return mapping.getForward(status);
		   } catch (ServiceException e) {
			   IError failure = new ErrorImpl(getLocale(), "trade", "dbSystemException");
			   IErrors errors = new ErrorsImpl();
			   errors.add("Error", failure);
			   request.getSession().setAttribute("ERROR", translateErrors(errors));
			   status = "error";
		       return mapping.getForward(status);
	       } catch (Exception e) {
			   IError failure = new ErrorImpl(getLocale(), "trade", "dbSystemException");
			   IErrors errors = new ErrorsImpl();
			   errors.add("Error", failure);
			   request.getSession().setAttribute("ERROR", translateErrors(errors));
			   status = "error";
		       return mapping.getForward(status);
	       }
		    shopingCarDegate = null;
		    deliverinfo = null;
	
			// A non-null id gives the distinct "ud_success" forward and is stored in the session.
			// A null id gives "error" with no message set.
			if (udid != null ) {
				status = "ud_success";
				request.getSession().setAttribute("user_deliverinfo_session",udid);
			}
			XLogger.getLog().trace(this.getClass().getName(), "addUserDeliverinfo()",
			" addUserDeliverinfo begin");
	        return mapping.getForward(status);
		}


	/**
     * 处理其它异常
     *
     * @param e Exception
     * @param mapping IMapping
     * @param request HttpServletRequest
     * @throws PageNotDefinedException
     * @throws StatusNotDefinedException
     * @return IForward
     */
    private IForward handleOtherException(Exception e, IMapping mapping, HttpServletRequest request,
                                          String errorname) throws
                                                                   StatusNotDefinedException,
                                                                   PageNotDefinedException {
        // Shared error exit for perform and addShopingCar. The exception is only traced. The user
        // sees the message for errorname from the "systemmag" bundle, stored as session "ERROR"
        // before the "error" forward is returned.
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", this.getClass().getName() + e);
        IError failure = new ErrorImpl(getLocale(), "systemmag", errorname);
        IErrors errors = new ErrorsImpl();
        errors.add("Error", failure);
        request.getSession().setAttribute("ERROR", translateErrors(errors));
        String status = "error";
        return mapping.getForward(status);
    }


    /**
     * Order with a discount factor. agio2 comes from the ukey discount, the role table or DRM
     * settings, and goes to createOrderaa with the DRM flag. The fee type argument is the fixed
     * string "advance".
     */
    private IForward addOrderaa(Map result, IMapping mapping, IUser user, HttpServletRequest request) throws Exception {
   	   
	   Operator operator = (Operator) request.getSession().getAttribute("operator");
	   //获取hmsession 判断是否只读  授权标志
	   String drm_flag=null;
	   // The flag is cast, not stringified as in addShopingCar. A non-String attribute throws
	   // ClassCastException, which perform reports under the "ClassCastException" key.
	   if(request.getSession().getAttribute("DRM_FLAG")!=null)
		   drm_flag=(String)request.getSession().getAttribute("DRM_FLAG");
	   //获取用户登录信息 判断是否是独立用户还是机构用户
	   Long account_id = operator.getAccountId();
	   String  loginname =operator.getLoginName();
	   String  ukType=operator.getUkeyType();
       String  ukId=operator.getUkeyId();
       String accountrole= operator.getAccountRole();
       float agio2;
       NVCustomerQuery nvhelp = new NVCustomerQuery();
      
       //非授权用户
       String agi = null ;        	
       if(ukId!=null&&!"".equals(ukId)){ // 用户有ukey
    	  
    	   // getUkeyDiscount returns a Double that is unboxed here, so a null discount throws. In
    	   // effect, any value other than 1 and 0 is used as is: 0.8 gives agi "0.8", while 1.0 or
    	   // 0 falls back to the role lookup with "U" and the ukey type.
    	   if ((operator.getUkeyDiscount()!=1 && operator.getUkeyDiscount()!=0)&&(operator.getUkeyDiscount()!=0)&&(operator.getUkeyDiscount().doubleValue()!=0))
    	   {
    		   agi=String.valueOf(operator.getUkeyDiscount());
    	   }else
    	   {
    		   agi=nvhelp.getUserRoleDownStatus(null,"U",ukType);
    	   }    	   
       }

       //授权用户打折
       if(drm_flag!= null && !"".equals(drm_flag)){ 
    	   // This runs after the ukey block, so a non-empty DRM flag replaces any ukey discount
    	   // with the value looked up for the account role and "HYZK_SET_2".
    	   agi= nvhelp.getUserRoleDownStatus(null,accountrole,"HYZK_SET_2"); 
       }
       // With no ukey and no DRM flag, agi stays null and agio2 becomes 1.0. A lookup result that
       // is not a number makes new Float throw, and perform shows the generic error page.
       agio2= new Float((agi==null )?"1":agi);  
       String s_name = null;
       String s_orgs = null;
       String s_phone = null;
       String s_tax = null;
       String s_mobile = null;
       String s_email =null;
       String s_address =null;
       String s_post =null;

       String pay_mode =null;//支付方式
       String send_mode =null;//配送方式
       String priority =null;//优先级
       String oos_handle =null;//缺时处理方式
       String  s_remark =null;//备注
       
       String enduserName =null;
       String enduserOrgs =null;
       String enduserType =null;
       String enduserTele =null;
       String enduserCellphone =null;
       String enduserEmail =null;
       String enduserAddr =null;
       String enduserPostcode =null;
       
       String feeType =null;
       String Flag_Serv =null;
       String invoice=null;
       
       String status = "error";
       
      
       if (result.get("s_name") != null) {
    	   s_name = (String) result.get("s_name");
		}
       if (result.get("s_orgs") != null) {
    	   s_orgs = (String) result.get("s_orgs");
		}
       if (result.get("s_phone") != null) {
    	   s_phone = (String) result.get("s_phone");
		}
       if (result.get("s_tax") != null) {
    	   s_tax = (String) result.get("s_tax");
		}
       if (result.get("s_mobile") != null) {
    	   s_mobile = (String) result.get("s_mobile");
		}
       if (result.get("s_email") != null) {
    	   s_email = (String) result.get("s_email");
		}
       if (result.get("s_address") != null) {
    	   s_address = (String) result.get("s_address");
		}
       if (result.get("s_post") != null) {
    	   s_post = (String) result.get("s_post");
		}
       if (result.get("pay_mode") != null) {
    	   pay_mode = (String) result.get("pay_mode");
		}
       if (result.get("send_mode") != null) {
    	   send_mode = (String) result.get("send_mode");
		}
       if (result.get("priority") != null) {
    	   priority = (String) result.get("priority");
		}
       if (result.get("oos_handle") != null) {
    	   oos_handle = (String) result.get("oos_handle");
		}
       if (result.get("s_remark") != null) {
    	   s_remark = (String) result.get("s_remark");
		}
       if (result.get("enduserName") != null) {
    	   enduserName = (String) result.get("enduserName");
		}
       if (result.get("enduserOrgs") != null) {
    	   enduserOrgs = (String) result.get("enduserOrgs");
		}
       if (result.get("enduserType") != null) {
    	   enduserType = (String) result.get("enduserType");
		}
       if (result.get("enduserTele") != null) {
    	   enduserTele = (String) result.get("enduserTele");
		}
       if (result.get("enduserCellphone") != null) {
    	   enduserCellphone = (String) result.get("enduserCellphone");
		}
       if (result.get("enduserEmail") != null) {
    	   enduserEmail = (String) result.get("enduserEmail");
		}
       if (result.get("enduserAddr") != null) {
    	   enduserAddr = (String) result.get("enduserAddr");
		}
       if (result.get("enduserPostcode") != null) {
    	   enduserPostcode = (String) result.get("enduserPostcode");
		}
       
       if (result.get("feeType") != null) {
    	   feeType = (String) result.get("feeType");
		}
       if (result.get("Flag_Serv") != null) {
    	   Flag_Serv = (String) result.get("Flag_Serv");
		}
       if (result.get("invoice") != null) {
    	   invoice = (String) result.get("invoice");
		}

       TNvShopingCarDegate shopingCarDegate = TNvShopingCarDegate.newInstance();
	   TNvDeliverinfo deliverinfo = new TNvDeliverinfo();
	   TNvOrderEnduserinfo enduserinfo = new TNvOrderEnduserinfo();
	   TNvOrderServFee iservfee = new TNvOrderServFee();

	   deliverinfo.setIncepter(s_name);
	   deliverinfo.setDorg_name(s_orgs);
	   deliverinfo.setTelephone(s_phone);
	   deliverinfo.setFax(s_tax);
	   deliverinfo.setCellphone(s_mobile);
	   deliverinfo.setEmail(s_email);
	   deliverinfo.setAddress(s_address);
	   deliverinfo.setPostcode(s_post);
	   deliverinfo.setPaymentType(pay_mode);
	   deliverinfo.setPostType(send_mode);
	   deliverinfo.setUrgentLevel(priority);
	   deliverinfo.setLackProcess(oos_handle);
	   deliverinfo.setRemark(s_remark);
	   
       enduserinfo.setEnduserName(enduserName);
       enduserinfo.setEnduserOrgs(enduserOrgs);
       enduserinfo.setEnduserType(enduserType);
       enduserinfo.setEnduserTele(enduserTele);
       enduserinfo.setEnduserCellphone(enduserCellphone);
       enduserinfo.setEnduserEmail(enduserEmail);
       enduserinfo.setEnduserAddr(enduserAddr);
       enduserinfo.setEnduserPostcode(enduserPostcode);
       
       
       String order_list = null;
       try {
    	   // Errors are handled as in addOrder. Only the delegate method and its extra discount
    	   // and DRM arguments differ.
    	   order_list = shopingCarDegate.createOrderaa(account_id,loginname,deliverinfo,enduserinfo,"advance",Flag_Serv,invoice,agio2,drm_flag);
       } catch (PaymentException e) {
	       IError failure = new ErrorImpl(getLocale(), "trade", "PaymentException");
		   IErrors errors = new ErrorsImpl();
		   errors.add("Error", failure);
		   request.getSession().setAttribute("ERROR", translateErrors(errors));
		   status = "error";
	       return mapping.getForward(status);
	   } catch (ServiceException e) {
		   IError failure = new ErrorImpl(getLocale(), "trade", "dbSystemException");
		   IErrors errors = new ErrorsImpl();
		   errors.add("Error", failure);
		   request.getSession().setAttribute("ERROR", translateErrors(errors));
		   status = "error";
	       return mapping.getForward(status);
      } catch (Exception e) {
		   IError failure = new ErrorImpl(getLocale(), "trade", "dbSystemException");
		   IErrors errors = new ErrorsImpl();
		   errors.add("Error", failure);
		   request.getSession().setAttribute("ERROR", translateErrors(errors));
		   status = "error";
	       return mapping.getForward(status);
      }
	    shopingCarDegate = null;
	    deliverinfo = null;
	    enduserinfo = null;
		
		// Same success rule as addOrder: the result goes to "order_session", the cart is cleared,
		// and any other result leaves "error" with the cart kept.
		if (order_list != null && !order_list.equals("") && !order_list.equals("null")) {
			status = "success";
			request.getSession().setAttribute("order_session",order_list);
	       request.getSession().removeAttribute("stan_shopingcar");
		}
		XLogger.getLog().trace(this.getClass().getName(), "addOrder()",
		" addOrder begin");
       return mapping.getForward(status);
	}


    /*
     * 采购卫星版订单
     * **/
    private IForward addOrderIso(Map result, IMapping mapping, IUser user, HttpServletRequest request) throws Exception {
  	   
	   // Same flow as addOrderaa, but through createOrderIso, which also receives the ukey id and
	   // the whole operator object.
	   Operator operator = (Operator) request.getSession().getAttribute("operator");
	   //获取hmsession 判断是否只读  授权标志
	   String drm_flag=null;
	   if(request.getSession().getAttribute("DRM_FLAG")!=null)
		   drm_flag=(String)request.getSession().getAttribute("DRM_FLAG");
	   //获取用户登录信息 判断是否是独立用户还是机构用户
	   Long account_id = operator.getAccountId();
	   String  loginname =operator.getLoginName();
	   String  ukType=operator.getUkeyType();
       String  ukId=operator.getUkeyId();
       String accountrole= operator.getAccountRole();
       float agio2;
       // The discount is read once into a local Double. The comparisons below unbox it, so a null
       // discount throws as in addOrderaa.
       Double ukeyDiscount = operator.getUkeyDiscount();
       NVCustomerQuery nvhelp = new NVCustomerQuery();
      
       //非授权用户
       String agi = null ;        	
       if(ukId!=null&&!"".equals(ukId)){ // 用户有ukey
    	  
    	   // Same rule as addOrderaa: a discount other than 1 and 0 is used as its own string
    	   // form, and otherwise the "U" role lookup for the ukey type applies.
    	   if ((ukeyDiscount!=1 && ukeyDiscount!=0)&&(ukeyDiscount!=0)&&(ukeyDiscount.doubleValue()!=0))
    	   {
    		   agi=ukeyDiscount.toString();
    	   }else
    	   {
    		   agi=nvhelp.getUserRoleDownStatus(null,"U",ukType);
    	   }    	   
       }

       //授权用户打折
       if(drm_flag!= null && !"".equals(drm_flag)){ 
    	   // As in addOrderaa, a non-empty DRM flag overrides the ukey discount, so this block
    	   // must stay after it.
    	   agi= nvhelp.getUserRoleDownStatus(null,accountrole,"HYZK_SET_2"); 
       }
       // A null agi gives a factor of 1.0. For example, a ukey discount of 0.9 with no DRM flag
       // gives agio2 = 0.9.
       agio2= new Float((agi==null )?"1":agi);  	   
	   
	   
	   
       String s_name = null;
       String s_orgs = null;
       String s_phone = null;
       String s_tax = null;
       String s_mobile = null;
       String s_email =null;
       String s_address =null;
       String s_post =null;

       String pay_mode =null;//支付方式
       String send_mode =null;//配送方式
       String priority =null;//优先级
       String oos_handle =null;//缺时处理方式
       String  s_remark =null;//备注
       
       String enduserName =null;
       String enduserOrgs =null;
       String enduserType =null;
       String enduserTele =null;
       String enduserCellphone =null;
       String enduserEmail =null;
       String enduserAddr =null;
       String enduserPostcode =null;
       
       String feeType =null;
       String Flag_Serv =null;
       String invoice=null;
       
       String status = "error";
       
      
       if (result.get("s_name") != null) {
    	   s_name = (String) result.get("s_name");
		}
       if (result.get("s_orgs") != null) {
    	   s_orgs = (String) result.get("s_orgs");
		}
       if (result.get("s_phone") != null) {
    	   s_phone = (String) result.get("s_phone");
		}
       if (result.get("s_tax") != null) {
    	   s_tax = (String) result.get("s_tax");
		}
       if (result.get("s_mobile") != null) {
    	   s_mobile = (String) result.get("s_mobile");
		}
       if (result.get("s_email") != null) {
    	   s_email = (String) result.get("s_email");
		}
       if (result.get("s_address") != null) {
    	   s_address = (String) result.get("s_address");
		}
       if (result.get("s_post") != null) {
    	   s_post = (String) result.get("s_post");
		}
       if (result.get("pay_mode") != null) {
    	   pay_mode = (String) result.get("pay_mode");
		}
       if (result.get("send_mode") != null) {
    	   send_mode = (String) result.get("send_mode");
		}
       if (result.get("priority") != null) {
    	   priority = (String) result.get("priority");
		}
       if (result.get("oos_handle") != null) {
    	   oos_handle = (String) result.get("oos_handle");
		}
       if (result.get("s_remark") != null) {
    	   s_remark = (String) result.get("s_remark");
		}
       if (result.get("enduserName") != null) {
    	   enduserName = (String) result.get("enduserName");
		}
       if (result.get("enduserOrgs") != null) {
    	   enduserOrgs = (String) result.get("enduserOrgs");
		}
       if (result.get("enduserType") != null) {
    	   enduserType = (String) result.get("enduserType");
		}
       if (result.get("enduserTele") != null) {
    	   enduserTele = (String) result.get("enduserTele");
		}
       if (result.get("enduserCellphone") != null) {
    	   enduserCellphone = (String) result.get("enduserCellphone");
		}
       if (result.get("enduserEmail") != null) {
    	   enduserEmail = (String) result.get("enduserEmail");
		}
       if (result.get("enduserAddr") != null) {
    	   enduserAddr = (String) result.get("enduserAddr");
		}
       if (result.get("enduserPostcode") != null) {
    	   enduserPostcode = (String) result.get("enduserPostcode");
		}
       
       if (result.get("feeType") != null) {
    	   feeType = (String) result.get("feeType");
		}
       if (result.get("Flag_Serv") != null) {
    	   Flag_Serv = (String) result.get("Flag_Serv");
		}
       if (result.get("invoice") != null) {
    	   invoice = (String) result.get("invoice");
		}

       TNvShopingCarDegate shopingCarDegate = TNvShopingCarDegate.newInstance();
	   TNvDeliverinfo deliverinfo = new TNvDeliverinfo();
	   TNvOrderEnduserinfo enduserinfo = new TNvOrderEnduserinfo();
	   TNvOrderServFee iservfee = new TNvOrderServFee();

	   deliverinfo.setIncepter(s_name);
	   deliverinfo.setDorg_name(s_orgs);
	   deliverinfo.setTelephone(s_phone);
	   deliverinfo.setFax(s_tax);
	   deliverinfo.setCellphone(s_mobile);
	   deliverinfo.setEmail(s_email);
	   deliverinfo.setAddress(s_address);
	   deliverinfo.setPostcode(s_post);
	   deliverinfo.setPaymentType(pay_mode);
	   deliverinfo.setPostType(send_mode);
	   deliverinfo.setUrgentLevel(priority);
	   deliverinfo.setLackProcess(oos_handle);
	   deliverinfo.setRemark(s_remark);
	   
       enduserinfo.setEnduserName(enduserName);
       enduserinfo.setEnduserOrgs(enduserOrgs);
       enduserinfo.setEnduserType(enduserType);
       enduserinfo.setEnduserTele(enduserTele);
       enduserinfo.setEnduserCellphone(enduserCellphone);
       enduserinfo.setEnduserEmail(enduserEmail);
       enduserinfo.setEnduserAddr(enduserAddr);
       enduserinfo.setEnduserPostcode(enduserPostcode);
       
       
       String order_list = null;
       try {
    	   // The same three-way error mapping as the other order handlers applies. All failures
    	   // return the "error" forward with a "trade" message.
    	   order_list = shopingCarDegate.createOrderIso(account_id,loginname,deliverinfo,enduserinfo,"advance",Flag_Serv,invoice,agio2,drm_flag,ukId,operator);
       } catch (PaymentException e) {
	       IError failure = new ErrorImpl(getLocale(), "trade", "PaymentException");
		   IErrors errors = new ErrorsImpl();
		   errors.add("Error", failure);
		   request.getSession().setAttribute("ERROR", translateErrors(errors));
		   status = "error";
	       return mapping.getForward(status);
	   } catch (ServiceException e) {
		   IError failure = new ErrorImpl(getLocale(), "trade", "dbSystemException");
		   IErrors errors = new ErrorsImpl();
		   errors.add("Error", failure);
		   request.getSession().setAttribute("ERROR", translateErrors(errors));
		   status = "error";
	       return mapping.getForward(status);
   } catch (Exception e) {
	   IError failure = new ErrorImpl(getLocale(), "trade", "dbSystemException");
	   IErrors errors = new ErrorsImpl();
	   errors.add("Error", failure);
	   request.getSession().setAttribute("ERROR", translateErrors(errors));
	   status = "error";
       return mapping.getForward(status);
   }
	    shopingCarDegate = null;
	    deliverinfo = null;
	    enduserinfo = null;
		
		// On success the order result replaces any earlier "order_session" value and the cart is
		// removed. An empty or "null" result leaves both untouched.
		if (order_list != null && !order_list.equals("") && !order_list.equals("null")) {
			status = "success";
			request.getSession().setAttribute("order_session",order_list);
	       request.getSession().removeAttribute("stan_shopingcar");
		}
		XLogger.getLog().trace(this.getClass().getName(), "addOrder()",
		" addOrder begin");
       return mapping.getForward(status);
	}
}
