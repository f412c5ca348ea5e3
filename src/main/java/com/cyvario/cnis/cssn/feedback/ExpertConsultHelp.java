/*
 * Wraps ExpertConsultQuery for callers that handle no checked exceptions. Each finder builds a
 * fresh query object, runs it, and returns its ResultSet, or null after any exception.
 */
package com.cyvario.cnis.cssn.feedback;

import java.sql.ResultSet;

public class ExpertConsultHelp  {
    protected ResultSet rs = null;
    protected ExpertConsultQuery aExpertConsultQuery = null;


    /**
     * On failure this returns null.
     */
    public ResultSet findAll(int iPageIndex , int iPageSize ){
        try {
            aExpertConsultQuery = new ExpertConsultQuery();
            rs = aExpertConsultQuery.findAll(iPageIndex ,iPageSize);
        }catch(Exception e){
            rs = null;
        }
            aExpertConsultQuery = null;
            return rs;
    }

    /**
     * Same pattern as findAll for one id.
     */
    public ResultSet findById(Long id){
        try{
            aExpertConsultQuery = new ExpertConsultQuery();
            rs = aExpertConsultQuery.findById(id);
        }catch(Exception e){
            rs = null;
        }
            aExpertConsultQuery = null;
            return rs;
    }
}
