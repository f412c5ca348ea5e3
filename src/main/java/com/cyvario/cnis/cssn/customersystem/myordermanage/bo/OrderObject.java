package com.cyvario.cnis.cssn.customersystem.myordermanage.bo;

import com.cyvario.cnis.cssn.customersystem.user.service.User;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvDeliverinfo;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrder;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderAvailVerify;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderAvailVerifyFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateGet;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateGetFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateInquire;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateTransFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateTranslate;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderEnduserinfo;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderInquireNew;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderIsoIec;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderItem;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderPush;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderServFee;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderSpecialSubFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderSpecialSubject;
import com.cyvario.cnis.cssn.salesystem.order.service.VNvOrderitemsInfo;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Gathers one order and its related records: the order and a single item, the user, fee, delivery
 * and end-user records, one slot per request kind (inquiry, verification, translation, special
 * subject, delegate get, push), and lists of electronic and paper entities with their count and
 * price strings. All fields are filled by callers, and only setTotalOrderServFee computes
 * anything, summing six fee parts into a two-decimal string. Unlike the item objects, this class
 * is not Serializable.
 */
public class OrderObject
{
	/**
	 * Fields prefixed with an underscore expose bean properties that keep the underscore, such as
	 * _order through get_order and set_order; delegateGet and delegateGetFile lack it, so their
	 * accessors take the usual getDelegateGet form.
	 */
	private TNvOrder _order = null;
	/**
	 * Holds a single item record even though the lists below carry many entries; nothing keeps it
	 * consistent with them.
	 */
	private TNvOrderItem _orderItem = null;
	private VNvOrderitemsInfo _vNvOrderitemsInfo = null;
	private User _user = null;
	private TNvOrderServFee _orderServFee = null;
	private TNvDeliverinfo _deliverInfo = null;
	private TNvOrderEnduserinfo _endUserInfo = null;
	private TNvOrderIsoIec _isoIec = null;
	private TNvOrderDelegateInquire _delegateInquire = null;
	private TNvOrderInquireNew _inquireNew = null;
	private TNvOrderAvailVerify _availVerify = null;
	private TNvOrderAvailVerifyFile _availVerifyFile = null;
	private TNvOrderDelegateTranslate _delegateTranslate = null;
	private TNvOrderDelegateTransFile _delegateTransFile = null;
	private TNvOrderSpecialSubject _specialSubject = null;
	private TNvOrderSpecialSubFile _specialSubFile = null;
	private TNvOrderDelegateGet  delegateGet  = null;
	private TNvOrderDelegateGetFile  delegateGetFile = null;
	private TNvOrderPush _push = null;
	/**
	 * The electronic, paper and service flags and isDownload are plain strings; this class never
	 * reads them or ties them to the lists.
	 */
	private String electronicFlag = null;
	private String paperFlag = null;
	/**
	 * Raw lists: no element type is enforced, so readers must cast each entry and only get a
	 * ClassCastException at that point.
	 */
	private List electronicEntityList = null;
	private List paperEntityList = null;
	/**
	 * The four count and price strings start empty rather than null, so they read back as empty
	 * text until a caller sets them.
	 */
	private String electItemSum ="";
	private String paperItemSum ="";
	/**
	 * These totals are preformatted text, unlike totalOrderServFee, which this class formats
	 * itself; no numeric check is made on them.
	 */
	private String electItemTotalPrices = "";
	private String paperItemTotalPrices = "";
	
	private String serviceFlag = null;
	/**
	 * Also a raw list, with the same casting rule as the entity lists.
	 */
	private List itemList = null;
	
	private String isDownload = null;
	
	/**
	 * Has no String setter; only setTotalOrderServFee fills it, and it stays null until that call.
	 */
	private String totalOrderServFee = null;
	
	public String getElectItemSum()
	{return electItemSum;
	}

	public void setElectItemSum(String electItemSum)
	{this.electItemSum = electItemSum;
	}

