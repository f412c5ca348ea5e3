/*
 * Looks up the PDF path for one order item of a given user, then records that the item was
 * printed. The constructor builds the two query helpers and reads both base directories from the
 * system configuration. getFileNameByItemId loads the item through OrderQuery and checks its print
 * count and printed flag. It then gets the file name from ForceStandardsQuery, picking the
 * standard or amendment record by print type. The outcome is reported as a FileUnitConstant status
 * in a StatusWrap.
 */
package com.cyvario.cnis.cssn.fstand.files;

import com.cyvario.cnis.cssn.astm.error.FileOperationException;
import com.cyvario.cnis.cssn.fileunit.FileManager;
import com.cyvario.cnis.cssn.fileunit.FileUnitConstant;
import com.cyvario.cnis.cssn.fileunit.StatusWrap;
import com.cyvario.cnis.cssn.fstand.query.OrderQuery;
import com.cyvario.cnis.cssn.fstand.util.FstanOperateAgent;
import com.cyvario.cnis.cssn.fstand.util.TFstanOrderitemWrap;
import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.particular.ForceStandardsQuery;
import com.cyvario.cnis.cssn.search.webtier.CommonInfoWrap;
import com.cyvario.xflow.config.SystemManager;

public class FstanFileManager implements FileManager
{
  /**
   * Read from the configuration keys PDF_FSTAN_Path and PDF_FSTAN_AMD_Path; being static, they are
   * shared by all instances and reassigned by each constructor.
   */
  private static String FILE_PATH =null;
  private static String AMD_FILE_PATH =null;
  ForceStandardsQuery atq = null;
  OrderQuery oq=null;

  public FstanFileManager()throws DataAccessException {
    try{
      oq=new OrderQuery();
      atq=new ForceStandardsQuery();
      FILE_PATH = SystemManager.newInstance().searchProperty("PDF_FSTAN_Path");
      AMD_FILE_PATH=SystemManager.newInstance().searchProperty("PDF_FSTAN_AMD_Path");
    }catch(Exception e){
      // Any failure, including one while creating the query helpers, is rethrown as
      // DataAccessException with the constructor name appended.
      throw new DataAccessException(e.getMessage()+"method name:FstanFileManager.FstanFileManager() ") ;
    }
  }
  public StatusWrap getFileNameByItemId(String itemId,String userId) throws FileOperationException
  {
    StatusWrap sw=new StatusWrap();
    try{
      //查询该记录
      TFstanOrderitemWrap oiw=oq.getOrderItems(new Long(itemId),userId);
      if(oiw!= null)
      {
        // Three earlier prints still pass; a print time of 4 or more gives FILE_PRINT_OVERTHERE.
        if(oiw.getPrintTime().intValue()<4)
        {
          if(oiw.getIsPrinted().intValue()==0){
            //可以下载
            //根据记录获取astm,根据其astm获取astm信息及文件名称
            String stanId=oiw.getAstmId();
            CommonInfoWrap ciw=null;
            String realName=null;
            // The item's astmId keys the standard record for MainInfo and the amendment record for
            // AmdInfo, each joined to its own base directory.
            if(oiw.getPrintType().equals("MainInfo")){
              ciw=atq.getFstanStandardsByStanID(stanId);
              if(ciw!=null){
                realName=FILE_PATH+"/"+ciw.getStringAttr("SS_QZGB.file_name");
              } else{
                 sw.setStatus(FileUnitConstant.FILE_PRINT_NOFILE);
                 return sw;
              }
            }else if(oiw.getPrintType().equals("AmdInfo")){
              ciw=atq.getFstanAMDByAMDID(stanId);
              if(ciw!=null){
                realName=AMD_FILE_PATH+"/"+ciw.getStringAttr("SS_QZGB_AMD.file_name");
              }else{
                  sw.setStatus(FileUnitConstant.FILE_PRINT_NOFILE);
                  return sw;
              }
            }
            sw.setStatus(FileUnitConstant.FILE_PRINT_OK);
            sw.setFileName(realName);
            sw.setOrderId(oiw.getOrderId());
            FstanOperateAgent foa=new FstanOperateAgent();
            // This runs only after the result is filled; if it throws, the catch replaces the
            // result with an exception.
            foa.printItem(new Long(itemId));
          }else{
             sw.setStatus(FileUnitConstant.FILE_PRINT_PRINTED);//不可以下载
          }
        }else{
           sw.setStatus(FileUnitConstant.FILE_PRINT_OVERTHERE);//判断是否超过下载次数,4
        }
      } else
      {
           sw.setStatus(FileUnitConstant.FILE_PRINT_NOAUTH);//没有此记录
      }
      return sw;
    }catch(Exception e)
    {
      e.printStackTrace();
      throw new FileOperationException(e.getMessage()+" method name : FstanFileManager.getFileNameByItemId(String itemId,String userId)");
    }
  }
}
