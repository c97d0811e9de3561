/*
 * Holds one storage entry for a spare part: a storage name, a position string and a quantity. The
 * quantity is a double, so fractional amounts such as 2.5 are kept. The class has plain getters
 * and setters only.
 */
package cydaria.gtkj.com.bean;

public class SparepartCangkuInfo {

    private String Storage;
    private double Num;
    private String Position;

    public String getStorage() {
        return Storage;
    }

    public void setStorage(String Storage) {
        this.Storage = Storage;
    }

    public double getNum() {
        return Num;
    }

    public void setNum(double Num) {
        this.Num = Num;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String Position) {
        this.Position = Position;
    }
}