	public String getElectItemTotalPrices()
	{return electItemTotalPrices;
	}

	public void setElectItemTotalPrices(String electItemTotalPrices)
	{this.electItemTotalPrices = electItemTotalPrices;
	}

	public String getPaperItemSum()
	{return paperItemSum;
	}

	public void setPaperItemSum(String paperItemSum)
	{this.paperItemSum = paperItemSum;
	}

	public String getPaperItemTotalPrices()
	{return paperItemTotalPrices;
	}

	public void setPaperItemTotalPrices(String paperItemTotalPrices)
	{this.paperItemTotalPrices = paperItemTotalPrices;
	}

	public List getPaperEntityList()
	{return paperEntityList;
	}

	public void setPaperEntityList(List paperEntityList)
	{this.paperEntityList = paperEntityList;
	}

	public List getElectronicEntityList()
	{return electronicEntityList;
	}

	public void setElectronicEntityList(List electronicEntityList)
	{this.electronicEntityList = electronicEntityList;
	}

	public TNvOrderAvailVerify get_availVerify()
	{return _availVerify;
	}

	public void set_availVerify(TNvOrderAvailVerify verify)
	{_availVerify = verify;
	}

	public TNvOrderAvailVerifyFile get_availVerifyFile()
	{return _availVerifyFile;
	}

	public void set_availVerifyFile(TNvOrderAvailVerifyFile verifyfile)
	{_availVerifyFile = verifyfile;
	}

	public TNvOrderDelegateInquire get_delegateInquire()
	{return _delegateInquire;
	}

	public void set_delegateInquire(TNvOrderDelegateInquire inquire)
	{_delegateInquire = inquire;
	}

	public TNvOrderDelegateTransFile get_delegateTransFile()
	{return _delegateTransFile;
	}

	public void set_delegateTransFile(TNvOrderDelegateTransFile transFile)
	{_delegateTransFile = transFile;
	}

	public TNvOrderDelegateTranslate get_delegateTranslate()
	{return _delegateTranslate;
	}

	public void set_delegateTranslate(TNvOrderDelegateTranslate translate)
	{_delegateTranslate = translate;
	}

	public TNvDeliverinfo get_deliverInfo()
	{return _deliverInfo;
	}

	public void set_deliverInfo(TNvDeliverinfo info)
	{_deliverInfo = info;
	}

	public TNvOrderEnduserinfo get_endUserInfo()
	{return _endUserInfo;
	}

	public void set_endUserInfo(TNvOrderEnduserinfo userInfo)
	{_endUserInfo = userInfo;
	}

	public TNvOrderInquireNew get_inquireNew()
	{return _inquireNew;
	}

	public void set_inquireNew(TNvOrderInquireNew inquireNew)
	{_inquireNew = inquireNew;
	}

	public TNvOrderIsoIec get_isoIec()
	{return _isoIec;
	}

	public void set_isoIec(TNvOrderIsoIec iec)
	{_isoIec = iec;
	}

	public TNvOrder get_order()
	{return _order;
	}

	public void set_order(TNvOrder _order)
	{this._order = _order;
	}

	public TNvOrderItem get_orderItem()
	{return _orderItem;
	}

	public void set_orderItem(TNvOrderItem item)
	{_orderItem = item;
	}

	public TNvOrderServFee get_orderServFee()
	{return _orderServFee;
	}

	/**
	 * Stores the fee record only; totalOrderServFee keeps whatever value the last
	 * setTotalOrderServFee call produced, so callers set the record and the total separately.
	 */
	public void set_orderServFee(TNvOrderServFee servFee)
	{_orderServFee = servFee;
	}

	public TNvOrderSpecialSubFile get_specialSubFile()
	{return _specialSubFile;
	}

	public void set_specialSubFile(TNvOrderSpecialSubFile subFile)
	{_specialSubFile = subFile;
	}

	public TNvOrderSpecialSubject get_specialSubject()
	{return _specialSubject;
	}

