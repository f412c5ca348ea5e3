/*
 * Keeps a shopper's cart as two HashMaps, books and services, each keyed by the item's identity
 * string, and updates them from servlet request parameters. addItem merges an item into an
 * existing entry with the same identity via uniteItem. The remove methods set a map back to null
 * once it empties, so null stands for an empty part of the cart throughout. Service entries hold
 * sub-items, and removing the last sub-item of a service entry removes the entry itself.
 */
package com.cyvario.cnis.cssn.shoppingcar;

import java.util.ArrayList;

public class MerchandiseCar {

	private java.util.HashMap serviceCar;
	
	private java.util.HashMap bookCar;
	
	/**
	 * The OrderWrap holds the same map object as the cart, not a copy, so later cart changes show
	 * through it; it gets null when no services are in the cart.
	 */
	public OrderWrap getServiceOrder(){
		OrderWrap ow = new OrderWrap();
		ow.setItems(getServiceCar());
		return ow;
	}
	public OrderWrap getBookOrder(){
		OrderWrap ow = new OrderWrap();
		ow.setItems(getBookCar());
		return ow;
	}
	/**
	 * Returns the map's live values view, or null rather than an empty collection when no books
	 * are in the cart.
	 */
	public java.util.Collection getBooks(){
		if(getBookCar() != null){
			return getBookCar().values();
		}else{
			return null;
		}
	}
	public java.util.Collection getServices(){
		if(getServiceCar()!= null){
			return getServiceCar().values();
		}else{
			return null;
		}
	}

	public MerchandiseCar() {
		super();
	}

