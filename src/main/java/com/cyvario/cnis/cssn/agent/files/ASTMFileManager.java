/*
 * Resolves an order item to the PDF of its ASTM standard for printing and reports the outcome as a
 * status in a StatusWrap. getFileNameByItemId first asks OrderQuery for the item under the given
 * order key, then checks its printed flag, then looks up the standard through ASTMStandardsQuery
 * and builds a path under the directory read from the PDFRealPath property. Any exception along
 * the way is rethrown as a FileOperationException.
 */
package com.cyvario.cnis.cssn.agent.files;

import com.cyvario.cnis.cssn.agent.OrderQuery;
import com.cyvario.cnis.cssn.agent.util.OrderItemsWrap;
import com.cyvario.cnis.cssn.astm.error.FileOperationException;
import com.cyvario.cnis.cssn.fileunit.FileManager;
import com.cyvario.cnis.cssn.fileunit.FileUnitConstant;
import com.cyvario.cnis.cssn.fileunit.StatusWrap;
import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.particular.ASTMStandardsQuery;
import com.cyvario.cnis.cssn.search.webtier.CommonInfoWrap;
import com.cyvario.xflow.config.SystemManager;

public class ASTMFileManager implements FileManager {

    ASTMStandardsQuery atq = null;
    OrderQuery        oq = null;
    /**
     * Static, so each constructor call rereads the property and overwrites the directory for every
     * instance.
     */
    private static String  FILE_PATH =null;
    public ASTMFileManager() throws DataAccessException {
        try {
             oq = new OrderQuery();
           atq = new ASTMStandardsQuery();
          FILE_PATH  = SystemManager.newInstance().searchProperty("PDFRealPath");
        } catch (Exception ex) {
            throw new DataAccessException(
                ex.getMessage() + "method name:ASTMFileManager.ASTMFileManager() ");
        }
    }

    public StatusWrap getFileNameByItemId( String itemId ,String orderKey)
    throws FileOperationException {
        StatusWrap sw = new StatusWrap();
       try {
           // itemId must parse as a long; otherwise the NumberFormatException is caught below and
           // rethrown as a FileOperationException.
           OrderItemsWrap oiw = oq.getOrderItems(new Long(itemId),orderKey);
           if(oiw != null){
             if(oiw.getIsPrinted().intValue() == 0){  //未打印
               String astmId = oiw.getStanId();
               CommonInfoWrap ciw = atq.getASTMStandardsByID(astmId);
                  if(ciw != null){
                      String fileName = ciw.getStringAttr("ASTM_STANDARD.get_num");

                          // Keeps the text before the first dot and appends .PDF: a get_num of
                          // "A1-00.doc" gives FILE_PATH + "/A1-00.PDF"; a value with no dot makes
                          // substring throw, and a null value throws too, both ending in a
                          // FileOperationException.
                          fileName = FILE_PATH+"/"+fileName.substring(0,fileName.indexOf("."))+".PDF";
                           sw.setStatus(FileUnitConstant.FILE_PRINT_OK);
                           sw.setFileName(fileName);
                           sw.setOrderId(oiw.getOrderId());

                  }else
                  {
                      sw.setStatus(FileUnitConstant.FILE_PRINT_NOFILE);
                  }

             }else{

                 sw.setStatus(FileUnitConstant.FILE_PRINT_PRINTED); //已打印过
             }

           }else
           {
              sw.setStatus(FileUnitConstant.FILE_PRINT_NOAUTH); //非法用户打印非本用户的订单
           }
       }catch (Exception ex) {
           throw new FileOperationException (ex.getMessage() +
                                     " method name : ASTMFileManager.getFileNameByItemId(String astmId)");
       }
        return sw;
    }

}