	public void set_specialSubject(TNvOrderSpecialSubject subject)
	{_specialSubject = subject;
	}
	
	

	public TNvOrderDelegateGet getDelegateGet()
	{return delegateGet;
	}

	public void setDelegateGet(TNvOrderDelegateGet delegateGet)
	{this.delegateGet = delegateGet;
	}

	public TNvOrderDelegateGetFile getDelegateGetFile()
	{return delegateGetFile;
	}

	public void setDelegateGetFile(TNvOrderDelegateGetFile delegateGetFile)
	{this.delegateGetFile = delegateGetFile;
	}

	public String getElectronicFlag()
	{return electronicFlag;
	}

	public void setElectronicFlag(String electronicFlag)
	{this.electronicFlag = electronicFlag;
	}

	public String getPaperFlag()
	{return paperFlag;
	}

	public void setPaperFlag(String paperFlag)
	{this.paperFlag = paperFlag;
	}

	public User get_user()
	{return _user;
	}

	public void set_user(User _user)
	{this._user = _user;
	}

	public VNvOrderitemsInfo get_vNvOrderitemsInfo()
	{return _vNvOrderitemsInfo;
	}

	public List getItemList()
	{return itemList;
	}

	public String getIsDownload()
	{return isDownload;
	}

	public String getServiceFlag()
	{return serviceFlag;
	}

	public String getTotalOrderServFee()
	{return totalOrderServFee;
	}

	public TNvOrderPush get_push()
	{return _push;
	}

	public void set_vNvOrderitemsInfo(VNvOrderitemsInfo _vNvOrderitemsInfo)
	{this._vNvOrderitemsInfo = _vNvOrderitemsInfo;
	}

	public void setItemList(List itemList)
	{this.itemList = itemList;
	}

	public void setIsDownload(String isDownload)
	{this.isDownload = isDownload;
	}

	public void setServiceFlag(String serviceFlag)
	{this.serviceFlag = serviceFlag;
	}

	public void set_push(TNvOrderPush _push)
	{this._push = _push;
	}

	/**
	 * Despite its name, takes the fee record rather than the total and derives the total from it;
	 * the argument is not stored in _orderServFee, which still needs set_orderServFee.
	 */
	public void setTotalOrderServFee(TNvOrderServFee _orderServFee)
	{
		  // Accumulates in float, which holds about seven significant digits; a null fee record
		  // leaves the total at zero, giving "0.00".
		  float temp=0;
		    if(_orderServFee!=null){
		     // Each of the six parts counts as zero when null, so a partly filled record still
		     // sums: cost 12.5, service 3 and the rest null give 15.5.
		     temp+=(_orderServFee.getCostFee()!=null?_orderServFee.getCostFee().floatValue():0.0f);
		     temp+=(_orderServFee.getServiceFee()!=null?_orderServFee.getServiceFee().floatValue():0.0f);
		     temp+=(_orderServFee.getPostFee()!=null?_orderServFee.getPostFee().floatValue():0.0f);
		     temp+=(_orderServFee.getSpecPostFee()!=null?_orderServFee.getSpecPostFee().floatValue():0.0f);
		     temp+=(_orderServFee.getUrgentFee()!=null?_orderServFee.getUrgentFee().floatValue():0.0f);
		     temp+=(_orderServFee.getOtherFee()!=null?_orderServFee.getOtherFee().floatValue():0.0f);
		    }
		         // The pattern always prints two decimals and at least one integer digit, rounding
		         // half-even by default: 15.5 becomes "15.50" and 0 becomes "0.00". The separator
		         // follows the default locale, so a comma may appear instead of a point.
		         DecimalFormat df1 = new DecimalFormat("0.00"); 
		         // The string is built once here; getTotalOrderServFee returns it without
		         // recomputing.
		         this.totalOrderServFee = String.valueOf(df1.format(temp));
                
	}
	
	

}
