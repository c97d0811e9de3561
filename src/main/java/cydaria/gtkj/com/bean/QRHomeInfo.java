/*
 * Groups three records of types EQEQ01, EQUP03 and EQSI01 with two strings for the last repair and
 * last maintenance, plus a RunTimeBean. The class implements Serializable. Java serialization of
 * an instance therefore succeeds only if the objects held in every non-transient field are
 * serializable too.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class QRHomeInfo  implements Serializable {

    /**
     * Each of these three fields has the same name as its type; inside this class, a bare EQEQ01
     * in an expression refers to the field. The setters assign through this. and take differently
     * named parameters.
     */
    private   EQEQ01 EQEQ01;
    private   EQUP03 EQUP03;
    private   EQSI01 EQSI01;
    private   String LastRepair;
    private   String LastMaintain;
    private   RunTimeBean RunTime;

  public  EQEQ01 getEQEQ01(){
      return  EQEQ01;
  }
    public  void setEQEQ01(EQEQ01 eqeq){
        this.EQEQ01=eqeq;
    }
    public  EQUP03 getEQUP03(){
        return  EQUP03;
    }
    public  void setEQUP03(EQUP03 equp){
        this.EQUP03=equp;
    }
    public  EQSI01 getEQSI01(){
        return  EQSI01;
    }
    public  void setEQSI01(EQSI01 eqsi){
        this.EQSI01=eqsi;
    }

    public String getLastRepair() {
        return LastRepair;
    }

    public void setLastRepair(String lastRepair) {
        LastRepair = lastRepair;
    }

    public String getLastMaintain() {
        return LastMaintain;
    }

    public void setLastMaintain(String lastMaintain) {
        LastMaintain = lastMaintain;
    }

    public RunTimeBean getRunTime() {
        return RunTime;
    }

    public void setRunTime(RunTimeBean runTime) {
        RunTime = runTime;
    }

    /**
     * Value held in RunTime: a boolean ObOrOff read through isObOrOff, two strings Time and Human,
     * and an int EQEQ0601 that reads 0 when unset.
     */
    public static class RunTimeBean  implements  java.io.Serializable{

        private boolean ObOrOff;
        private String Time;
        private String Human;
        private int EQEQ0601;

        public boolean isObOrOff() {
            return ObOrOff;
        }

        public void setObOrOff(boolean ObOrOff) {
            this.ObOrOff = ObOrOff;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public String getHuman() {
            return Human;
        }

        public void setHuman(String Human) {
            this.Human = Human;
        }

        public int getEQEQ0601() {
            return EQEQ0601;
        }

        public void setEQEQ0601(int EQEQ0601) {
            this.EQEQ0601 = EQEQ0601;
        }
    }
}