	/**
	 * Routes by getItemType: books go to bookCar, services to serviceCar, and any other type is
	 * dropped. An identity already present is merged into the stored item and the incoming object
	 * is not kept; e.g. the same book added twice with quantity 1 leaves one entry with quantity
	 * 2. Each map is created on its first add.
	 */
	public void addItem(AbsOrderItem oItem){
		if(oItem.getItemType() == OrderConstant.ORDER_ITEM_BOOK){
			if(getBookCar() != null){
				if(getBookCar().containsKey(oItem.getItemIdentity())){
					((AbsOrderItem) getBookCar().get(oItem.getItemIdentity())).uniteItem(oItem);
				}else{
					getBookCar().put(oItem.getItemIdentity(), oItem);
				}
			}else{
				bookCar = new java.util.HashMap();
				bookCar.put(oItem.getItemIdentity(), oItem);
			}
		}else if(oItem.getItemType() == OrderConstant.ORDER_ITEM_SERVICE){
			if(getServiceCar() != null){
				if(getServiceCar().containsKey(oItem.getItemIdentity())){
					((AbsOrderItem) getServiceCar().get(oItem.getItemIdentity())).uniteItem(oItem);
				}else{
					getServiceCar().put(oItem.getItemIdentity(), oItem);
				}
			}else{
				serviceCar = new java.util.HashMap();
				serviceCar.put(oItem.getItemIdentity(), oItem);
			}
		}
	}
	public void removeBookItem(String bookId){
		if((getBookCar() != null) && getBookCar().containsKey(bookId)){
			getBookCar().remove(bookId);
			// Nulling the emptied map keeps null meaning empty, which getBooks and getBookOrder
			// pass on to their callers.
			if(getBookCar().size() == 0){
				setBookCar(null);
			}
		}
	}
	public void removeServiceItem(String servIdentity){
		if((getServiceCar() != null) && getServiceCar().containsKey(servIdentity)){
			getServiceCar().remove(servIdentity);
			if(getServiceCar().size() == 0){
				setServiceCar(null);
			}
		}
	}
	/**
	 * Searches each service entry's standard, translation and added-service maps in that order,
	 * and stops at the first entry holding subIdentity, so the same key under a second entry
	 * stays. If that leaves the entry with no sub-items, the whole entry goes, which may in turn
	 * null serviceCar.
	 */
	public void removeServiceSubItem(String subIdentity){
		if(getServiceCar() != null){
			// Iterates over a snapshot of the entries, so removing one from serviceCar inside the
			// loop does not disturb the iteration.
			ArrayList servAl = new ArrayList(getServiceCar().values());
			for(int i = 0; i < servAl.size(); i++){
				ServiceOrderItem soi = (ServiceOrderItem)servAl.get(i);
				if((soi.getStanServ() != null) && soi.getStanServ().containsKey(subIdentity)){
					soi.getStanServ().remove(subIdentity);
					if(this.checkServiceItemNull(soi)){
						removeServiceItem(soi.getItemIdentity());
					}
					break;
				}else if((soi.getTranServ() != null) && soi.getTranServ().containsKey(subIdentity)){
					soi.getTranServ().remove(subIdentity);
					if(this.checkServiceItemNull(soi)){
						removeServiceItem(soi.getItemIdentity());
					}
					break;
				}else if((soi.getAddtServ() != null) && soi.getAddtServ().containsKey(subIdentity)){
					soi.getAddtServ().remove(subIdentity);
					if(this.checkServiceItemNull(soi)){
						removeServiceItem(soi.getItemIdentity());
					}
					break;
				}
			}
		}
	}
	public void modiBookCars(javax.servlet.http.HttpServletRequest request, String operation){
		
		// The two blocks are independent; an operation other than "delete" or "modify" changes
		// nothing.
		if("delete".equals(operation)){
			String[] deleteBook = request.getParameterValues("dele_book");
			if(deleteBook != null){
				for(int i = 0; i < deleteBook.length; i++){
					removeBookItem(deleteBook[i]);
				}
			}
		}
		
		// The copy lets removeBookItem delete entries, and possibly null bookCar, while the loop
		// keeps going over the snapshot.
		if("modify".equals(operation) && (getBookCar() != null)){
			ArrayList bookAl = new ArrayList(getBookCar().values());
			for(int i = 0; i < bookAl.size(); i++){
				BookOrderItem boi = (BookOrderItem)bookAl.get(i);
				String quanStr = request.getParameter("QU_" + boi.getItemIdentity());
				// A missing QU_ field counts as zero and removes the book. A non-numeric quantity
				// leaves this book's quantity unchanged.
				try{
					int quan = (quanStr != null)?Integer.parseInt(quanStr):(0 + 0);
					if(quan > 0){
						boi.setQuantity(quan);
					}else{
						removeBookItem(boi.getItemIdentity());
					}
				}catch(NumberFormatException ne){
				}
			}
		}
	}
	/**
	 * Applies deletions named by the dele_servs values first, then reads a QU_ field for every
	 * remaining sub-item keyed by its sub-identity, such as QU_STANDARD_7. A missing field counts
	 * as zero and removes the sub-item, and a non-numeric one leaves its quantity unchanged.
	 */
	public void modiServiceCars(javax.servlet.http.HttpServletRequest request){
		String[] deleteServ = request.getParameterValues("dele_servs");
		if(deleteServ != null){
			for(int i = 0; i < deleteServ.length; i++){
				removeServiceSubItem(deleteServ[i]);
			}
		}
		if(getServiceCar() != null){
			ArrayList servAl = new ArrayList(getServiceCar().values());
			for(int i = 0; i < servAl.size(); i++){
				ServiceOrderItem soi = (ServiceOrderItem)servAl.get(i);
				if(soi.getStanServ() != null){
					// The snapshots let removeServiceSubItem drop sub-items, whole entries or
					// serviceCar itself while these loops run; sub-items already copied are still
					// visited.
					ArrayList soiAl = new ArrayList(soi.getStanServ().values());
					for(int j = 0; j < soiAl.size(); j++){
						StanServiceSubItem sssi = (StanServiceSubItem)soiAl.get(j);
						String quanStr = request.getParameter("QU_" + sssi.getSubItemIdentity());
						// The LT_ value is stored even when the field is absent, which sets
						// langType to null; only standard sub-items get a language this way.
						String langType = request.getParameter("LT_" + sssi.getSubItemIdentity());
						sssi.setLangType(langType);
						try{
							int quan = (quanStr != null)?Integer.parseInt(quanStr):(0 + 0);
							if(quan > 0){
								sssi.setQuantity(quan);
							}else{
								removeServiceSubItem(sssi.getSubItemIdentity());
							}
						}catch(NumberFormatException ne){
						}
					}
				}
				if(soi.getTranServ() != null){
					ArrayList soiAl = new ArrayList(soi.getTranServ().values());
					for(int j = 0; j < soiAl.size(); j++){
						SubItem si = (SubItem)soiAl.get(j);
						String quanStr = request.getParameter("QU_" + si.getSubItemIdentity());
						try{
							int quan = (quanStr != null)?Integer.parseInt(quanStr):(0 + 0);
							if(quan > 0){
								si.setQuantity(quan);
							}else{
								removeServiceSubItem(si.getSubItemIdentity());
							}
						}catch(NumberFormatException ne){
						}
					}
				}
				if(soi.getAddtServ() != null){
					ArrayList soiAl = new ArrayList(soi.getAddtServ().values());
					for(int j = 0; j < soiAl.size(); j++){
						SubItem si = (SubItem)soiAl.get(j);
						String quanStr = request.getParameter("QU_" + si.getSubItemIdentity());
						try{
							int quan = (quanStr != null)?Integer.parseInt(quanStr):(0 + 0);
							if(quan > 0){
								si.setQuantity(quan);
							}else{
								removeServiceSubItem(si.getSubItemIdentity());
							}
						}catch(NumberFormatException ne){
						}
					}
				}
			}
		}
	}
	/**
	 * True when all three sub-item maps are null or empty, meaning the service entry has nothing
	 * left to order.
	 */
	private boolean checkServiceItemNull(ServiceOrderItem poi){
		if(((poi.getStanServ() != null) && (poi.getStanServ().size() != 0))
		     || ((poi.getTranServ() != null) && (poi.getTranServ().size() != 0))
		     || ((poi.getAddtServ() != null) && (poi.getAddtServ().size() != 0))){
			return false;
		}
		return true;
	}
	/**
	 * Only the cart's reference is dropped; an OrderWrap built earlier still holds the old map and
	 * its items.
	 */
	public void flushBookCar(){
		bookCar = null;
	}
	public void flushServiceCar(){
		serviceCar = null;
	}
	public void flushCars(){
		this.flushBookCar();
		this.flushServiceCar();
	}
	/**
	 * @return Returns the serviceCar.
	 */
	public java.util.HashMap getServiceCar() {
		return serviceCar;
	}
	/**
	 * @param serviceCar The serviceCar to set.
	 */
	public void setServiceCar(java.util.HashMap serviceCar) {
		this.serviceCar = serviceCar;
	}
	/**
	 * @param bookCar The bookCar to set.
	 */
	public void setBookCar(java.util.HashMap bookCar) {
		this.bookCar = bookCar;
	}
	/**
	 * @return Returns the bookCar.
	 */
	public java.util.HashMap getBookCar() {
		return bookCar;
	}
}
