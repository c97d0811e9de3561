/*
 * Plain record of fields whose getters and setters Lombok generates; unlike the other records here
 * it is not Serializable.
 */
package cydaria.gtkj.com.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EQOF03 {
    private int EQOF0301;
    private String Creator;
    private String CreateTime;
    private int EQOF03_EQOF0101;
    private String EQOF03_EQOF0117;
    private int EQOF03_EQEQ0101;
    private String EQOF0302;
    private String EQOF0303;
}
