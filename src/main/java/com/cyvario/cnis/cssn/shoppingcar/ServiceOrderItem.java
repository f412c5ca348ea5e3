/*
 * A service cart entry that groups sub-items into three HashMaps, standard, translation and added
 * service, each keyed by the sub-item's identity. addSubItem picks the map from the sub-item's
 * type string, creating it on first use and summing quantities when the key already exists.
 * uniteItem merges another entry into this one by feeding each of its sub-items through
 * addSubItem. MerchandiseCar calls it when an entry with the same identity is added twice. Each
 * map stays null until a sub-item of that kind arrives, and the cart's removal code treats null
 * and empty alike.
 */
package com.cyvario.cnis.cssn.shoppingcar;

public class ServiceOrderItem extends AbsOrderItem {

    private java.util.HashMap stanServ;

    private java.util.HashMap tranServ;

    private java.util.HashMap addtServ;

    /**
     * Part of the identity, so entries of different service types for the same merchandise stay
     * apart in the cart.
     */
    private String servType;

    /**
     * @param servType
     */
    public ServiceOrderItem(String servType) {
        super();
        this.servType = servType;
    }

    /**
     * @see com.cyvario.cnis.cssn.shoppingcar.AbsOrderItem#getItemType()
     */
    public int getItemType() {
        return OrderConstant.ORDER_ITEM_SERVICE;
    }

    /**
     * @see com.cyvario.cnis.cssn.shoppingcar.AbsOrderItem#getItemIdentity()
     */
    public String getItemIdentity() {
        // e.g. servType T_STANDARD and mercId 42 give T_STANDARD_42; an unset mercId yields
        // T_STANDARD_null.
        return servType + "_" + getMercId();
    }

    /**
     * The type string must equal one of the three SUB_SERVICE_ITEM constants, which match what the
     * standard, translation and added-service sub-item classes return; any other type is dropped.
     * On a key clash only the quantity is added, e.g. 2 held plus 3 gives 5, and the newcomer's
     * price and other fields are discarded. A new key stores the passed object itself.
     */
    public void addSubItem(SubItem subItem) {
        String subItemTypeStr = subItem.getItemType();
        if (subItemTypeStr.equals(OrderConstant.SUB_SERVICE_ITEM_STANDARD)) {
            if (stanServ != null) {
                if (stanServ.containsKey(subItem.getSubItemIdentity())) {
                    SubItem oldItem = (SubItem) stanServ.get(subItem.getSubItemIdentity());
                    oldItem.setQuantity(oldItem.getQuantity() + subItem.getQuantity());
                } else {
                    stanServ.put(subItem.getSubItemIdentity(), subItem);
                }
            } else {
                stanServ = new java.util.HashMap();
                stanServ.put(subItem.getSubItemIdentity(), subItem);
            }
        } else if (subItemTypeStr.equals(OrderConstant.SUB_SERVICE_ITEM_TRANSLATION)) {
            if (tranServ != null) {
                if (tranServ.containsKey(subItem.getSubItemIdentity())) {
                    SubItem oldItem = (SubItem) tranServ.get(subItem.getSubItemIdentity());
                    oldItem.setQuantity(oldItem.getQuantity() + subItem.getQuantity());
                } else {
                    tranServ.put(subItem.getSubItemIdentity(), subItem);
                }
            } else {
                tranServ = new java.util.HashMap();
                tranServ.put(subItem.getSubItemIdentity(), subItem);
            }
        } else if (subItemTypeStr.equals(OrderConstant.SUB_SERVICE_ITEM_ADDTION)) {
            if (addtServ != null) {
                if (addtServ.containsKey(subItem.getSubItemIdentity())) {
                    SubItem oldItem = (SubItem) addtServ.get(subItem.getSubItemIdentity());
                    oldItem.setQuantity(oldItem.getQuantity() + subItem.getQuantity());
                } else {
                    addtServ.put(subItem.getSubItemIdentity(), subItem);
                }
            } else {
                addtServ = new java.util.HashMap();
                addtServ.put(subItem.getSubItemIdentity(), subItem);
            }
        }
    }

    /**
     * @see com.cyvario.cnis.cssn.shoppingcar.AbsOrderItem#uniteItem(com.cyvario.cnis.cssn.shoppingcar.AbsOrderItem)
     */
    public void uniteItem(AbsOrderItem newItem) {
        // The cast throws ClassCastException unless newItem is a ServiceOrderItem; the cart merges
        // only entries sharing an identity in its service map.
        ServiceOrderItem ssi = (ServiceOrderItem) newItem;
        {
            java.util.HashMap stanSub = ssi.getStanServ();
            if (stanSub != null) {
                java.util.Set stanKey = stanSub.keySet();
                for (java.util.Iterator stanIt = stanKey.iterator(); stanIt.hasNext();) {
                    SubItem si = (SubItem) stanSub.get((String) stanIt.next());
                    // Sub-items new to this entry are stored as the same objects held by newItem,
                    // so both entries then share them.
                    this.addSubItem(si);
                }
            }
        }
        {
            java.util.HashMap tranSub = ssi.getTranServ();
            if (tranSub != null) {
                java.util.Set tranKey = tranSub.keySet();
                for (java.util.Iterator tranIt = tranKey.iterator(); tranIt.hasNext();) {
                    SubItem si = (SubItem) tranSub.get((String) tranIt.next());
                    this.addSubItem(si);
                }
            }
        }
        {
            java.util.HashMap addtSub = ssi.getAddtServ();
            if (addtSub != null) {
                java.util.Set addtKey = addtSub.keySet();
                for (java.util.Iterator addtIt = addtKey.iterator(); addtIt.hasNext();) {
                    SubItem si = (SubItem) addtSub.get((String) addtIt.next());
                    this.addSubItem(si);
                }
            }
        }
    }

    /**
     * @see com.cyvario.cnis.cssn.shoppingcar.AbsOrderItem#getDiscription()
     */
    public String getDiscription() {
        return "ServiceOrderItem";
    }

    /**
     * @return Returns the addtServ.
     */
    public java.util.HashMap getAddtServ() {
        return addtServ;
    }

    /**
     * @param addtServ
     *                  The addtServ to set.
     */
    public void setAddtServ(java.util.HashMap addtServ) {
        this.addtServ = addtServ;
    }

    /**
     * @param stanServ
     *                  The stanServ to set.
     */
    public void setStanServ(java.util.HashMap stanServ) {
        this.stanServ = stanServ;
    }

    /**
     * @return Returns the stanServ.
     */
    public java.util.HashMap getStanServ() {
        return stanServ;
    }

    /**
     * @return Returns the tranServ.
     */
    public java.util.HashMap getTranServ() {
        return tranServ;
    }

    /**
     * @param tranServ
     *                  The tranServ to set.
     */
    public void setTranServ(java.util.HashMap tranServ) {
        this.tranServ = tranServ;
    }
}
