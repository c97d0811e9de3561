/*
 * Pairs one EQSP08 record with a list of EQSP09 records; accessors store and return the references
 * as given, and the setter parameters shadow the fields, hence this..
 */
package cydaria.gtkj.com.bean;

import java.util.List;

public class OutInDetailInfo {

    private EQSP08 EQSP08;
    private List<EQSP09> EQSP09List;

    public EQSP08 getEQSP08() {
        return EQSP08;
    }

    public void setEQSP08(EQSP08 EQSP08) {
        this.EQSP08 = EQSP08;
    }

    public List<EQSP09> getEQSP09List() {
        return EQSP09List;
    }

    public void setEQSP09List(List<EQSP09> EQSP09List) {
        this.EQSP09List = EQSP09List;
    }
}
