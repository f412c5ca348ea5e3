// Working replacement for the remote EIS's TOrderQuotationData, written from its caller: a quotation
// of T_ORDER_QUOTATION and whether the customer chose it.
package com.cyvario.cnis.eis.ejb.availVerify;

import java.io.Serializable;

public class TOrderQuotationData implements Serializable {
    private Long id;
    private Integer isSelected;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Integer getIsSelected() { return isSelected; }
    public void setIsSelected(Integer isSelected) { this.isSelected = isSelected; }
}
