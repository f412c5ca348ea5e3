package com.cyvario.cnis.cssn.customersystem.agentrela;

/**
 * Per-account discount on one standard class (T_NV_AGENT_RELA).
 */
public abstract class AbstractTNvAgentRela implements java.io.Serializable {

    /**
     * Composite key object; the one-argument constructor sets only this, leaving discountRate null
     * until setDiscountRate is called.
     */
    private TNvAgentRelaKey id;
    /**
     * A Float with no range check here, so any value that is set is kept.
     */
    private Float discountRate;

    public AbstractTNvAgentRela() {
    }

    public AbstractTNvAgentRela(TNvAgentRelaKey id) {
        this.id = id;
    }

    public TNvAgentRelaKey getId() {
        return this.id;
    }

    public void setId(TNvAgentRelaKey id) {
        this.id = id;
    }

    public Float getDiscountRate() {
        return this.discountRate;
    }

    public void setDiscountRate(Float discountRate) {
        this.discountRate = discountRate;
    }
}
