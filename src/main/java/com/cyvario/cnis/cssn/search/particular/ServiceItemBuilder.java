/*
 * Turns one standard, draft, technical-law record or electronic item into a shopping-cart line
 * item that holds one sub item with quantity 1. Each method fetches the record as a CommonInfoWrap
 * through its query class, copies attributes into a StanServiceSubItem, and wraps it in a
 * ServiceOrderItem. Standards are priced from their page count via CalculateUtil. Drafts and
 * technical laws read a PRICE attribute, and electronic items get no price. DataAccessException is
 * rethrown unchanged, and parsing errors such as NumberFormatException are not caught, so they
 * also reach the caller.
 */
package com.cyvario.cnis.cssn.search.particular;

import com.cyvario.cnis.cssn.fstand.util.CalculateUtil;
import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.webtier.CommonInfoWrap;
import com.cyvario.cnis.cssn.shoppingcar.ServiceOrderItem;
import com.cyvario.cnis.cssn.shoppingcar.StanServiceSubItem;

/**
 * 购物车中的内容
 */

public class ServiceItemBuilder {
    /**
     * 将标准转换为默认的服务项
     *
     * @param standardId
     * @return ServiceOrderItem
     */
    public static ServiceOrderItem getStandardItemDefault(String standardId, String userType)
            throws DataAccessException {
        try {
            StandardsQuery sq = new StandardsQuery();
            CommonInfoWrap ciw = sq.getStandardsByID(standardId);
            //构造默认的子服务项目 StanServiceSubItem
            StanServiceSubItem si = new StanServiceSubItem();
            // The stan_sequence value serves as both the sub item id and the line item's mercId,
            // tying the two together.
            si.setId(ciw.getStringAttr("SS_STANDARD.stan_sequence"));
            // Integer.parseInt("1") yields 1, so every default line starts with a quantity of one.
            si.setQuantity(Integer.parseInt("1"));
            String pageCountStr = ciw.getStringAttr("SS_STANDARD.page_count");
            si.setPageNum(pageCountStr);
            // A null or empty page count leaves the price unset; the raw string is still stored as
            // the page number.
            if (!(pageCountStr == null || pageCountStr.equals(""))){
                // Expects a form like "24P": the digits before the first P are parsed, so "24P"
                // gives 24 and calculateFee(24, userType). With no P, no price is set.
                int pos = pageCountStr.indexOf("P");
                if (pos != -1){
                    // A value such as "P" or "xP" leaves a non-numeric prefix, and the
                    // NumberFormatException escapes because only DataAccessException is caught.
                    int pageCount = Integer.parseInt(pageCountStr.substring(0,
                            pos));
                    CalculateUtil cu = CalculateUtil.getInstance();
                    double fee = cu.calculateFee(pageCount, userType);
                    si.setServPrice((float) fee);
                }
            }
            // Language and service type are fixed values for standards rather than read from the
            // record.
            si.setLangType("CHI");
            si.setServType("原版印刷物");
            si.setULevelId(ciw.getStringAttr("SS_STANDARD.stan_ID"));
            si.setULevelTitle(ciw.getStringAttr("SS_STANDARD.chin_title"));
            si.setULevelType(ciw.getStringAttr("T_STANDARD"));

            //构造行项目 ServiceOrderItem
            //行项目中添加上述子服务项目
            ServiceOrderItem soi = new ServiceOrderItem(

                    "T_STANDARD");
            soi.setMercId(ciw.getStringAttr("SS_STANDARD.stan_sequence"));
            soi.setMercName(ciw.getStringAttr("SS_STANDARD.chin_title"));
            soi.setMercType("T_STANDARD");
            soi.addSubItem(si);
            return soi;
        } catch (DataAccessException e) {
            throw e;
        }
    }

    /**
     * 将草案转换为默认的服务项
     *
     * @param draftId
     * @return ServiceOrderItem
     */

