/*
 * Resolves an order item to a demo PDF, following the same order-item and printed-flag checks as
 * ASTMFileManager but reading orders through OrderDemoQuery. Instead of querying the standard, it
 * looks up a fixed table of six standard ids and builds paths under the directory from the
 * PDFDemoPath property. The outcome is returned as a status in a StatusWrap, and any exception is
 * rethrown as a FileOperationException.
 */
package com.cyvario.cnis.cssn.agent.files;

import com.cyvario.cnis.cssn.agent.OrderDemoQuery;
import com.cyvario.cnis.cssn.agent.util.OrderItemsWrap;
import com.cyvario.cnis.cssn.astm.error.FileOperationException;
import com.cyvario.cnis.cssn.fileunit.FileManager;
import com.cyvario.cnis.cssn.fileunit.FileUnitConstant;
import com.cyvario.cnis.cssn.fileunit.StatusWrap;
import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.particular.ASTMStandardsQuery;
import com.cyvario.xflow.config.SystemManager;

import java.util.HashMap;
import java.util.Map;

public class DemoFileManager implements FileManager {
	
		ASTMStandardsQuery atq = null;
		OrderDemoQuery  oq = null;
		private static String FILE_PATH = null;
		/**
		 * Keys are standard ids exactly as stored on order items; values are file names relative
		 * to FILE_PATH, for example "ASTM A 1-2000" maps to c.PDF.
		 */
		Map fileMap = new HashMap();
		
		public DemoFileManager() throws DataAccessException {
			try {
				oq = new OrderDemoQuery();
				atq = new ASTMStandardsQuery();
				FILE_PATH  = SystemManager.newInstance().searchProperty("PDFDemoPath");
				fileMap.put("ASTM A 1000-1999","a.PDF");
				fileMap.put("ASTM A 1001-2001","b.PDF");
				fileMap.put("ASTM A 1-2000","c.PDF");
				fileMap.put("ASTM A 1002-1999","d.PDF");
				fileMap.put("ASTM A 1003/A1003Ma-2002","e.PDF");
				fileMap.put("ASTM A 1004/A1004M-1999","f.PDF");
			} catch (Exception ex) {
				throw new DataAccessException(
					ex.getMessage() + "method name:ASTMFileManager.ASTMFileManager() ");
			}
		}
	
		public StatusWrap getFileNameByItemId( String itemId , String orderKey)
		throws FileOperationException {
			StatusWrap sw = new StatusWrap();
		   try {
			   // itemId must parse as a long; a parse failure, like any other exception in this
			   // block, is rethrown as a FileOperationException.
			   OrderItemsWrap oiw = oq.getOrderItems(new Long(itemId),orderKey);
			   if(oiw != null){
				 if(oiw.getIsPrinted().intValue() == 0){  //未打印
				   String astmId = oiw.getStanId();
					 
					  // The match is exact, spaces and case included; any standard id outside the
					  // six keys, or a null id, gives FILE_PRINT_NOFILE.
					  if(fileMap.get(astmId)!=null){
					  String fileName = (String)fileMap.get(astmId);
	
						  // The directory is the static FILE_PATH, which the most recent
						  // constructor call set for all instances.
						  fileName = FILE_PATH+"/"+fileName;
						   sw.setStatus(FileUnitConstant.FILE_PRINT_OK);
						   sw.setFileName(fileName);
						   sw.setOrderId(oiw.getOrderId());
	
				  }else
				  {  //不存在该规格书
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
