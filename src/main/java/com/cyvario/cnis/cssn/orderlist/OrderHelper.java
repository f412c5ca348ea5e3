package com.cyvario.cnis.cssn.orderlist;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;
import java.util.GregorianCalendar;

/**
 * <dl>
 * <dt><b>Title: </b></dt>
 * <dd>OrderListHelper procedure</dd>
 * <dt><b>Description: </b></dt>
 * <dd>This class provide a procedure entry</dd>
 * </dl>
 */
public class OrderHelper {
		private ServiceLocator sl = null;

    /**
     * Holds the last result set fetched. Every find method overwrites it and returns that same
     * object, so one helper should serve one caller at a time.
     */
    protected ResultSet rs = null;

    protected OrderQuery aPQuery = new OrderQuery();
/**
 * Class constructor .
 */
    public OrderHelper() {
    	XLogger.getLog().enter(getClass().getName(), "perform(,,,)");
    }

/**
 * Get all batchcopy order.
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
    public ResultSet findAllTOrder(int iPageIndex, int iPageSize) throws XException {
    	// Page index and size are passed to OrderQuery unchanged; this class adds no range check.
    	rs = aPQuery.getAllTOrder(iPageIndex, iPageSize);
    	return rs;
    }

/**
 * Get all the batch copy order by order id.
 * @param order_id order id
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
    public ResultSet findAllTOrderbyId(String order_id, int iPageIndex, int iPageSize) throws XException {
    	// For a null, empty or non-numeric order_id such as "12a", Long.valueOf throws an
    	// unchecked NumberFormatException, not XException.
    	rs = aPQuery.getAllTOrderbyId(Long.valueOf(order_id), iPageIndex, iPageSize);
    	return rs;
    }


/**
 * Search the batch copy order.
 * @param iPageIndex page index
 * @param iPageSize page size
 * @param customer_name  customer name
 * @param session_id session id
 * @param status ：status
 * @param startdate 开始时间
 * @param enddate 结束时间
 * @return ResultSet result
 * @throws XException excption
 */
    public ResultSet findAllTOrderSearch(int iPageIndex, int iPageSize, String customer_name,
        String session_id, String status, String startdate, String enddate) throws XException {
    	
    	// Every filter string goes through as given; how null or empty filters are treated is left
    	// to OrderQuery.
    	rs = aPQuery.getAllTOrderSearch(iPageIndex, iPageSize, customer_name,
        session_id, status, startdate, enddate);

    	return rs;
    }

/**
 * Search the batch copy order by customer name.
 * @param iPageIndex iPageIndex
 * @param iPageSize iPageSize
 * @param customer_name customer name
 * @return ResultSet result
 * @throws XException excption
 */
    public ResultSet findAllTOrderSearchbyname(int iPageIndex, int iPageSize,
        String customer_name) throws XException {
    	
    	rs = aPQuery.getAllTOrderSearchbyname(iPageIndex, iPageSize, customer_name);

    	return rs;
    }

/**
 * Get all order items belongs to the input order.
 * @param order_id order id
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
    public ResultSet findAllTOrderItembyOrderId(String order_id, int iPageIndex, int iPageSize) throws XException {
    	rs = aPQuery.getAllTOrderItembyOrderId(Long.valueOf(order_id), iPageIndex, iPageSize);
    	return rs;
    }

/**
 * Get all special  order items belongs to the input order.
 * @param parent_id order items'parent_id
 * @param item_id item_id
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
    public ResultSet findAllTOrderSpecialSubject(String parent_id, String item_id, int iPageIndex, int iPageSize) throws XException {
    	// parent_id is parsed before item_id, so a bad parent_id fails first. Both must hold
    	// decimal long values, and the same holds for the other finders below that take two ids.
    	rs = aPQuery.getAllTOrderSpecialSubject(Long.valueOf(parent_id), Long.valueOf(item_id), iPageIndex, iPageSize);
    	return rs;
    }

/**
 * Get all availverify. if id=upload value 0 : upload file else requst
 * @param parent_id order items'parent_id
 * @param item_id item_id
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
    public ResultSet findAllTOrderAvailVerify(String parent_id, String item_id, int iPageIndex, int iPageSize) throws XException {
    	rs = aPQuery.getAllTOrderAvailVerify(Long.valueOf(parent_id), Long.valueOf(item_id), iPageIndex, iPageSize);
    	return rs;
    }

/**
 * upload Get all availverify.
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
    public ResultSet findAllTOrderAvailVerifyFile( int iPageIndex, int iPageSize) throws XException {
    	rs = aPQuery.getAllTOrderAvailVerifyFile(iPageIndex, iPageSize);
    	return rs;
    }

/**
 * batchbuyqk.
 * @param parent_id order items'parent_id
 * @param item_id item_id
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
    public ResultSet findAllTOrderBatchBuyQk(String parent_id, String item_id , int iPageIndex, int iPageSize) throws XException {
    	rs = aPQuery.getAllTOrderBatchBuyQk(Long.valueOf(parent_id), Long.valueOf(item_id), iPageIndex, iPageSize);
    	return rs;
    }


/**
 * batchbuystandard.
 * @param parent_id order items'parent_id
 * @param item_id item_id
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
    public ResultSet findAllTOrderBatchBuyStandard(String parent_id, String item_id, int iPageIndex, int iPageSize) throws XException {
     	rs = aPQuery.getAllTOrderBatchBuyStandard(Long.valueOf(parent_id), Long.valueOf(item_id), iPageIndex, iPageSize);
     	return rs;
     }


/**
 * copy.
 * @param parent_id order items'parent_id
 * @param item_id item_id
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
     public ResultSet findAllTOrderBatchCopy(String parent_id, String item_id, int iPageIndex, int iPageSize) throws XException {
      	rs = aPQuery.getAllTOrderBatchCopy(Long.valueOf(parent_id), Long.valueOf(item_id), iPageIndex, iPageSize);
      	return rs;
      }

/**
 * booksale.
 * @param parent_id order items'parent_id
 * @param item_id item_id
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
      public ResultSet findAllTOrderBookSale(String parent_id, String item_id, int iPageIndex, int iPageSize) throws XException {
       	rs = aPQuery.getAllTOrderBookSale(Long.valueOf(parent_id), Long.valueOf(item_id), iPageIndex, iPageSize);
       	return rs;
       }

/**
 * book dbsale.
 * @param parent_id order items'parent_id
 * @param item_id item_id
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
       public ResultSet findAllTOrderDbSale(String parent_id, String item_id, int iPageIndex, int iPageSize) throws XException {
        	rs = aPQuery.getAllTOrderDbSale(Long.valueOf(parent_id), Long.valueOf(item_id), iPageIndex, iPageSize);
        	return rs;
        }

/**
 * delegateget.
 * @param parent_id order items'parent_id
 * @param item_id item_id
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
        public ResultSet findAllTOrderDelegateGet(String parent_id, String item_id, int iPageIndex, int iPageSize) throws XException {
         	rs = aPQuery.getAllTOrderDelegateGet(Long.valueOf(parent_id), Long.valueOf(item_id), iPageIndex, iPageSize);
         	return rs;
         }

/**
 * upload  delegateget.
 * @param parent_id order items'parent_id
 * @param item_id item_id
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
     public ResultSet findAllTOrderDelegateGetFile(String parent_id, String item_id, int iPageIndex, int iPageSize) throws XException {
      	// Only the paging values reach the query. parent_id and item_id are not parsed here, so
      	// invalid ids do not throw.
      	rs = aPQuery.getAllTOrderDelegateGetFile( iPageIndex, iPageSize);
      	return rs;
      }

/**
 * delegateinquire .
 * @param parent_id order items'parent_id
 * @param item_id item_id
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
      public ResultSet findAllTOrderDelegateInquire(String parent_id, String item_id, int iPageIndex, int iPageSize) throws XException {
       	rs = aPQuery.getAllTOrderDelegateInquire(Long.valueOf(parent_id), Long.valueOf(item_id), iPageIndex, iPageSize);
       	return rs;
       }

/**
 * delegatetranslate  upload file.
 * @param parent_id order items'parent_id
 * @param item_id item_id
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
       public ResultSet findAllTOrderDelegateTranslate(String parent_id, String item_id, int iPageIndex, int iPageSize) throws XException {
        	rs = aPQuery.getAllTOrderDelegateTranslate(Long.valueOf(parent_id), Long.valueOf(item_id), iPageIndex, iPageSize);
        	return rs;
        }

/**
 * upload delegatetranslate.
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
       public ResultSet findAllTOrderDelegateTransFile( int iPageIndex, int iPageSize) throws XException {
        	rs = aPQuery.getAllTOrderDelegateTransFile( iPageIndex, iPageSize);
        	return rs;
        }

/**
 * experconsult.
 * @param parent_id order items'parent_id
 * @param item_id item_id
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
        public ResultSet findAllTOrderExpertConsult(String parent_id, String item_id, int iPageIndex, int iPageSize) throws XException {
         	rs = aPQuery.getAllTOrderExpertConsult(Long.valueOf(parent_id), Long.valueOf(item_id), iPageIndex, iPageSize);
         	return rs;
         }

/**
 * fixesubject.
 * @param parent_id order items'parent_id
 * @param item_id item_id
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
          public ResultSet findAllTOrderFixedSubject(String parent_id, String item_id, int iPageIndex, int iPageSize) throws XException {
           	rs = aPQuery.getAllTOrderFixedSubject(Long.valueOf(parent_id), Long.valueOf(item_id), iPageIndex, iPageSize);
           	return rs;
           }

/**
 * inquires価格询价 new.
 * @param parent_id order items'parent_id
 * @param item_id item_id
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
          public ResultSet findAllTOrderInquireNew(String parent_id, String item_id, int iPageIndex, int iPageSize) throws XException {
           	rs = aPQuery.getAllTOrderInquireNew(Long.valueOf(parent_id), Long.valueOf(item_id), iPageIndex, iPageSize);
           	return rs;
           }

/**
 * ISO/IEC 70001存在性审核.
 * @param parent_id order items'parent_id
 * @param item_id item_id
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
          public ResultSet findAllTOrderIsoIec(String parent_id, String item_id, int iPageIndex, int iPageSize) throws XException {
           	rs = aPQuery.getAllTOrderIsoIec(Long.valueOf(parent_id), Long.valueOf(item_id), iPageIndex, iPageSize);
           	return rs;
           }

/**
 * upload specialsubject.
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
        public ResultSet findAllTOrderSpecialSubjectFile( int iPageIndex, int iPageSize) throws XException {
         	rs = aPQuery.getAllTOrderSpecialSubjectFile(iPageIndex, iPageSize);
         	return rs;
         }


/**
 * standardsale.
 * @param parent_id order items'parent_id
 * @param item_id item_id
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
         public ResultSet findAllTOrderStandardSale(String parent_id, String item_id, int iPageIndex, int iPageSize) throws XException {
          	rs = aPQuery.getAllTOrderStandardSale(Long.valueOf(parent_id), Long.valueOf(item_id), iPageIndex, iPageSize);
          	return rs;
          }

/**
 * standardsale.
 * @param iPageIndex page index
 * @param iPageSize page size
 * @return ResultSet result
 * @throws XException excption
 */
     public ResultSet findAllTOrderStandardSaleFile( int iPageIndex, int iPageSize) throws XException {
      	rs = aPQuery.getAllTOrderStandardSaleFile(iPageIndex, iPageSize);
      	return rs;
      }


/**
 * get string "-31","-30","-29","-28".
 * @param yearMonth yearMonth
 * @return String result
 */
	public String getAppendStringForMonth ( String yearMonth ) {
		// Expects "year-month" with the month written without a leading zero. The suffix is the
		// month's last day, e.g. "2023-4" gives "-30", for "2023-4-30". "2023-04" matches none of
		// these entries and falls through to "-31".
		String[] month30 = new String[] { "4","6","9","11" };
		boolean has30 = false;
		// Everything after the first hyphen is the month. With no hyphen, indexOf is -1 and the
		// whole string becomes the month, so for input "2" the year substring below throws
		// StringIndexOutOfBoundsException. A null yearMonth throws NullPointerException.
		String month = yearMonth.substring(yearMonth.indexOf("-") + 1);
		for ( int i = 0 ; i < month30.length ; i++ ) {
			if (month30[i].equals(month)) {
				has30 = true;
				break;
			}
		}

		if ( has30 ) {
			return "-30";
		} else if ( "2".equals(month) ) {
			String year = yearMonth.substring(0, yearMonth.indexOf("-") );
			GregorianCalendar gCalendar = new GregorianCalendar(); 
			// GregorianCalendar applies the Gregorian rule from 1582 on: "2024-2" and "2000-2"
			// give "-29", while "2023-2" and "1900-2" give "-28". A non-numeric year throws
			// NumberFormatException.
			boolean isLeapYear = gCalendar.isLeapYear(Integer.parseInt(year));
			// leap year (闰年)
			if (isLeapYear) {
				return "-29";
			} else {
				// not leap year (不是闰年)
				return "-28";
			}
		} else {
			// Any other month text, valid or not, such as "13" or "01", gets "-31".
			return "-31";
		}

	}

}
