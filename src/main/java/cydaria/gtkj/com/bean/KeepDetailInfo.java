/*
 * Bundles one EQUP03 record with lists of EQUP05 and EQUP07 records, stored and returned as the
 * given references without copying.
 */
package cydaria.gtkj.com.bean;

import java.util.List;

public class KeepDetailInfo {

    private EQUP03 EQUP03;
    private List<EQUP05> EQUP05List;
    private List<EQUP07> EQUP07List;

    public EQUP03 getEQUP03() {
        return EQUP03;
    }

    /**
     * The parameter shadows the like-named field, hence this.; the field and its type can both be
     * called EQUP03 because Java keeps type and variable names apart.
     */
    public void setEQUP03(EQUP03 EQUP03) {
        this.EQUP03 = EQUP03;
    }

    public List<EQUP05> getEQUP05List() {
        return EQUP05List;
    }

    public void setEQUP05List(List<EQUP05> EQUP05List) {
        this.EQUP05List = EQUP05List;
    }

    public List<EQUP07> getEQUP07List() {
        return EQUP07List;
    }

    public void setEQUP07List(List<EQUP07> EQUP07List) {
        this.EQUP07List = EQUP07List;
    }
}
