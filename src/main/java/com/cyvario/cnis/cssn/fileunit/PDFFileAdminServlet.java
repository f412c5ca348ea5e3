/*
 * Serves a stamped PDF for an item id through ASTMFileManager, with no user id, or else a one-byte
 * status letter. GET is routed to POST. The item's status chooses between two replies: a PDF built
 * by PDFHelp and streamed, or a single letter. Any exception ends in the letter 'P'. The whole PDF
 * is built in memory first, so the content length can be set before the bytes are written.
 */
package com.cyvario.cnis.cssn.fileunit;

import com.cyvario.cnis.cssn.astm.files.ASTMFileManager;
import com.cyvario.xbean.util.PDFHelp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DateFormat;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PDFFileAdminServlet extends HttpServlet {
    /**
     * Set once in init and returned by getServletConfig.
     */
    private ServletConfig config;

    public final void init(ServletConfig config) throws ServletException {
        this.config = config;
    }

    public final ServletConfig getServletConfig() {
        return config;
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        doPost(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    	StatusWrap sw = null;        
    	try { 		    	  		
			String printType =  request.getParameter("pt");
			String itemId = request.getParameter("iid");			
			FileManager fm = null;
			// Without iid, sw stays null, so the status check below throws and the catch replies
			// 'P'.
			if (itemId != null) {
					fm = new ASTMFileManager();		
				// No user id is passed, so the lookup depends on the item alone.
				sw = fm.getFileNameByItemId(itemId,null);
			}
	    	if (sw.getStatus() == FileUnitConstant.FILE_PRINT_OK) {
				response.setContentType( "application/pdf" );
				response.setHeader( "Content-Disposition", "attachment; filename=p.pdf" ); 
				String licenseStr = "";
				String bottomStr  = "";
				String bottomStr1 = "";
				// Only US-ASTM gets stamp text: a licence line with the session user, today's date
				// in the default locale format and the order id, plus two fixed footer lines.
				// FSTAN and any other type print with empty strings, and a null pt throws into the
				// catch.
				if (printType.equals("US-ASTM")) {
	        		String userName = (String)request.getSession().getAttribute("user");
	        		java.util.Date printDate=new java.util.Date();
	        		DateFormat df = DateFormat.getDateInstance();
	        		String dateStr=df.format(printDate);         		
					licenseStr = "授权用户："+userName+",打印日期："+dateStr+",订单号："+sw.getOrderId();
					bottomStr1 = "由示例文献中心根据ASTM授权协议进行销售";
					bottomStr  = "地址:示例市示例区示例路1号  邮编:000000 电子邮件:contact@library.example";
				} else if (printType.equals("FSTAN")) {
	        		licenseStr = "";
				}
	    		PDFHelp ph = new PDFHelp();
	    		ByteArrayOutputStream bao = new ByteArrayOutputStream();
	    		ph.printNew(sw.getFileName(),licenseStr, bottomStr, bottomStr1, bao);
	    		byte[] tb = bao.toByteArray(); 		    					
				response.setContentLength( tb.length ); 
				response.getOutputStream().write( tb ); 
				response.flushBuffer(); 
				return;   				
	    	} else if (sw.getStatus() == FileUnitConstant.FILE_PRINT_NOFILE)  {				
	    		byte[] err = new byte[1];
	    		err[0] = 'P';
	    		response.setContentLength( err.length ); 
				response.getOutputStream().write( err ); 
				response.flushBuffer(); 
				return;
			} else if (sw.getStatus() == FileUnitConstant.FILE_PRINT_NOAUTH)  {				
					byte[] err = new byte[1];
		    		err[0] = 'Q';
		    		response.setContentLength( err.length ); 
					response.getOutputStream().write( err ); 
					response.flushBuffer(); 
					return;
	    	} else if (sw.getStatus() == FileUnitConstant.FILE_PRINT_PRINTED)  {				
				byte[] err = new byte[1];
	    		err[0] = 'S';
	    		response.setContentLength( err.length ); 
				response.getOutputStream().write( err ); 
				response.flushBuffer(); 
				return;
			} else if (sw.getStatus() == FileUnitConstant.FILE_PRINT_OVERTHERE)  {				
				byte[] err = new byte[1];
	    		err[0] = 'T';
	    		response.setContentLength( err.length ); 
				response.getOutputStream().write( err ); 
				response.flushBuffer(); 
				return;
			}
    	} catch (Exception e) {
    		byte[] err = new byte[1];
    		err[0] = 'P';
    		response.setContentLength( err.length ); 
			response.getOutputStream().write( err ); 
			response.flushBuffer(); 
			return;
    	}
    }    
}