    public static ServiceOrderItem getDraftItemDefault(String
                                                               draftId) throws DataAccessException {
        try {
            StandardsDraftQuery sq = new StandardsDraftQuery();
            // new Long(draftId) throws NumberFormatException for a non-numeric id, which
            // propagates to the caller.
            CommonInfoWrap ciw = sq.getDefaultStoreServiceItem(new Long(draftId));

            //构造默认的子服务项目 StanServiceSubItem
            StanServiceSubItem si = new StanServiceSubItem();
            si.setId(ciw.getStringAttr("ID"));
            si.setQuantity(Integer.parseInt("1"));
            // The price comes straight from the record's PRICE attribute; a non-numeric value
            // throws NumberFormatException, which is not caught here.
            si.setServPrice(Float.parseFloat(ciw.getStringAttr("PRICE")));
            si.setPageNum(ciw.getStringAttr("MEDIUM_FORMAT"));
            si.setServType(ciw.getStringAttr("SERVICE_TYPE"));
            si.setULevelId(ciw.getStringAttr("PARENT_ID"));
            si.setULevelTitle(ciw.getStringAttr("PARENT_TITLE"));
            si.setULevelType(ciw.getStringAttr("DOMAIN"));

            //构造行项目 ServiceOrderItem
            //行项目中添加上述子服务项目
            ServiceOrderItem soi = new ServiceOrderItem(

                    "T_STANDARD_DRAFT");
            soi.setMercId(ciw.getStringAttr("PARENT_ID"));
            soi.setMercName(ciw.getStringAttr("PARENT_TITLE"));
            // Unlike standards, the merchandise type comes from the record's DOMAIN attribute
            // rather than a fixed value.
            soi.setMercType(ciw.getStringAttr("DOMAIN"));
            soi.addSubItem(si);
            return soi;
        } catch (DataAccessException e) {
            throw e;
        }
    }

    /**
     * Same flow as getDraftItemDefault, using TachLawsQuery and line-item type T_TECH_LAW.
     */
    public static ServiceOrderItem getTacheLawItemDefault(String
                                                                  tacheLawId) throws DataAccessException {
        try {
            TachLawsQuery sq = new TachLawsQuery();
            CommonInfoWrap ciw = sq.getDefaultStoreServiceItem(new Long(tacheLawId));

            //构造默认的子服务项目 StanServiceSubItem
            StanServiceSubItem si = new StanServiceSubItem();
            si.setId(ciw.getStringAttr("ID"));
            si.setQuantity(Integer.parseInt("1"));
            si.setServPrice(Float.parseFloat(ciw.getStringAttr("PRICE")));
            si.setPageNum(ciw.getStringAttr("MEDIUM_FORMAT"));
            si.setServType(ciw.getStringAttr("SERVICE_TYPE"));
            si.setULevelId(ciw.getStringAttr("PARENT_ID"));
            si.setULevelTitle(ciw.getStringAttr("PARENT_TITLE"));
            si.setULevelType(ciw.getStringAttr("DOMAIN"));

            //构造行项目 ServiceOrderItem
            //行项目中添加上述子服务项目
            ServiceOrderItem soi = new ServiceOrderItem(

                    "T_TECH_LAW");
            soi.setMercId(ciw.getStringAttr("PARENT_ID"));
            soi.setMercName(ciw.getStringAttr("PARENT_TITLE"));
            soi.setMercType(ciw.getStringAttr("DOMAIN"));
            soi.addSubItem(si);
            return soi;
        } catch (DataAccessException e) {
            throw e;
        }
    }

    /**
     * Electronic items use the English title and set neither a price nor a page count, so any
     * price must be set later by the caller or the cart.
     */
    public static ServiceOrderItem getElecItemDefault(String
                                                              elecId) throws DataAccessException {
        try {
            ElectronQuery eq = new ElectronQuery();
            CommonInfoWrap ciw = eq.getElectronByID(elecId);

            StanServiceSubItem sssi = new StanServiceSubItem();

            sssi.setId(ciw.getStringAttr("SS_STDIHS.stan_sequence"));
            sssi.setQuantity(Integer.parseInt("1"));
            sssi.setLangType("CHI");
            sssi.setServType("电子刊物");
            // An empty page number marks the item as having no printed page count.
            sssi.setPageNum("");
            sssi.setULevelId(ciw.getStringAttr("SS_STDIHS.stan_sequence"));
            sssi.setULevelTitle(ciw.getStringAttr("SS_STDIHS.engl_title"));
            sssi.setULevelType(ciw.getStringAttr("STDIHS"));

            ServiceOrderItem soi = new ServiceOrderItem("STDIHS");
            soi.setMercId(ciw.getStringAttr("SS_STDIHS.stan_sequence"));
            soi.setMercName(ciw.getStringAttr("SS_STDIHS.engl_title"));
            soi.setMercType("STDIHS");
            soi.addSubItem(sssi);
            return soi;
        } catch (DataAccessException e) {
            throw e;
        }
    }
}
