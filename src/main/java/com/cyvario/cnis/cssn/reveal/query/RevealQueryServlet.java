/*
 * Streams one BLOB from the database to the HTTP response, picked by the show_type parameter.
 * 'MHT' reads MHT_FILE from T_RVL_THEME_CONTENTS by id and sends it as message/rfc822; 'PIC' reads
 * PIC from T_DICTIONARY_UNIT by unit and sends it as image/jpeg. The connection comes from a
 * QueryBroker's connection manager and is handed back in the finally block. Any other show_type, a
 * missing row or a null BLOB leaves the body empty, and errors are only logged.
 */
package com.cyvario.cnis.cssn.reveal.query;

import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.jdbc.OracleResultSet;
import oracle.sql.BLOB;

public class RevealQueryServlet  extends HttpServlet {

    protected void doGet(HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException {
        QueryBroker queryBroker = null;
        Connection conn = null;
        PreparedStatement state = null;
        ResultSet ors = null;
        java.sql.Blob blobContent = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        OutputStream out = null;
        byte[] buf = new byte[1024];
        int len = 0; 
        // Missing parameters become empty strings. Values are trimmed only when compared, so ' MHT
        // ' still selects the MHT branch.
        String show_type = request.getParameter("show_type")==null?"":request.getParameter("show_type").toString();
        String id = request.getParameter("id")==null?"":request.getParameter("id").toString();
        try{
            queryBroker = QBFactory.newInstance().createQueryBroker();
            conn = queryBroker.serviceConnectionManager().getConnection();
            if(conn!=null&&!conn.isClosed()&&!"".equals(show_type)){
                //mht
                if(show_type!=null&&"MHT".equals(show_type.trim())){
                    state = conn.prepareStatement("select MHT_FILE from T_RVL_THEME_CONTENTS where ID = ?",ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);
                    state.setString(1, id);
                    ors = state.executeQuery();
                }
                //pic
                if(show_type!=null&&"PIC".equals(show_type.trim())){
                    state = conn.prepareStatement("select PIC from T_DICTIONARY_UNIT where UNIT = ?",ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);
                    // The unit is re-decoded by taking the parameter's ISO-8859-1 bytes and
                    // reading them as UTF-8, which recovers UTF-8 text the container decoded as
                    // ISO-8859-1; the MHT id is used as sent.
                    state.setString(1, new String(id.getBytes("ISO-8859-1"),"utf-8"));
                    ors = state.executeQuery();
                }
                // Only the first matching row is streamed.
                if(ors!=null&&ors.next()){
                    blobContent = ors.getBlob(1);
                    if(blobContent!=null){
                        is = blobContent.getBinaryStream();
                        bis = new BufferedInputStream(is);
                        //mht
                        if(show_type!=null&&"MHT".equals(show_type.trim())){
                            // The content type is set before getOutputStream and the first write,
                            // because headers cannot change once the response is committed.
                            response.setContentType("message/rfc822");
                        }
                        //pic
                        if(show_type!=null&&"PIC".equals(show_type.trim())){
                            response.setContentType("image/jpeg");
                        }
                        
                        out = response.getOutputStream();
                        // Copies through the 1024-byte buffer until read signals end of stream.
                        while((len=bis.read(buf))>0){
                            out.write(buf,0,len);
                        }
                        out.flush();
                        bis.close();
                        out.close();
                    }                 
                }
            }
        }catch(Exception e){
            // Only the message is logged; the client keeps whatever was already written.
            XLogger.getLog().error("RevealQueryServlet", "doGet", e.getMessage());
        }finally{
            //clear memory start
            try{
                // Closing bis also closes the BLOB stream it wraps. Failures here are ignored, so
                // the statement and connection cleanup below still runs.
                if(bis!=null){bis.close();}
            }catch(Exception e){
                
            }
            try{
                if(ors!=null){ors.close();}
                if(state!=null){state.close();}
                ors=null;
                state=null;
                blobContent=null;
                is=null;
                bis=null;
                out=null;
                conn=null;
                if(queryBroker!=null){
                    // The connection is handed back through the broker's manager rather than
                    // closed directly.
                    queryBroker.serviceConnectionManager().releaseConnection();
                }
            }catch(Exception e){
                
            }
            //clear memory end
        }
    }
}
